// Stand-in for the R8-renamed com.google.android.gms.common.ConnectionResult used by app.rank.TaskRunnable's sign-in cases (15 / default), which nothing in the app builds.
package w7;

public class b_2 {
    /** The status code (0 = success). */
    public final int b;

    public b_2(int code) {
        this.b = code;
    }
}

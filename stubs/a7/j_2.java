// Stand-in for the R8-renamed GMS connection holder used by app.rank.TaskRunnable's sign-in cases (nothing in the app builds them).
package a7;

public class j_2 {
    public boolean a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;

    public void j(w7.b_2 result) {
    }
}

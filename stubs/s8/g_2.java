// Stand-in for the R8-renamed gms Tasks listener completion holder (lock c, listener d) read by app.newtask.DispatchRunnable 18-20 (nothing in the app builds it).
package s8;

public class g_2 {
    public final Object c = new Object();
    public Object d;
}

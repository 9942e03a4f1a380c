// Stand-in for the R8-renamed Alipay pay session state (j = finished, i = error reported) used by app.newtask.DispatchRunnable 16.
package p4;

public class b_2 {
    public boolean j;
    public boolean i;
}

// Stand-in for the R8-renamed Alipay pay activity helper (e = its session) read by app.newtask.DispatchRunnable 16.
package s4;

public class f {
    public p4.b_2 e;
}

// Stand-in for the R8-renamed Alipay global config (static i() = the instance, r = a feature flag) read by app.newtask.DispatchRunnable 16.
package a4;

public class d_2 {
    private static final d_2 INSTANCE = new d_2();
    public boolean r;

    public static d_2 i() {
        return INSTANCE;
    }
}

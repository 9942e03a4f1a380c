// Stand-in for the R8-renamed Alipay result callback (a = deliver the result string) called by app.newtask.DispatchRunnable 16.
package s4;

public interface b_2 {
    void a(String result);
}

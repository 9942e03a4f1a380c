// Stand-in for an R8-renamed Alipay background task run by app.newtask.DispatchRunnable 17.
package a4;

public interface b_2 extends Runnable {
}

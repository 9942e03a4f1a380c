// Stand-in for the R8-renamed gms Tasks OnCompleteListener (e = onComplete) called by app.newtask.DispatchRunnable 18.
package s8;

public interface a_2 {
    void e(b7.j_2 task);
}

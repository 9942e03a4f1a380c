// Stand-in for the R8-renamed gms Tasks OnFailureListener role (j = onFailure, the exception is read by the caller) called by app.newtask.DispatchRunnable 19.
package s8;

public interface b_2 {
    void j();
}

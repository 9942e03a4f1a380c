// Stand-in for the R8-renamed gms Tasks OnSuccessListener called by app.newtask.DispatchRunnable 20.
package s8;

public interface c_2 {
    void onSuccess(Object result);
}

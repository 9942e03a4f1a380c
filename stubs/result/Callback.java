// Stand-in for FragmentManager's activity-result callback role as app.dispatch4.ToastHelper implements it (deliverResult).
package result;

public interface Callback {
    void deliverResult(Object result);
}

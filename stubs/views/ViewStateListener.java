// Stand-in for Material's SwipeDismissBehavior.OnDismissListener drag-state role as R8-typed (onStateChanged).
package views;

public interface ViewStateListener {
    void onStateChanged(int state);
}

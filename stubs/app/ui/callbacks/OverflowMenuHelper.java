// Stand-in for AppCompat's ActionMenuPresenter as the copied toolbar menu callbacks in app.pomodoro.support.DispatchHolder read it (unreached): whether the overflow menu is showing.
package app.ui.callbacks;

public interface OverflowMenuHelper {
    boolean isOverflowShowing();
}

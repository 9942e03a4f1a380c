// Stand-in for the action-mode state AppCompatDelegateImpl keeps package-private: the popup, window, mode view, its fade animation, the mode and the sub-decor.
package appcompat;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;

import androidx.appcompat.view.ActionMode;
import androidx.core.view.ViewPropertyAnimatorCompat;

public class ActionModeHost {
    public PopupWindow modePopup;
    public Window window;
    public Runnable showPopupRunnable;
    public View modeView;
    public ViewPropertyAnimatorCompat fadeAnimation;
    public ActionMode actionMode;
    public ViewGroup subDecor;

    // Called once the action mode has gone; AppCompat tells the host activity here.
    public void onModeFinished() {
    }
}

/*
 * Watches layout passes and treats the soft keyboard as shown when the window's visible frame is
 * at least 148dp shorter than the root view; only changes in that state are forwarded to the
 * pomodoro fragment of the host's activity.
 */
package app.support;

import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;

import app.ui2.TaskDragCallback;

/**
 * 根据可见区域高度判断软键盘弹出 / 收起，并通知番茄钟页面。
 */
public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View view;
    public final TaskDragCallback host;
    /**
     * Reused on every layout pass, so no Rect is allocated per call.
     */
    public final Rect visibleFrame;
    public boolean keyboardVisible;

    public KeyboardLayoutListener(View view, TaskDragCallback host) {
        this.view = view;
        this.host = host;
        this.visibleFrame = new Rect();
    }

    @Override
    public void onGlobalLayout() {
        // 148dp is converted to pixels and truncated to an int; at density 2.0 that is 296 px.
        float threshold = (float) ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 148.0f, this.view.getResources().getDisplayMetrics()));
        this.view.getWindowVisibleDisplayFrame(this.visibleFrame);
        Rect rct = this.visibleFrame;
        // Example: root height 2000 and a visible frame from 0 to 1400 leave 600 hidden, which is
        // at least 296, so the keyboard counts as shown.
        boolean isVisible = ((float) (this.view.getRootView().getHeight() - (rct.bottom - rct.top))) >= threshold;
        // keyboardVisible starts false, so a first pass with no keyboard sends nothing.
        if (isVisible == this.keyboardVisible) {
            return;
        }
        this.keyboardVisible = isVisible;
        if (isVisible) {
            this.host.activity.pomodoroFregment.onKeyboardShown();
        } else {
            this.host.activity.pomodoroFregment.onKeyboardHidden();
        }
    }
}

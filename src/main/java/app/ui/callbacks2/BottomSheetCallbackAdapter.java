/*
 * Forwards bottom-sheet state changes by kind. Kind 0 cancels its SheetDialog target when the new
 * state is 5 and ignores every other state. Any other kind passes each state to the drag handle
 * view's d. The target must match the kind, since it is cast on each call.
 */
package app.ui.callbacks2;

import android.view.KeyEvent;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;

public final class BottomSheetCallbackAdapter extends SheetCallback {
    public final int kind;
    public final KeyEvent.Callback target;

    public BottomSheetCallbackAdapter(KeyEvent.Callback callback, int kind) {
        this.kind = kind;
        this.target = callback;
    }

    private final void onSheetHidden(View view) {
    }

    private final void onSheetShown(View view) {
    }

    @Override
    public final void onDragStarted(View view) {
    }

    @Override
    public final void onStateChanged(View view, int newState) {
        switch (this.kind) {
            case 0:
                if (newState == 5) {
                    ((SheetDialog) this.target).cancel();
                    return;
                }
                return;
            default:
                ((BottomSheetDragHandleView) this.target).d(newState);
                return;
        }
    }
}

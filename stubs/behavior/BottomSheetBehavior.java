// Stand-in for the package-private state of Material's BottomSheetBehavior as R8 exposes it (k0 its view reference, c0 its drag helper, b0 its state, P(state) sets it), read by the copied settle tracker app.runner.SheetStateScheduler and its step app.TaskRunnable 7 (unreached).
package behavior;

import android.view.View;

import java.lang.ref.Reference;

import app.behavior.BehaviorBase;
import drag.AnimatorHolder;

public class BottomSheetBehavior<V extends View> extends BehaviorBase<V> {
    public Reference k0;
    public AnimatorHolder c0;
    public int b0 = 4;

    /** Sets the sheet's state. */
    public void P(int state) {
        // Only stores the state, unlike Material, which also settles the sheet and rejects
        // dragging or settling states.
        b0 = state;
    }
}

// Stand-in for the common base of Material's sheet behaviors as their copied settle tracker (app.runner.SheetStateScheduler, unreached) types it: a CoordinatorLayout.Behavior.
package app.behavior;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class BehaviorBase<V extends View> extends CoordinatorLayout.Behavior<V> {
}

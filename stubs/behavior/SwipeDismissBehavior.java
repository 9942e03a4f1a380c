// Stand-in for the package-private state of Material's SwipeDismissBehavior as R8 exposes it (a = its ViewDragHelper, b = its dismiss listener), read by the settle step androidx.lifecycle.m0_2 default (unreached: its only creator, app/ui/swipe/SwipeDragCallback, is out of the build).
package behavior;

import a1.a_2;
import y0.d_2;

public class SwipeDismissBehavior {
    public d_2 a;
    public a_2 b;
}

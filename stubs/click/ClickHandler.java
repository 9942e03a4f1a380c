// Stand-in for Material's accessibility click handler of BottomSheetDragHandleView (an unreached library role).
package click;

import android.view.View;

public interface ClickHandler {
    boolean onHandleClick(View view);
}

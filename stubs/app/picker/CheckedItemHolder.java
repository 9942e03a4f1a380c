// Stand-in for the lzy imagepicker library (not served): a grid image tile's holder
// (ImageRecyclerAdapter.ImageViewHolder: check box, mask and its adapter). Named as the app's
// R8-typed code reads it (ItemClickListener 10, no caller in the app).
package app.picker;

import android.view.View;
import android.widget.CompoundButton;

public class CheckedItemHolder {
    public CompoundButton checkBox;
    public View maskView;
    public SelectionManager owner;
}

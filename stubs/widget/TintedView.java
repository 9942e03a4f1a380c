// Stand-in for AppCompat's DropDownListView (the list of a ListPopupWindow) as its hover-resolve runnable (task.ProjectPickerDialog case 1) uses it: the pending runnable and a drawable-state refresh.
package widget;

import android.content.Context;
import android.widget.ListView;

public class TintedView extends ListView {
    public Runnable stateRunnable;

    public TintedView(Context context) {
        super(context);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
    }
}

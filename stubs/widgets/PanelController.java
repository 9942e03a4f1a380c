// Stand-in for a library panel controller in an unreached library case (app.dispatch3.TaskDispatcher 10): a view whose visibility is set and which keeps items bound by key.
package widgets;

import android.util.SparseArray;
import android.view.View;

public class PanelController {
    public View panel;
    public final SparseArray<RankItem> items = new SparseArray<>();

    public void setPanelVisibility(int visibility) {
        if (panel != null) {
            panel.setVisibility(visibility);
        }
    }

    public void bindItem(int key, RankItem item) {
        items.put(key, item);
    }
}

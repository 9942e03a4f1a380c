// Stand-in for the drag-state listener role of app.dallelia.ActionDispatcher (lifts a row while it is dragged).
package callbacks;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemCallback {
    void applyItemElevation(RecyclerView.ViewHolder holder, int actionState);
}

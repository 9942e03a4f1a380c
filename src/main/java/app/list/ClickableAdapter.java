package app.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list adapter whose row taps go to {@code clickListener} with the row's position
 * (ViewClickHandler 24 forwards them).
 */
public abstract class ClickableAdapter extends RecyclerView.Adapter {
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Null until a screen assigns it, so row taps reach no one before then.
     */
    public OnItemClickListener clickListener;
}

package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Caption holder; textView is set by the adapter after construction.
 */
public final class CaptionHolder extends RecyclerView.ViewHolder {
    public TextView textView;

    public CaptionHolder(View itemView) {
        super(itemView);
    }
}

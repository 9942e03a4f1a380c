package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Caption holder; textView is set by the adapter after construction.
 */
public final class CurrentVersionHolder extends RecyclerView.ViewHolder {
    public TextView versionView;

    public CurrentVersionHolder(View itemView) {
        super(itemView);
    }
}

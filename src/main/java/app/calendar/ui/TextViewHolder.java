/*
 * Holds a single title TextView for a list row. The constructor leaves it null, so the caller must
 * assign it before binding.
 */
package app.calendar.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TextViewHolder extends RecyclerView.ViewHolder {
    public TextView title;

    public TextViewHolder(View view) {
        super(view);
    }
}

/*
 * Holds a single text view, which the constructor leaves null for the row's creator to assign.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class SimpleTextHolder extends RecyclerView.ViewHolder {
    public TextView textView;

    public SimpleTextHolder(View itemView) {
        super(itemView);
    }
}

/*
 * Row holder for a RecyclerView with an image view and a text view; the constructor binds only the
 * item view, so both fields stay null until assigned.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ProjectHeaderHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;
    public TextView textView;

    public ProjectHeaderHolder(View itemView) {
        super(itemView);
    }
}

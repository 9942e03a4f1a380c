/*
 * Bundles the views of one list row so a RecyclerView adapter can reuse them; this holder never
 * looks these views up itself.
 */
package app.project.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class NewProjectViewHolder extends RecyclerView.ViewHolder {
    public View baseView;
    public TextView nameView;
    public ImageView imageView;
    public ImageButton newFolderButton;
    public ImageButton newTagButton;

    public NewProjectViewHolder(@NonNull View itemView) {
        // Only hands the row view to RecyclerView, so every field stays null until other code
        // assigns it.
        super(itemView);
    }
}

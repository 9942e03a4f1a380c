/*
 * Holder for the folder title row. FolderInfoAdapter fills in the colour icon and title input when
 * it creates the row, and they are used at bind time.
 */
package app.project.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class TitleViewHolder extends RecyclerView.ViewHolder {
    public ImageView colorIcon;
    public EditText titleInput;

    public TitleViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}

/*
 * Holder for a tag title row. TagInfoAdapter assigns titleEdit and colorImage after construction,
 * so both start null.
 */
package app.project.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class TagTitleViewHolder extends RecyclerView.ViewHolder {
    public EditText titleEdit;
    public ImageView colorImage;

    public TagTitleViewHolder(View itemView) {
        super(itemView);
    }
}

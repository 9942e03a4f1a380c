/*
 * Row holder for a RecyclerView with a text input and an icon; the constructor leaves both fields
 * null, so they must be assigned before use.
 */
package app.ui2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class EditViewHolder2 extends RecyclerView.ViewHolder {
    public EditText inputView;
    public ImageView iconView;

    public EditViewHolder2(View itemView) {
        super(itemView);
    }
}

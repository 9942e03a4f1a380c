/*
 * Row holder for an editable line; its fields stay null until assigned after construction.
 */
package app.ui2;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

public final class EditViewHolder extends RecyclerView.ViewHolder
{
    public View itemBase;
    public EditText editText;

    public EditViewHolder(final View itemView)
    {
        super(itemView);
    }
}

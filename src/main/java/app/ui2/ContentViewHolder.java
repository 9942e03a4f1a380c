/*
 * Holds one list row, with contentView left null until the adapter assigns it.
 */
package app.ui2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ContentViewHolder extends RecyclerView.ViewHolder 
{
    public View contentView;

    public ContentViewHolder(View view)
    {
        super(view);
    }
}

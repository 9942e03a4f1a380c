/*
 * Holds a row with a primary and a secondary text view; both stay null until the creating adapter
 * assigns them.
 */
package app.ui2;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TextPairViewHolder extends RecyclerView.ViewHolder 
{
    public TextView secondaryText;
    public TextView primaryText;

    public TextPairViewHolder(View view)
    {
        super(view);
    }
}

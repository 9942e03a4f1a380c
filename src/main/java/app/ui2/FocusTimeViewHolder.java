/*
 * Caches a RecyclerView row's focus and break bars, labels and time views; the constructor only
 * passes on the row view, so a caller must assign each field.
 */
package app.ui2;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevia.task.FocusTimeTextView;

public final class FocusTimeViewHolder
        extends RecyclerView.ViewHolder {
    public View focusBar;
    public View breakBar;
    public TextView focusLabel;
    public TextView breakLabel;
    public FocusTimeTextView focusTime;
    public FocusTimeTextView breakTime;


    public FocusTimeViewHolder(View itemView) {
        super(itemView);
    }
}

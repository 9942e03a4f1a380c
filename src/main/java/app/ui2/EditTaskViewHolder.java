/*
 * Holds a row for editing a task. The constructor does not set container, icon or the
 * EditTextPreIme field, so all three stay null until the adapter assigns them.
 */
package app.ui2;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevia.task.EditTextPreIme;

public final class EditTaskViewHolder extends RecyclerView.ViewHolder 
{
    public View container;
    public ImageView icon;

    public EditTaskViewHolder(View view)
    {
        super(view);
    }

    public EditTextPreIme editText;
}

/*
 * The four view fields are not set by the constructor; the code creating the holder must assign
 * them before binding.
 */
package app.ui2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevia.common.TaskNameEditText;
import com.dallevia.task.AutoNextLineLinearlayout;

public final class TaskItemViewHolder2 extends RecyclerView.ViewHolder
{
    public ImageView imageView;
    public TaskNameEditText nameEdit;
    public ImageButton playButton;
    public AutoNextLineLinearlayout tagLayout;

    public TaskItemViewHolder2(View view)
    {
        super(view);
    }
}

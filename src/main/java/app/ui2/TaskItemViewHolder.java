/*
 * Caches the views of one task row when the holder is created, so binding a row later reads fields
 * instead of searching the view tree. Each stored field is final and comes from findViewById on
 * the row view. A field is null if the inflated layout lacks that id.
 */
package app.ui2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevia.pomodoro.R;
import com.dallevia.task.PomodoroNumberView;

import java.util.ArrayList;

public final class TaskItemViewHolder extends RecyclerView.ViewHolder
{
    public final View itemBase;
    public final View contentView;
    public final ImageView completeButton;
    /**
     * Assigned from pomodoro_base_view, so that view must be a PomodoroNumberView or the
     * assignment throws ClassCastException.
     */
    public final PomodoroNumberView pomodoroView;

    public final TextView subtaskNum;
    public final TextView deadlineText;
    public final TextView taskName;

    /**
     * Containers that are shown or hidden as a whole for each task property, such as deadline,
     * reminder, remark, subtask and my-day.
     */
    public final View propertiesFlagBase;
    public final View deadlineBase;
    public final View reminderBase;
    public final View remarkBase;
    public final View subtaskBase;
    public final View mydayBase;

    public final ImageView deadlineFlag;
    public final ImageView reminderFlag;
    /**
     * Buttons in the row that can take their own click listeners, separate from a click on the row
     * body.
     */
    public final ImageButton playButton;
    public final ImageButton showSubtaskButton;

    public TaskItemViewHolder(View itemView)
    {
        super(itemView);
        ArrayList<ImageButton> pomodoros = new ArrayList();

        // The generic findViewById casts to each field's declared type, so every id must name a
        // view of a matching class.
        this.taskName = itemView.findViewById(R.id.task_name);
        this.itemBase = itemView.findViewById(R.id.task_item_base_view);
        this.contentView = itemView.findViewById(R.id.content_view);

        this.completeButton = itemView.findViewById(R.id.task_complete_btn);

        itemView.findViewById(R.id.task_item_pomodoro);
        itemView.findViewById(R.id.task_item_pomodoro_6);

        TextView pomodoroNumTextView = itemView.findViewById(R.id.pomodoro_num);
        TextView pomodoroEstimatedNumTextView = itemView.findViewById(R.id.pomodoro_estimated_num);
        ImageView pomodoroEstimatedNumImageView = itemView.findViewById(R.id.pomodoro_image_estimated);
        TextView pomodoroMiddleLine = itemView.findViewById(R.id.pomodoro_separator);

        ImageButton b1 = itemView.findViewById(R.id.pomodoro_1);
        pomodoros.add(b1);

        ImageButton b2 = itemView.findViewById(R.id.pomodoro_2);
        pomodoros.add(b2);

        ImageButton b3 = itemView.findViewById(R.id.pomodoro_3);
        pomodoros.add(b3);

        ImageButton b4 = itemView.findViewById(R.id.pomodoro_4);
        pomodoros.add(b4);

        ImageButton b5 = itemView.findViewById(R.id.pomodoro_5);
        pomodoros.add(b5);

        this.deadlineText = itemView.findViewById(R.id.task_item_deadline);
        this.deadlineFlag = itemView.findViewById(R.id.deadline_flag);
        this.reminderFlag = itemView.findViewById(R.id.reminder_flag);

        ImageView subtaskFlag = itemView.findViewById(R.id.subtask_flag);
        this.subtaskNum = itemView.findViewById(R.id.subtask_num);
        ImageView remarkFlag = itemView.findViewById(R.id.remark_flag);
        this.playButton = itemView.findViewById(R.id.task_item_play);
        this.showSubtaskButton = itemView.findViewById(R.id.show_subtask_btn);

        this.propertiesFlagBase = itemView.findViewById(R.id.task_propeties_flag_base_view);
        this.pomodoroView = itemView.findViewById(R.id.pomodoro_base_view);
        this.deadlineBase = itemView.findViewById(R.id.deadline_base_view);
        this.reminderBase = itemView.findViewById(R.id.reminder_base_view);
        this.remarkBase = itemView.findViewById(R.id.remark_base_view);
        this.subtaskBase = itemView.findViewById(R.id.subtask_base_view);
        itemView.findViewById(R.id.pomodoro_view);
        this.mydayBase = itemView.findViewById(R.id.myday_base_view);
    }
}

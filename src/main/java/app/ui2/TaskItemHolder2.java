/*
 * Looks up the views of one task row once, when the holder is created. The ones binding code reads
 * later are kept as public final fields. findViewById returns null for an id the layout lacks, and
 * casting null succeeds, so any field can be null if the inflated layout does not contain the
 * matching id.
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

public final class TaskItemHolder2 extends RecyclerView.ViewHolder {
    public final TextView taskName;
    public final ImageView completeButton;
    public final TextView deadlineText;
    public final ImageView deadlineFlag;
    public final ImageView reminderFlag;
    public final TextView subtaskCount;
    public final ImageView playButton;
    public final ImageView showSubtaskButton;
    /**
     * taskPropertiesBase, deadlineBase, reminderBase, remarkBase, subtaskBase and mydayBase are
     * container views, held as plain View with no cast.
     */
    public final View taskPropertiesBase;
    public final View deadlineBase;
    public final View reminderBase;
    public final View remarkBase;
    public final View subtaskBase;
    public final PomodoroNumberView pomodoroNumberView;
    public final View mydayBase;


    /**
     * view must be the inflated row layout. Each cast below throws ClassCastException if the view
     * found under that id has an incompatible type.
     */
    public TaskItemHolder2(View view) {
        super(view);
        // The five pomodoro buttons go into this list in id order, pomodoro_1 through pomodoro_5,
        // and each must be an ImageButton.
        ArrayList<ImageButton> pomodoroButtons = new ArrayList<>();
        this.taskName = (TextView) view.findViewById(R.id.task_name);
        view.findViewById(R.id.task_item_base_view);
        // The ImageView cast also accepts an ImageButton, since ImageButton extends ImageView.
        this.completeButton = (ImageView) view.findViewById(R.id.task_complete_btn);
        view.findViewById(R.id.task_item_pomodoro);
        view.findViewById(R.id.task_item_pomodoro_6);
        TextView pomodoroNumText = (TextView) view.findViewById(R.id.pomodoro_num);
        TextView estimatedNumText = (TextView) view.findViewById(R.id.pomodoro_estimated_num);
        ImageView estimatedImage = (ImageView) view.findViewById(R.id.pomodoro_image_estimated);
        TextView separatorText = (TextView) view.findViewById(R.id.pomodoro_separator);
        pomodoroButtons.add((ImageButton) view.findViewById(R.id.pomodoro_1));
        pomodoroButtons.add((ImageButton) view.findViewById(R.id.pomodoro_2));
        pomodoroButtons.add((ImageButton) view.findViewById(R.id.pomodoro_3));
        pomodoroButtons.add((ImageButton) view.findViewById(R.id.pomodoro_4));
        pomodoroButtons.add((ImageButton) view.findViewById(R.id.pomodoro_5));
        this.deadlineText = (TextView) view.findViewById(R.id.task_item_deadline);
        this.deadlineFlag = (ImageView) view.findViewById(R.id.deadline_flag);
        this.reminderFlag = (ImageView) view.findViewById(R.id.reminder_flag);
        ImageView subtaskFlag = (ImageView) view.findViewById(R.id.subtask_flag);
        this.subtaskCount = (TextView) view.findViewById(R.id.subtask_num);
        ImageView remarkFlag = (ImageView) view.findViewById(R.id.remark_flag);
        this.playButton = (ImageView) view.findViewById(R.id.task_item_play);
        this.showSubtaskButton = (ImageView) view.findViewById(R.id.show_subtask_btn);
        this.taskPropertiesBase = view.findViewById(R.id.task_propeties_flag_base_view);
        view.findViewById(R.id.pomodoro_base_view);
        this.deadlineBase = view.findViewById(R.id.deadline_base_view);
        this.reminderBase = view.findViewById(R.id.reminder_base_view);
        this.remarkBase = view.findViewById(R.id.remark_base_view);
        this.subtaskBase = view.findViewById(R.id.subtask_base_view);
        // The view under pomodoro_base_view must be a PomodoroNumberView, or this cast fails when
        // the holder is created.
        this.pomodoroNumberView = (PomodoroNumberView) view.findViewById(R.id.pomodoro_base_view);
        this.mydayBase = view.findViewById(R.id.myday_base_view);
    }
}

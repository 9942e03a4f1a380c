/*
 * Holds one subtask row's views, each looked up once in the constructor from the row layout's ids
 * so binding needs no repeated findViewById calls. The five pomodoro buttons are kept in order
 * pomodoro_1 to pomodoro_5, so index n holds button n + 1.
 */
package app.ui2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevia.pomodoro.R;

import java.util.ArrayList;

public final class SubtaskViewHolder2 extends RecyclerView.ViewHolder
{
    public final View baseView;
    public final EditText nameEdit;
    public final ImageView subtaskImage;
    public final View pomodoroView;
    public final View pomodoroView6;
    public final TextView pomodoroNum;
    /**
     * Filled only in the constructor; an id missing from the inflated layout adds a null entry
     * instead of failing.
     */
    public final ArrayList subtaskPomodoroButtons = new ArrayList();
    public final ImageButton playButton;
    public final View pomodoroBaseView;

    public SubtaskViewHolder2(View view)
    {
        super(view);
        baseView = view.findViewById(R.id.task_detail_subtask_base_view);

        // These casts need the layout to declare the ids with matching widget types, or
        // construction throws ClassCastException.
        nameEdit = (EditText) view.findViewById(R.id.task_detail_subtask_name);
        subtaskImage = (ImageView) view.findViewById(R.id.task_detail_subtask_image);
        pomodoroView = view.findViewById(R.id.task_item_pomodoro);
        pomodoroView6 = view.findViewById(R.id.task_item_pomodoro_6);

        pomodoroNum = (TextView) view.findViewById(R.id.pomodoro_num);
        subtaskPomodoroButtons.add((ImageButton) view.findViewById(R.id.pomodoro_1));
        subtaskPomodoroButtons.add((ImageButton) view.findViewById(R.id.pomodoro_2));
        subtaskPomodoroButtons.add((ImageButton) view.findViewById(R.id.pomodoro_3));
        subtaskPomodoroButtons.add((ImageButton) view.findViewById(R.id.pomodoro_4));
        subtaskPomodoroButtons.add((ImageButton) view.findViewById(R.id.pomodoro_5));
        playButton = (ImageButton) view.findViewById(R.id.task_item_play);

        pomodoroBaseView = view.findViewById(R.id.pomodoro_base_view);
    }
}

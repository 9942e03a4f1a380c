/*
 * Dialog for choosing how many pomodoros a task takes and how long each one lasts, using two wheel
 * pickers. The constructor copies the task's values. onCreateView styles the window and inflates
 * the layout. onResume then fills and positions the pickers, wires the selection and confirm
 * listeners, and writes a summary through updateDescription.
 */
package app.ui2;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.dialog.BaseDialogFragment;
import app.dispatch4.ToastHelper;
import app.ui.callbacks2.ConfirmClickListener;
import app.touch.ConsumeTouchListener;
import app.model.Task2;
import app.frequency.FrequencySelectListener;
import app.support.DateScreenUtils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.dallevia.pomodoro.R;

import java.util.ArrayList;

public class PomodoroInfoDialog extends BaseDialogFragment {
    public ItemMoveListener callback;
    public int initialPomodoroCount = 0;
    public int lengthMinutes = 1;

    public TextView descriptionView;
    public WheelPicker numPicker;
    public WheelPicker lengthPicker;

    public int selectedLength = 1;

    public PomodoroInfoDialog(int style, Activity context, Task2 task, ItemMoveListener listener) {
        super(style, context);

        this.callback = listener;
        this.initialPomodoroCount = task.durationSeconds;
        // Converts the task's pomodoro length from seconds to whole minutes, so 1500 gives 25;
        // selectedLength starts from the same value.
        this.lengthMinutes = task.getPomodoroDuration().intValue() / 60;
        this.selectedLength = this.lengthMinutes;
    }

    @Override
    public final void onResume() {
        super.onResume();

        View baseView = this.rootView.findViewById(R.id.base_view);
        this.descriptionView = (TextView) this.rootView.findViewById(R.id.description);
        this.numPicker = (WheelPicker) this.rootView.findViewById(R.id.num_picker);
        this.lengthPicker = (WheelPicker) this.rootView.findViewById(R.id.length_picker);
        TextView numTitleView = (TextView) this.rootView.findViewById(R.id.pomodoro_num_title);
        TextView lengthTitleView = (TextView) this.rootView.findViewById(R.id.pomodoro_length_title);
        TextView unitView = (TextView) this.rootView.findViewById(R.id.unit);
        WheelPicker picker = this.numPicker;
        ArrayList values = new ArrayList();
        int count = 0;

        // The list holds the counts 0 to 1000, so each count's index equals the count itself.
        while (count < 1001) {
            values.add(String.format("%d", count++));
        }

        picker.setData(values);
        this.numPicker.f(this.initialPomodoroCount, false);
        picker = this.lengthPicker;
        values = new ArrayList();
        int minutes = 1;

        while (minutes < 481) {
            values.add(String.format(this.getString(R.string.report_focus_time_minute), minutes++));
        }

        picker.setData(values);
        // The length list runs from 1 to 480 minutes, so the index is one less than the length; 25
        // minutes sits at index 24.
        this.lengthPicker.f(this.lengthMinutes - 1, false);
        baseView.setOnTouchListener(new ConsumeTouchListener(3));
        this.numPicker.setOnItemSelectedListener(new ToastHelper(16, this));
        this.lengthPicker.setOnItemSelectedListener(new FrequencySelectListener(18, this));
        ((Button) this.rootView.findViewById(R.id.btn_confirm)).setOnClickListener(new ConfirmClickListener(25, this));
        this.updateDescription();
    }

    public final void updateDescription() {
        // Skips the update while the fragment is detached, because getContext would then return
        // null.
        if (this.isAdded()) {
            String lengthText = String.format(this.getContext().getString(R.string.report_focus_time_minute), this.lengthMinutes);
            // Total seconds = minutes × 60 × count; for example, 25 × 60 × 4 = 6000 seconds.
            String totalText = DateScreenUtils.formatFocusTime(this.lengthMinutes * 60 * this.initialPomodoroCount);
            this.descriptionView.setText(String.format(this.getContext().getString(R.string.task_detail_pomodoro_num_desc), this.initialPomodoroCount, lengthText, totalText));
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Feature 1 is FEATURE_NO_TITLE. The transparent background and flag 131072
        // (FLAG_ALT_FOCUSABLE_IM) are set before the layout is inflated.
        requireDialog().requestWindowFeature(1);
        requireDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        requireDialog().getWindow().addFlags(131072);
        this.rootView = inflater.inflate(R.layout.pomodoro_info_dialog_layout, container, false);
        this.initDialog();
        return this.rootView;
    }

    /**
     * Leaves callback and the pickers unset and starts selectedLength at 1.
     */
    public PomodoroInfoDialog() {
        this.selectedLength = 1;
    }
}

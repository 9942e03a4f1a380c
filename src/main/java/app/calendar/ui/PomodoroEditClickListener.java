/*
 * Dispatches clicks on the pomodoro detail form by an action code fixed at construction. Code 0
 * clears the chosen task, 1 opens a task selector, 2 opens a start-time picker, 3 opens a length
 * picker, and any other code posts work to the main thread. The adapter's items field holds the
 * PomodoroInfoActivity, and its extra field holds the PomodoroRecord being edited. Dialog results
 * come back through callback objects that receive this listener or the adapter.
 */
package app.calendar.ui;


import compat.ColorCompat;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.aigestudio.wheelpicker.WheelPicker;
import com.dallevia.pomodoro.R;
import com.dallevia.project.completed.PomodoroInfoActivity;

import app.compat.FormBuilder;
import app.dialog.BaseDialogFragment;
import app.dispatch3.TaskDispatcher;
import app.focus.TaskSelectorDialog;
import app.listener.CallbackRouter;
import app.model.PomodoroRecord;
import app.support.DateScreenUtils;
import app.ui.DialogClickHandler;
import app.ui.MultiTypeAdapter;
import app.ui2.DatePickerDialog;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import calendar.decorator.CalendarDecorator;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class PomodoroEditClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; codes outside 0 to 3 fall to the default branch.
     */
    public final int action;
    public final MultiTypeAdapter adapter;

    public PomodoroEditClickListener(MultiTypeAdapter adapter, int action) {
        this.action = action;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                PomodoroInfoActivity activity = (PomodoroInfoActivity) adapter.items;
                activity.task = null;
                adapter.notifyDataSetChanged();
                return;
            }
            case 1: {
                PomodoroInfoActivity activity = (PomodoroInfoActivity) adapter.items;

                if (DateScreenUtils.isRapidClick()) return;

                TaskSelectorDialog taskSelectorDialog = new TaskSelectorDialog();
                // FormBuilder with code 11 receives the adapter and the dialog, and serves as the
                // selection callback.
                FormBuilder callback = new FormBuilder(adapter, 11, taskSelectorDialog);
                // dialogStyle is a static field, so this value applies to every BaseDialogFragment
                // shown after it, not only this dialog.
                BaseDialogFragment.dialogStyle = 1;
                taskSelectorDialog.context = activity;
                taskSelectorDialog.callback = callback;
                taskSelectorDialog.addEnabled = true;
                taskSelectorDialog.selectEnabled = true;

                if (!taskSelectorDialog.isAdded()) {
                    taskSelectorDialog.show(activity.getSupportFragmentManager(), null);
                }
                return;
            }


            case 2: {
                PomodoroRecord record = (PomodoroRecord) adapter.extra;
                PomodoroInfoActivity activity = (PomodoroInfoActivity) adapter.items;

                if (DateScreenUtils.isRapidClick()) return;

                // The picker starts at the record's start time, derived as end minus duration. An
                // end at 10:25 with 1500 seconds gives 10:00. endDate must be non-null here.
                Date startDate = new Date(record.endDate.getTime() - ((long) record.duration) * 1000);
                String title = activity.getString(R.string.completed_project_start_time);

                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(1, activity,
                        startDate,
                        new CallbackRouter(5, this));
                datePickerDialog.title = title;
                if (!datePickerDialog.isAdded()) {
                    datePickerDialog.show(activity.getSupportFragmentManager(), null);
                }
                return;
            }

            case 3: {
                PomodoroInfoActivity activity = (PomodoroInfoActivity) adapter.items;

                if (DateScreenUtils.isRapidClick()) return;


                WheelPicker wheelPicker = new WheelPicker(activity);
                wheelPicker.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DateScreenUtils.dpToPx(activity, 180)));

                List<String> data = new ArrayList<>();
                // Offers lengths of 1 to 480 minutes as strings, so list index i holds i + 1.
                for (int i = 1; i <= 480; i++) {
                    data.add(String.valueOf(i));
                }

                wheelPicker.setData(data);
                wheelPicker.setAtmospheric(true);
                wheelPicker.setItemTextColor(ColorCompat.getColor(activity, R.color.textDesc));
                wheelPicker.setSelectedItemTextColor(ColorCompat.getColor(activity, R.color.textTitle));
                wheelPicker.setCurved(true);
                wheelPicker.setOnItemSelectedListener(new CalendarDecorator(11, this));

                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(activity.getString(R.string.settings_pomodoro_length));
                builder.setNegativeButton(activity.getString(R.string.cancel), null);
                // Cancel only dismisses. Confirm hands the picker to DialogClickHandler with code
                // 6, together with this listener.
                builder.setPositiveButton(activity.getString(R.string.confirm), new DialogClickHandler(this, 6, wheelPicker));
                builder.setView(wheelPicker);
                builder.show();

                PomodoroRecord record = (PomodoroRecord) adapter.extra;
                // Selects the current length after the dialog is shown. 1500 seconds is 25
                // minutes, index 24, which holds "25". The index falls inside the list only for
                // whole-minute values from 1 to 480.
                wheelPicker.f(record.duration / 60 - 1, false);
                return;
            }
            default: {
                // Work for other codes is deferred to the main thread's queue instead of running
                // inside the click.
                new Handler(Looper.getMainLooper()).post(new TaskDispatcher(23, this));
            }
        }
    }
}

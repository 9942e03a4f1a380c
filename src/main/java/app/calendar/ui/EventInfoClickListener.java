/*
 * One click listener class serves five buttons of the event-info screen. The kind field picks the
 * action, and the EventInfoActivity is always reached through the adapter's dataOrActivity field.
 * Kind 0 clears the chosen task. Kinds 1, 2 and 3 open a task selector, a start-time date picker
 * and a count wheel; each reports its choice back through a callback object built with this
 * listener or the adapter. Any other kind marks the event inactive, saves it and closes the
 * screen, but only for premium users. Every kind except 0 first ignores rapid repeat clicks.
 */
package app.calendar.ui;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import app.ui.DialogClickHandler;

import com.aigestudio.wheelpicker.WheelPicker;
import com.dallevia.pomodoro.PomodoroFregment;
import com.dallevia.pomodoro.R;
import com.dallevia.project.completed.EventInfoActivity;
import com.dallevia.settings.UpgradeActivity2;

import androidx.core.content.ContextCompat;
import app.support.AppState;
import app.support.DateScreenUtils;
import app.support.TaskStatistics;
import app.ui2.DatePickerDialog;
import app.ui2.ProjectDetailAdapter;
import app.dialog.BaseDialogFragment;
import app.compat.DialogCallback;
import app.model.EventRecord;
import app.focus.StatisticsHelper;
import app.focus.TaskSelectorDialog;
import androidx.appcompat.app.AlertDialog;
import app.ui5.MultiCallback;
import app.sync.SyncManager2;
import app.UserSession;

import java.util.ArrayList;
import java.util.Date;

public final class EventInfoClickListener implements View.OnClickListener {
    /**
     * Branch selector for onClick: 0 clears the task, 1 opens the task selector, 2 opens the
     * start-time picker, 3 opens the count wheel, and any other value runs the default branch that
     * deactivates the event.
     */
    public final int kind;
    public final ProjectDetailAdapter adapter;

    public EventInfoClickListener(ProjectDetailAdapter projectDetailAdapter, int kind) {
        this.kind = kind;
        this.adapter = projectDetailAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                EventInfoActivity eventInfoActivity = (EventInfoActivity) this.adapter.dataOrActivity;
                // Clearing the field alone changes nothing on screen, so the adapter rows are
                // rebound and the activity's views refreshed to show that no task is selected.
                eventInfoActivity.selectedTask = null;
                this.adapter.notifyDataSetChanged();
                eventInfoActivity.refreshViews();
                return;
            case 1:
                FragmentActivity hostActivity = (EventInfoActivity) this.adapter.dataOrActivity;
                // A rapid second tap returns without doing anything, so one burst of taps cannot
                // stack two selector dialogs.
                if (!DateScreenUtils.isRapidClick()) {
                    TaskSelectorDialog taskSelectorDialog = new TaskSelectorDialog();
                    // dialogStyle is a static field, so this value is shared by every
                    // BaseDialogFragment, not only this dialog, and it must be set before show.
                    BaseDialogFragment.dialogStyle = 1;
                    taskSelectorDialog.context = hostActivity;
                    // The chosen task comes back through a DialogCallback with code 11 that
                    // targets the adapter; addEnabled is set before show so the dialog opens with
                    // it already on.
                    taskSelectorDialog.callback = new DialogCallback(this.adapter, 11, taskSelectorDialog);
                    taskSelectorDialog.addEnabled = true;
                    if (!taskSelectorDialog.isAdded()) {
                        taskSelectorDialog.show(hostActivity.getSupportFragmentManager(), null);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                EventRecord eventRecord = (EventRecord) this.adapter.eventRecord;
                EventInfoActivity eventInfoActivity2 = (EventInfoActivity) this.adapter.dataOrActivity;
                if (DateScreenUtils.isRapidClick()) {
                    return;
                }
                // The start time is derived as end time minus progress seconds. For example, an
                // end of 10:25 with progress 1500 gives a start of 10:00, which the picker then
                // shows.
                Date date = new Date(eventRecord.endDate.getTime() - (eventRecord.progress * 1000L));
                String string = eventInfoActivity2.getString(R.string.completed_project_start_time);
                // The picked date returns through MultiCallback kind 8, which holds this listener
                // and so reaches the adapter and activity through it.
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(1, eventInfoActivity2, date, new MultiCallback(8, this));
                datePickerDialog.title = string;
                if (datePickerDialog.isAdded()) {
                    return;
                }
                datePickerDialog.show(eventInfoActivity2.getSupportFragmentManager(), null);
                return;
            case 3:
                EventInfoActivity eventInfoActivity3 = (EventInfoActivity) this.adapter.dataOrActivity;
                if (DateScreenUtils.isRapidClick()) {
                    return;
                }
                WheelPicker wheelPicker = new WheelPicker(eventInfoActivity3);
                wheelPicker.setLayoutParams(new ViewGroup.LayoutParams(-1, DateScreenUtils.dpToPx(eventInfoActivity3, 180)));
                ArrayList arrayList = new ArrayList();
                // The wheel shows the labels "1" to "5", so the entry at index i stands for the
                // count i + 1.
                for (int i = 1; i <= 5; i++) {
                    arrayList.add(String.valueOf(i));
                }
                wheelPicker.setData(arrayList);
                wheelPicker.setAtmospheric(true);
                wheelPicker.setItemTextColor(ContextCompat.getColor(eventInfoActivity3, R.color.textDesc));
                wheelPicker.setSelectedItemTextColor(ContextCompat.getColor(eventInfoActivity3, R.color.textTitle));
                wheelPicker.setCurved(true);
                wheelPicker.setOnItemSelectedListener(new StatisticsHelper(10, this));
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(eventInfoActivity3);
                String string2 = eventInfoActivity3.getString(R.string.task_detail_pomodoro_num);
                alertDialogBuilder.setTitle(string2);
                alertDialogBuilder.setNegativeButton(eventInfoActivity3.getString(R.string.cancel), null);
                // Cancel passes a null listener and only dismisses the dialog. Confirm hands the
                // wheel to DialogClickHandler kind 5 so it can read the final selection;
                // StatisticsHelper kind 10 receives selection changes while scrolling.
                alertDialogBuilder.setPositiveButton(eventInfoActivity3.getString(R.string.confirm), new DialogClickHandler(this, 5, wheelPicker));
                alertDialogBuilder.setView(wheelPicker);
                alertDialogBuilder.show();
                // This runs after show, with selectedIndex - 1 as its first argument. Because the
                // labels start at "1", the label for count n sits at index n - 1; a count of 3
                // maps to index 2, label "3".
                wheelPicker.f(this.adapter.selectedIndex - 1, false);
                return;
            default:
                EventInfoActivity eventInfoActivity4 = (EventInfoActivity) this.adapter.dataOrActivity;
                if (DateScreenUtils.isRapidClick()) {
                    return;
                }
                // Non-premium users go to the upgrade screen, and the event is left untouched.
                if (!UserSession.getInstance().isPremium()) {
                    eventInfoActivity4.startActivity(new Intent(eventInfoActivity4, UpgradeActivity2.class));
                    return;
                }
                EventRecord eventRecord2 = eventInfoActivity4.event;
                PomodoroFregment pomodoroFragment = AppState.pomodoroFragment;
                // The event is changed in place, so the activity's own object also holds state -1
                // and active false. It is then saved, a delayed sync is scheduled, and the screen
                // closes.
                eventRecord2.state = -1;
                eventInfoActivity4.event.active = false;
                TaskStatistics.getInstance().saveReminder(eventInfoActivity4.event);
                SyncManager2.instance.scheduleDelayedSync();
                eventInfoActivity4.finish();
                return;
        }
    }
}

package com.dallevia.pomodoro;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.concurrent.Executor;

import app.model.Subtask;
import app.model.Task2;
import app.newtask.DispatchRunnable;
import app.support.ReminderNotifier;
import app.ui2.CurrentTaskManager;
import app.ui2.Instances;

/**
 * The current task on the timer screen: its complete button (completeButton), title (titleText)
 * and the pomodoros counted for it; without a current task it asks for one.
 */
public class PomodoroTaskView extends LinearLayout {
    public final Context context;
    public final View completeButton;
    public final TextView titleText;
    public final TextView pomodoroText;

    public PomodoroTaskView(Context context) {
        this(context, null);
    }

    public PomodoroTaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.pomodoro_task_view, this, true);
        completeButton = findViewById(R.id.pomodoro_task_complete_btn);
        titleText = findViewById(R.id.pomodoro_task_name);
        pomodoroText = findViewById(R.id.pomodoro_num);
    }

    /** Shows the current task (or subtask): an open title, its complete button and its pomodoros. */
    public void refresh() {
        CurrentTaskManager manager = Instances.instance;
        // setFlags replaces every paint flag, so a strike-through set earlier is cleared and only
        // anti-aliasing stays; with the colour reset below, the title shows open.
        titleText.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
        titleText.setTextColor(ContextCompat.getColor(context, R.color.textTitle));
        if (manager.isNone()) {
            titleText.setText(R.string.pomodoro_pick_task_tip);
            completeButton.setVisibility(View.GONE);
            pomodoroText.setVisibility(View.GONE);
            return;
        }
        Subtask subtask = manager.currentItem;
        Task2 task = manager.currentTask;
        // A subtask's name is shown in place of its task's.
        titleText.setText(subtask != null ? subtask.name : task.getName());
        completeButton.setBackgroundResource(R.drawable.complete_btn);
        completeButton.setVisibility(View.VISIBLE);
        // pomodoroText keeps its old text and visibility until the loaded count arrives in
        // showPomodoros.
        refreshPomodoros();
    }

    /** Loads the pomodoros of the current task off the main thread (DispatchRunnable 5 hands them to showPomodoros). */
    public void refreshPomodoros() {
        // This also guards callers other than refresh: without a current task nothing is loaded.
        if (Instances.instance.isNone()) {
            pomodoroText.setVisibility(View.GONE);
            return;
        }
        ((Executor) ReminderNotifier.getExecutor().host).execute(new DispatchRunnable(this, 5, Instances.instance));
    }

    /** The records counted for the current item, and the task's pomodoro count. */
    public void showPomodoros(ArrayList records, int pomodoroCount) {
        // The larger of the two is shown, and null records count as 0: 3 records and a count of 2
        // show 3.
        int count = Math.max(pomodoroCount, records == null ? 0 : records.size());
        pomodoroText.setText(String.valueOf(count));
        pomodoroText.setVisibility(View.VISIBLE);
    }
}

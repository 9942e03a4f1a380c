/*
 * Works out, on a worker thread, one colour for each pomodoro record of one Gantt chart row, then
 * posts UiTask 4 with this holder to the main looper. run() reads the row's records from the
 * adapter at position and appends one hex colour per record to entries, in record order. The post
 * happens only after the loop, so entries is complete before the main thread gets the task.
 */
package dispatch;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

import app.model.PomodoroRecord;
import app.model.Project;
import app.model.Task2;
import app.rank.UiTask;
import app.report2.ChartEntry;
import app.report2.GanteAdapter;
import app.report2.GanteItemViewHolder;
import app.support.AppState;
import app.support.TaskStatistics;

/**
 * Works out, off the main thread, the project colour of every pomodoro of one Gantt row and hands
 * the colours to the row's GanteView on the main thread (UiTask 4).
 */
public final class PriorityHeaderHolder implements Runnable {
    public final GanteAdapter adapter;
    public final int position;
    public final ArrayList entries;
    public final GanteItemViewHolder holder;

    public PriorityHeaderHolder(GanteAdapter adapter, int position, ArrayList entries, GanteItemViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.entries = entries;
        this.holder = holder;
    }

    @Override
    public void run() {
        ArrayList records = ((ChartEntry) adapter.items.get(position)).projects;
        if (records != null) {
            for (Object item : records) {
                PomodoroRecord record = (PomodoroRecord) item;
                // Each record starts with the first palette colour and keeps it unless its task is
                // found, that task's project is found and the project has a non-empty colour.
                String color = (String) AppState.colorsHex.get(0);
                if (record.taskUuid != null && !record.taskUuid.equals("")) {
                    TaskStatistics.getInstance();
                    Task2 task = TaskStatistics.getTaskByUuid(record.taskUuid);
                    if (task != null) {
                        Project project = TaskStatistics.getProjectByName(task.projectId);
                        if (project != null && project.color != null && !project.color.equals("")) {
                            color = project.color;
                        }
                    }
                }
                entries.add(color);
            }
        }
        // Posted even when the row has no records, in which case entries gets nothing added.
        new Handler(Looper.getMainLooper()).post(new UiTask(4, this));
    }
}

package app.dispatch2;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevia.pomodoro.R;
import com.dallevia.task.PomodoroNumberView;

import java.util.ArrayList;
import java.util.List;

import app.dispatch3.TaskDispatcher;
import app.event.EventClickListener;
import app.model.PomodoroRecord;
import app.model.Project;
import app.model.Subtask;
import app.model.Task2;
import app.pomodoro.support.DispatchHolder;
import app.project.ui.TaskWrapper;
import app.support.PomodoroHelper;
import app.support.TaskStatistics;
import app.sync.SyncManager;
import load.LoadLogger;
import runtime.RunToken;
import runtime.WorkProcessor;

/**
 * R8-merged background Runnable; {@code kind} picks the job. The list kinds get
 * (kind, adapter, item, holder, false): {@code third} is the adapter (or other owner), {@code first}
 * the item and {@code holder} the row holder; their results go to the main thread.
 * <ul>
 * <li>0 (WorkManager's StartWorkRunnable): starts the work of the token on the processor
 *     (third = processor, first = token, holder = runtime extras).</li>
 * <li>1 (analytics service; third = the DispatchHolder of the upload hub, first = app id, holder =
 *     the default event parameters): stores them as the app's default event parameters (an empty
 *     or null Bundle removes them).</li>
 * <li>7 / 8 (project list; a tag / folder row): the row's icon, the tag or folder drawable tinted
 *     with the project colour (TaskWrapper 1 / 2 show it).</li>
 * <li>12, 13, 15 (completed task rows of the calendar list, the side list and the completed list)
 *     and 16 (completed subtask row): the item's pomodoro records are drawn in the row's pomodoro
 *     views.</li>
 * <li>14 (completed list, a pomodoro record row): the name of the record's subtask (TaskWrapper 17)
 *     or task (TaskWrapper 18), or "no task" (TaskDispatcher 22).</li>
 * <li>19 (app.sync.SyncManager; first = client id, holder = the push listener): opens the push
 *     channel; the manager may start again afterwards.</li>
 * <li>20 (ProjectActivity; third = the screen, first = a widget intent's action, holder = the
 *     intent): carries them to TaskDispatcher 8; runs nothing.</li>
 * </ul>
 */
public final class LoadTaskRunnable implements Runnable {
    public final int kind;
    public final Object third;
    public final Object first;
    public final Object holder;
    public final boolean flag;

    public LoadTaskRunnable(int kind, Object third, Object first, Object holder, boolean flag) {
        this.kind = kind;
        this.third = third;
        this.first = first;
        this.holder = holder;
        this.flag = flag;
    }

    /**
     * The WorkManager form: always kind 0.
     */
    public LoadTaskRunnable(WorkProcessor processor, RunToken token, LoadLogger extras) {
        this(0, processor, token, extras, false);
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Kind 20 and any kind not listed reach default and do nothing.
            case 0: {
                ((WorkProcessor) this.third).startWork((RunToken) this.first, this.holder);
                return;
            }
            case 1: {
                DiagnosticsHolder hub = (DiagnosticsHolder) ((DispatchHolder) this.third).value;
                String appId = (String) this.first;
                Bundle parameters = (Bundle) this.holder;
                SQLiteDatabase database = hub.database.getDatabase();
                // Null or empty parameters delete the stored row instead of saving an empty blob.
                if (parameters == null || parameters.isEmpty()) {
                    database.delete("default_event_params", "app_id = ?", new String[]{appId});
                    return;
                }
                Parcel parcel = Parcel.obtain();
                byte[] bytes;
                try {
                    parcel.writeBundle(parameters);
                    bytes = parcel.marshall();
                } finally {
                    // Recycled in finally, so the parcel goes back to the pool even when writing
                    // fails.
                    parcel.recycle();
                }
                ContentValues values = new ContentValues();
                values.put("app_id", appId);
                values.put("parameters", bytes);
                // CONFLICT_REPLACE replaces any row that clashes on a unique key. A -1 result is
                // only logged, not thrown.
                if (database.insertWithOnConflict("default_event_params", null, values, SQLiteDatabase.CONFLICT_REPLACE) == -1) {
                    hub.logger().error.log(appId, "Failed to insert default event parameters (got -1). appId");
                }
                return;
            }
            case 7:
            case 8: {
                Project project = (Project) this.first;
                View row = ((RecyclerView.ViewHolder) this.holder).itemView;
                // Decoding and tinting run here, off the main thread; only the finished bitmap is
                // posted.
                int drawable = this.kind == 7 ? R.drawable.project_tag : R.drawable.project_folder;
                Bitmap source = BitmapFactory.decodeResource(row.getResources(), drawable);
                PomodoroHelper.getInstance().getClass();
                // The colour is stored without a leading '#', which is added here.
                Bitmap icon = PomodoroHelper.tintBitmap("#" + project.color, source);
                new Handler(Looper.getMainLooper()).post(new TaskWrapper(this, this.kind == 7 ? 1 : 2, icon));
                return;
            }
            case 12:
            case 13:
            case 15: {
                final Task2 task = (Task2) this.first;
                // Records are loaded in the background. The row's views are touched only in the
                // posted runnable, on the main thread.
                final ArrayList records = TaskStatistics.getInstance().listTasksSortedByTitle(task.uuid);
                final View row = ((RecyclerView.ViewHolder) this.holder).itemView;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        drawPomodoros(row, records, task.durationSeconds);
                    }
                });
                return;
            }
            case 14: {
                PomodoroRecord record = (PomodoroRecord) this.first;
                Handler handler = new Handler(Looper.getMainLooper());
                // The subtask comes first: a record that has both shows the subtask's name.
                if (!TextUtils.isEmpty(record.tagNote)) {
                    Subtask subtask = TaskStatistics.getSubtaskByUuid(record.tagNote);
                    handler.post(new TaskWrapper(this, 17, subtask));
                } else if (!TextUtils.isEmpty(record.taskUuid)) {
                    Task2 task = TaskStatistics.getTaskByUuid(record.taskUuid);
                    handler.post(new TaskWrapper(this, 18, task));
                } else {
                    handler.post(new TaskDispatcher(22, this));
                }
                return;
            }
            case 16: {
                final Subtask subtask = (Subtask) this.first;
                // Subtasks use their pomodoro estimate where tasks pass durationSeconds.
                final ArrayList records = TaskStatistics.getInstance().listTasksSortedByName(subtask.uuid);
                final View row = ((RecyclerView.ViewHolder) this.holder).itemView;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        drawPomodoros(row, records, subtask.estimatePomodoroNum);
                    }
                });
                return;
            }
            case 19: {
                SyncManager manager = (SyncManager) this.third;
                try {
                    manager.openPushChannel((String) this.first, (EventClickListener) this.holder);
                } finally {
                    // Reset in finally, so a failed open still lets the manager start again.
                    manager.started = false;
                }
                return;
            }
            default:
                return;
        }
    }

    /**
     * Draws the records in the row's pomodoro views (ids pomodoro_1..5, task_item_pomodoro,
     * task_item_pomodoro_6, pomodoro_num, pomodoro_separator, pomodoro_image_estimated,
     * pomodoro_estimated_num) as the task list does: up to five marks (a record each, green for
     * estimated ones not done), else the done amount and the estimate. A row without these views is
     * left as it is; a PomodoroNumberView in the row draws them itself.
     */
    static void drawPomodoros(View row, List records, int estimated) {
        // A PomodoroNumberView draws itself; the path below is for rows with separate views.
        View base = row.findViewById(R.id.pomodoro_base_view);
        if (base instanceof PomodoroNumberView) {
            ((PomodoroNumberView) base).setPomodoros(records, estimated);
            return;
        }
        int[] ids = {R.id.pomodoro_1, R.id.pomodoro_2, R.id.pomodoro_3, R.id.pomodoro_4, R.id.pomodoro_5};
        ImageView[] icons = new ImageView[ids.length];
        for (int i = 0; i < ids.length; i++) {
            icons[i] = (ImageView) row.findViewById(ids[i]);
            // All five marks must exist. A row missing one is left as it is, apart from the marks
            // before it, which are already hidden.
            if (icons[i] == null) {
                return;
            }
            icons[i].setVisibility(View.INVISIBLE);
        }
        View iconGroup = row.findViewById(R.id.task_item_pomodoro);
        View countGroup = row.findViewById(R.id.task_item_pomodoro_6);
        TextView countText = (TextView) row.findViewById(R.id.pomodoro_num);
        View separator = row.findViewById(R.id.pomodoro_separator);
        View estimatedImage = row.findViewById(R.id.pomodoro_image_estimated);
        TextView estimatedText = (TextView) row.findViewById(R.id.pomodoro_estimated_num);
        int size = records == null ? 0 : records.size();
        float done = 0.0f;
        for (int i = 0; i < size; i++) {
            // done is the sum of getProgress() over all records, not their count.
            done += ((PomodoroRecord) records.get(i)).getProgress();
        }
        // Both groups start hidden, so nothing from an earlier draw of the row stays on show.
        show(iconGroup, View.INVISIBLE);
        show(countGroup, View.INVISIBLE);
        // Nothing estimated and nothing recorded: both groups leave the layout instead of just
        // being hidden.
        if (estimated == 0 && size == 0) {
            show(iconGroup, View.GONE);
            show(countGroup, View.GONE);
            return;
        }
        // Count mode applies when the marks cannot show the state: an estimate above 5, more than
        // 5 unplanned records, or more records than estimated. For example, estimate 4 with 6
        // records gives count mode, while estimate 4 with 2 records gives 2 record marks and 2
        // green ones.
        if (estimated > 5 || (estimated == 0 && size > 5) || (estimated != 0 && size > estimated)) {
            show(countGroup, View.VISIBLE);
            if (countText != null) {
                countText.setText(PomodoroNumberView.formatAmount(done));
            }
            // Without an estimate only the done amount shows; the separator and the estimate leave
            // the layout.
            int more = estimated != 0 ? View.VISIBLE : View.GONE;
            show(separator, more);
            show(estimatedImage, more);
            show(estimatedText, more);
            if (estimatedText != null) {
                estimatedText.setText(String.valueOf(estimated));
            }
            return;
        }
        show(iconGroup, View.VISIBLE);
        // slots is at most 5 here because the count branch took every larger case, so icons[i]
        // stays in range.
        int slots = Math.max(estimated, size);
        for (int i = 0; i < slots; i++) {
            icons[i].setVisibility(View.VISIBLE);
            if (i < size) {
                icons[i].setImageResource(PomodoroNumberView.iconFor((PomodoroRecord) records.get(i)));
            } else {
                icons[i].setImageResource(R.drawable.pomodoro_small_green);
            }
        }
    }

    private static void show(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
}

package sync;

import android.content.Context;

import com.dallevia.common.BaseApplication;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executor;

import app.dispatch.SslErrorTask;
import app.model.Task2;
import app.report.MultiTaskRunnable;
import app.support.ReminderNotifier;
import app.support.TaskStatistics;
import app.ui2.TaskSyncRunnable;

/**
 * The watch's requests. app.task.helper.AppHelper hands over each message of the watch app
 * ({"path", "message"}); the answer is the task list, sent back on "/send_task" (RewardHelper 13).
 * Paths: "/get_task" (message: the list key, see collectTaskData) sends the list;
 * "/complete_task" (message {"id", "list"}) completes the task, then sends the list
 * (MultiTaskRunnable 8); "/add_pomodoro" (message {"id", "seconds", "length", "list"}) records
 * the focus time the watch measured for the task, then syncs and sends the list (TaskSyncRunnable).
 */
public final class TaskSync {
    /**
     * The single instance that the runnables get as their owner.
     */
    public static final TaskSync instance = new TaskSync();

    public static final String PATH_GET_TASKS = "/get_task";
    public static final String PATH_COMPLETE_TASK = "/complete_task";
    public static final String PATH_ADD_POMODORO = "/add_pomodoro";

    /** TaskSyncRunnable's kind that records focus time (any kind but 0). */
    private static final int RECORD_FOCUS_TIME = 1;

    /** Runs the request of one watch message off the main thread; unknown paths are ignored. */
    public void dispatch(String path, String message) {
        Context context = BaseApplication.context;
        // The shared executor kept in the notifier's host field; every request runs on it, not on
        // the caller's thread.
        Executor executor = (Executor) ReminderNotifier.getExecutor().host;
        if (PATH_GET_TASKS.equals(path)) {
            // This message is the bare list key, not JSON, so it is handled before the parsing
            // below.
            executor.execute(new SslErrorTask(this, (Object) context, message, 9));
            return;
        }
        // A malformed message, or one without id (or seconds), is logged and dropped, and the
        // watch gets no answer.
        try {
            if (PATH_COMPLETE_TASK.equals(path)) {
                JSONObject request = new JSONObject(message);
                // A missing list defaults to empty, which collectTaskData reads as today's tasks.
                executor.execute(new MultiTaskRunnable(this, request.getString("id"), request.optString("list", ""), context, 8));
            } else if (PATH_ADD_POMODORO.equals(path)) {
                JSONObject request = new JSONObject(message);
                // seconds is required; a missing length defaults to 0.
                executor.execute(new TaskSyncRunnable(this, request.getInt("seconds"), request.optInt("length", 0),
                        request.getString("id"), request.optString("list", ""), context, RECORD_FOCUS_TIME));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The open tasks of one list, as maps the watch reads: the list key is a project uuid, or
     * empty for today's tasks. Keys: id, name, completed, pomodoroCount, estimatedPomodoros,
     * pomodoroLength (seconds), deadline (ms, 0 for none).
     */
    public static ArrayList collectTaskData(TaskSync sync, String listKey) {
        ArrayList tasks;
        // A null or empty key selects today's tasks; any other key is taken as a project uuid.
        if (listKey == null || listKey.isEmpty()) {
            tasks = TaskStatistics.listTodayTasks();
        } else {
            tasks = TaskStatistics.listTasksOfProject(listKey);
        }
        ArrayList result = new ArrayList();
        for (Object item : tasks) {
            Task2 task = (Task2) item;
            // Hidden and completed tasks are skipped, so "completed" is always false in the maps
            // sent.
            if (task.hidden || task.completed) {
                continue;
            }
            HashMap map = new HashMap();
            map.put("id", task.uuid);
            map.put("name", task.name);
            map.put("completed", task.completed);
            map.put("pomodoroCount", task.pomodoroCount);
            map.put("estimatedPomodoros", task.durationSeconds);
            map.put("pomodoroLength", task.getPomodoroDuration());
            // 0 stands for no deadline, so a deadline at epoch 0 would read the same.
            map.put("deadline", task.deadline == null ? 0L : task.deadline.getTime());
            result.add(map);
        }
        return result;
    }
}

package app.focus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallevia.StartApp;
import com.dallevia.pomodoro.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.model.PomodoroRecord;
import app.support.AppState;
import app.support.TaskStatistics;
import app.ui2.Instances;

/** J7: the timer's task is picked in the task selector (#task_view); its sessions count for it. */
@RunWith(RobolectricTestRunner.class)
public class TaskSelectorDialogTest {
    @Test
    public void aTaskPickedFromAProjectPageIsTimedAndCounted() throws Exception {
        View screen = StartApp.launch().getWindow().getDecorView();
        screen.findViewById(R.id.task_view).performClick();
        passes(1);
        TaskSelectorDialog dialog = AppState.pomodoroFragment.taskSelectorDialog;
        View pages = dialog.getDialog().getWindow().getDecorView();

        pages.findViewById(R.id.project_selector_btn).performClick();
        passes(1);
        assertEquals(1, dialog.viewPager.getCurrentItem());
        row(pages, R.id.project_list, "Tasks").performClick();
        passes(1);
        assertEquals(0, dialog.viewPager.getCurrentItem());
        row(pages, R.id.task_list, "Tap + to add a task").performClick();
        passes(1);

        assertFalse(dialog.isAdded());
        assertEquals("Tap + to add a task", ((TextView) screen.findViewById(R.id.pomodoro_task_name)).getText().toString());
        assertEquals(2, AppState.timerService.state);
        passes(25 * 60);
        Thread.sleep(300);
        ArrayList<PomodoroRecord> records = TaskStatistics.listPomodorosByDate(new Date(0), new Date(System.currentTimeMillis() + 86400000L));
        assertEquals(1, records.size());
        assertEquals(Instances.instance.currentTask.uuid, records.get(0).taskUuid);
    }

    private static void passes(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // The lists load on a background thread and post their rows back.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row of a list that shows a text (the dialog is laid out at a phone's size first). */
    private static View row(View root, int list, String text) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        ViewGroup rows = root.findViewById(list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (find(rows.getChildAt(i), text)) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static boolean find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (find(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}

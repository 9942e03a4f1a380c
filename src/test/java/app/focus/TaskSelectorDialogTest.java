/*
 * Drives the task selector opened from the timer's task view. The project button pages the
 * ViewPager to the project list (page 1), and choosing "Tasks" returns it to the task page (page
 * 0). Picking a task closes the dialog, names the task on the timer and starts the session. Each
 * passes(1) lets a page switch or click take effect before the checks.
 */
package app.focus;

import static com.dallevia.pomodoro.TimerScreen.passes;
import static com.dallevia.pomodoro.TimerScreen.records;
import static com.dallevia.pomodoro.TimerScreen.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import com.dallevia.pomodoro.R;
import com.dallevia.pomodoro.TimerScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.support.AppState;
import app.ui2.Instances;

/** J7: the timer's task is picked in the task selector (#task_view); its sessions count for it. */
@RunWith(RobolectricTestRunner.class)
public class TaskSelectorDialogTest {
    @Test
    public void aTaskPickedFromAProjectPageIsTimedAndCounted() throws Exception {
        TimerScreen timer = TimerScreen.launch();
        timer.click(R.id.task_view);
        TaskSelectorDialog dialog = AppState.pomodoroFragment.taskSelectorDialog;
        View pages = dialog.getDialog().getWindow().getDecorView();

        pages.findViewById(R.id.project_selector_btn).performClick();
        passes(1);
        assertEquals(1, dialog.viewPager.getCurrentItem());
        row(pages, R.id.project_list, "Tasks").performClick();
        passes(1);
        assertEquals(0, dialog.viewPager.getCurrentItem());
        // The row is found by its displayed text, here the placeholder task's name.
        row(pages, R.id.task_list, "Tap + to add a task").performClick();
        passes(1);

        assertFalse(dialog.isAdded());
        assertEquals("Tap + to add a task", ((TextView) timer.root.findViewById(R.id.pomodoro_task_name)).getText().toString());
        // The service state is checked right after the pick, before any session time passes.
        assertEquals(2, AppState.timerService.state);
        // After 25 minutes one session record exists, and its taskUuid matches the task Instances
        // holds as current, which ties the counted session to the picked row.
        passes(25 * 60);
        assertEquals(1, records().size());
        assertEquals(Instances.instance.currentTask.uuid, records().get(0).taskUuid);
    }
}

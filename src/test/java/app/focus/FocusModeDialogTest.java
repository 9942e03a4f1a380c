package app.focus;

import static com.dallevia.pomodoro.TimerScreen.passes;
import static com.dallevia.pomodoro.TimerScreen.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.dallevia.pomodoro.R;
import com.dallevia.pomodoro.TimerScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.UserSession;
import account.PrivacyPolicyDialog;
import app.support.AppState;

/** J6: the focus-mode dialog of the timer: premium modes stay locked for a new (signed-out, unpaid) user, the free choice is stored. */
@RunWith(RobolectricTestRunner.class)
public class FocusModeDialogTest {
    @Test
    public void aSignedOutUserMayOnlyChooseNoFocusMode() throws Exception {
        TimerScreen timer = TimerScreen.launch();
        timer.click(R.id.focus_mode);
        FocusModeDialog dialog = AppState.pomodoroFragment.focusModeDialog;
        View modes = dialog.getDialog().getWindow().getDecorView();

        tap(row(modes, R.id.focus_mode_list, "Lock the phone"));
        assertTrue(dialog.getActivity().getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof PrivacyPolicyDialog));
        assertEquals(0, dialog.currentMode);

        tap(modes.findViewById(R.id.btn_confirm));
        assertEquals(0, UserSession.getInstance().getFocusMode());
        assertTrue(!dialog.isAdded());
    }

    private static void tap(View view) throws InterruptedException {
        Thread.sleep(500);
        view.performClick();
        passes(1);
    }
}

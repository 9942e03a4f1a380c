package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.dallevia.StartApp;
import com.dallevia.project.ProjectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.UserSession;

/** J29: after the counted launches the rate prompt shows; its answers are kept in "apprater"; "rate" asks Play for a review. */
@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
    @Test
    public void theFourthLaunchAsksForARatingAndTheAnswersAreKept() throws Exception {
        SharedPreferences rater = RuntimeEnvironment.getApplication().getSharedPreferences("apprater", 0);
        // The first three launches are only counted; the prompt appears on the fourth.
        for (int launch = 1; launch <= 3; launch++) {
            // Play's in-app update finds no Play Store here: no update flow takes the screen.
            assertTrue(StartApp.launch() instanceof ProjectActivity);
            assertNull(ratePrompt());
        }
        assertEquals(3, rater.getLong("launch_count", 0));

        StartApp.launch();
        AlertDialog prompt = ratePrompt();
        prompt.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // Idles the main looper so the click's posted work is done before the preferences are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(rater.getBoolean("remindmelater", false));
        // "Later" sets remindmelater and resets the count to 0.
        assertEquals(0, rater.getLong("launch_count", -1));

        // After "later" it takes seven launches; "rate" opens Play's review (not available here).
        for (int launch = 1; launch <= 7; launch++) {
            // Reset so that ratePrompt sees only a dialog from this launch.
            ShadowDialog.reset();
            StartApp.launch();
        }
        ratePrompt().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // "Rate" sets dontshowagain and also marks IsRated in the app's own preferences.
        assertTrue(rater.getBoolean("dontshowagain", false));
        assertTrue(((Preferences) UserSession.getInstance().preferences).getBoolean("IsRated", false));
        ShadowDialog.reset();
        StartApp.launch();
        assertNull(ratePrompt());
        // The launch after rating is not counted: the count stays at the 7 reached before.
        assertEquals(7, rater.getLong("launch_count", 0));
    }

    /** The rate prompt, if the latest dialog is the showing rate prompt. */
    private static AlertDialog ratePrompt() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // Identified by its "Later" button, so no other dialog is taken for it.
        if (dialog instanceof AlertDialog && dialog.isShowing()
                && ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEUTRAL) != null
                && "Later".equalsIgnoreCase(((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString())) {
            return (AlertDialog) dialog;
        }
        return null;
    }
}

/*
 * Opens the timer's white-noise dialog and works its WhiteNoiseAdapter rows directly. The seek bar
 * of row 0 sets the stored volume, and clicking row 2 stores and plays the Ticking noise. Clicking
 * row 7 opens UpgradeActivity2 and leaves the stored choice unchanged. The test then confirms and
 * starts a session to check that the timer service has a decoder for the chosen noise.
 */
package app.focus;

import static com.dallevia.pomodoro.TimerScreen.passes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;

import com.dallevia.StartApp;
import com.dallevia.pomodoro.R;
import com.dallevia.pomodoro.TimerScreen;
import com.dallevia.settings.UpgradeActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.UserSession;
import app.support.AppState;

/** J5: the white-noise dialog of the timer: a free noise is chosen and played, a premium one stays locked, the bar sets the volume. */
@RunWith(RobolectricTestRunner.class)
public class WhiteNoiseAdapterTest {
    @Test
    public void aFreeNoiseIsChosenAndPlayedAPremiumOneStaysLocked() throws Exception {
        StartApp.playSounds();
        TimerScreen timer = TimerScreen.launch();
        timer.click(R.id.white_noise_selector);
        ListView rows = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        WhiteNoiseAdapter noises = (WhiteNoiseAdapter) rows.getAdapter();

        ((SeekBar) noises.getView(0, null, rows).findViewById(R.id.seek_bar)).setProgress(40);
        assertEquals(40, UserSession.getInstance().getWhiteNoiseVolume());

        // getView builds a row outside the list, and the click on its base view goes through the
        // adapter's own handler.
        noises.getView(2, null, rows).findViewById(R.id.alarm_item_base_view).performClick();
        assertEquals("Ticking.m4a", UserSession.getInstance().getWhiteNoise());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(noises.player).getState());

        // Row 7 is locked for this unpaid user: the click starts UpgradeActivity2, and the stored
        // noise stays Ticking.m4a.
        noises.getView(7, null, rows).findViewById(R.id.alarm_item_base_view).performClick();
        assertEquals(UpgradeActivity2.class.getName(), shadowOf(timer.activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Ticking.m4a", UserSession.getInstance().getWhiteNoise());

        // The session plays the chosen noise from the assets.
        TimerScreen.confirm();
        timer.startSession();
        assertTrue(AppState.timerService.decoder != null);
        // Runs the session briefly with the decoder in place; no assertion follows, so this step
        // only has to finish without throwing.
        passes(2);
    }
}

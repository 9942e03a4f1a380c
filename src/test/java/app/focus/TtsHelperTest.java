package app.focus;

import static com.dallevia.pomodoro.TimerScreen.passes;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.speech.tts.TextToSpeech;

import com.dallevia.pomodoro.TimerScreen;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

import app.UserSession;
import app.support.AppState;
import app.support.PrefixedEditor;

/** J8: with the voice reminder on (every 5 minutes, as the timer settings store it), the focus time is spoken. */
@RunWith(RobolectricTestRunner.class)
public class TtsHelperTest {
    @Test
    public void theFocusTimeIsSpokenAtTheSetInterval() throws Exception {
        TimerScreen timer = TimerScreen.launch();
        ((PrefixedEditor) UserSession.getInstance().editor).putInt("FocusVoiceReminderInterval", 5);
        ((PrefixedEditor) UserSession.getInstance().editor).apply();
        timer.startSession();
        // The device's speech engine has an English voice, is ready and says so.
        ShadowTextToSpeech.addLanguageAvailability(Locale.getDefault());
        TextToSpeech engine = AppState.timerService.ttsHelper.tts;
        shadowOf(engine).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // Nothing is spoken in the first four minutes; the fifth minute reaches the interval.
        passes(4 * 60);
        assertEquals(null, shadowOf(engine).getLastSpokenText());
        passes(60);
        assertEquals("You have focused for 5 minutes", shadowOf(engine).getLastSpokenText());
    }
}

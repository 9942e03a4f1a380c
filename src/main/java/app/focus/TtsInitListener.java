package app.focus;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import com.dallevia.settings.PomodoroTimerSettingsActivity;

import callbacks.ResultRunnable;
import app.frequency.FrequencySelectListener;

/**
 * Checks whether text to speech can speak the app's language, shuts the engine down again
 * and reports the result to the settings screen on its UI thread.
 */
public final class TtsInitListener implements TextToSpeech.OnInitListener {
    /** Holds the TextToSpeech instance being initialized; its first element may be null. */
    public final TextToSpeech[] ttsHolder;
    public final Context context;
    public final FrequencySelectListener callback;

    public TtsInitListener(TextToSpeech[] ttsHolder, Context context, FrequencySelectListener callback) {
        this.ttsHolder = ttsHolder;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onInit(int status) {
        TextToSpeech tts = ttsHolder[0];
        // Any failure, a null engine or no usable language gives false.
        boolean ok = (status == TextToSpeech.SUCCESS && tts != null && TtsHelper.setBestLanguage(context, tts));

        if (tts != null) {
            // The engine is only used for this check, so it is shut down whether or not it
            // succeeded.
            tts.shutdown();
        }

        FrequencySelectListener listener = this.callback;
        ((PomodoroTimerSettingsActivity)listener.activity).runOnUiThread(new ResultRunnable(1, listener, ok));
    }
}

/*
 * Wraps a TextToSpeech engine held on the application context and used for spoken focus reminders.
 * init creates the engine without waiting for it. onInit then marks it ready and, on success, sets
 * speech audio attributes and picks a language through setBestLanguage. speak drops text until the
 * engine is ready, restarts the engine when no language could be set, and otherwise speaks at the
 * volume stored in preferences. formatFocusDuration builds the localized duration phrase, and
 * isEnglishStringsSame uses it to decide whether an English voice is an acceptable fallback.
 */
package app.focus;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.media.AudioAttributes;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;

import com.dallevia.common.BaseActivity;
import com.dallevia.pomodoro.R;

import java.util.List;
import java.util.Locale;

import app.UserSession;
import app.support.Preferences;
import app.task.DragHelper;

public final class TtsHelper implements TextToSpeech.OnInitListener {
    public final Context context; //must be ApplicationContext
    public boolean ready = false;
    public boolean languageSet = false;
    public TextToSpeech tts;

    /**
     * Examples: 45 gives the minutes plural for 45, 120 gives hours=2 with leftMinutes=0 so only
     * the hours text is returned, and 125 gives hours=2 and leftMinutes=5 joined by the combined
     * hours-and-minutes string.
     */
    public static String formatFocusDuration(Context context, int minutes) {
        if (minutes < 60) {
            return context.getResources().getQuantityString(R.plurals.tts_focus_duration_minutes, minutes, minutes);
        } else {
            int hours = minutes / 60;
            int leftMinutes = minutes % 60;
            String hourStr = context.getResources().getQuantityString(R.plurals.tts_focus_duration_hours, hours, hours);
            if (leftMinutes == 0) {
                return hourStr;
            } else {
                String minutesStr = context.getResources().getQuantityString(R.plurals.tts_focus_duration_minutes, leftMinutes, leftMinutes);
                return context.getString(R.string.tts_focus_duration_hours_minutes, hourStr, minutesStr);
            }
        }
    }

    public TtsHelper(ContextWrapper context) {
        // Only the application context is kept, so the helper holds no reference to the activity
        // or wrapper it was given.
        this.context = context.getApplicationContext();
    }

    /**
     * Returns true when at least one installed service answers the TTS service action. A null
     * activity or an empty result gives false.
     */
    public static boolean isTtsServiceAvailable(BaseActivity activity) {
        if (activity != null) {
            Intent intent = new Intent("android.intent.action.TTS_SERVICE");
            List<ResolveInfo> list = activity.getPackageManager().queryIntentServices(intent, 0);
            if (list != null && !list.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the elapsed-duration phrase for 5 minutes in both the current configuration and an
     * English copy of it. Equal text means the current locale resolves to the same wording as
     * English.
     */
    public static boolean isEnglishStringsSame(Context context) {
        Configuration conf = new Configuration(context.getResources().getConfiguration());
        conf.setLocale(Locale.ENGLISH);
        Context enContext = context.createConfigurationContext(conf);
        String defaultString = context.getString(R.string.tts_focus_elapsed_duration, formatFocusDuration(context, 5));
        String enString = enContext.getString(R.string.tts_focus_elapsed_duration, formatFocusDuration(enContext, 5));
        return defaultString.equals(enString);
    }

    @SuppressLint("NewApi")
    public static boolean setBestLanguage(Context context, TextToSpeech tts) {
        Configuration config = context.getResources().getConfiguration();

        final Locale locale;
        if (Build.VERSION.SDK_INT >= 24) {
            locale = DragHelper.firstLocale(config.getLocales());
        } else {
            //noinspection deprecation
            locale = config.locale;
        }

        Locale locale2 = locale; //locale used to set tts
        // If the user's language is not English but the app's phrase reads the same as in English,
        // English becomes the first target instead of the user's locale.
        if (!Locale.ENGLISH.getLanguage().equals(locale.getLanguage())
                && isEnglishStringsSame(context)) {
            // English is accepted
            locale2 = Locale.ENGLISH;
        }


        // The default label sits with the not-available cases, so any result other than the three
        // available codes falls through to the language-only attempt below.
        switch(tts.isLanguageAvailable(locale2)) {
            case TextToSpeech.LANG_MISSING_DATA:
            case TextToSpeech.LANG_NOT_SUPPORTED:
            default:
                // Fall through and try the language without its country
                break;
            case TextToSpeech.LANG_AVAILABLE:
            case TextToSpeech.LANG_COUNTRY_AVAILABLE:
            case TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE: {
                tts.setLanguage(locale2);
                return true;
            }
        }

        // Drops the country and variant from the locale, so pt_BR becomes pt, and asks again.
        Locale onlyLanguageLocale = new Locale(locale2.getLanguage());
        switch(tts.isLanguageAvailable(onlyLanguageLocale)) {
            case TextToSpeech.LANG_AVAILABLE:
            case TextToSpeech.LANG_COUNTRY_AVAILABLE:
            case TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE: {
                tts.setLanguage(onlyLanguageLocale);
                return true;
            }
        }

        // We should accept English if English strings are the same
        if (isEnglishStringsSame(context)) {
            // English is the last fallback, and it is tried only when the app's text matches
            // English.
            switch(tts.isLanguageAvailable(Locale.ENGLISH)) {
                case TextToSpeech.LANG_AVAILABLE:
                case TextToSpeech.LANG_COUNTRY_AVAILABLE:
                case TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE: {
                    tts.setLanguage(Locale.ENGLISH);
                    return true;
                }
            }
        }

        // A false result leaves languageSet false, which speak treats as a reason to rebuild the
        // engine.
        return false;
    }

    public void init() {
        // Returns early if an engine already exists, so repeated calls do not create a second
        // engine. The result of creation arrives later in onInit.
        if (tts != null) { return; }
        ready = false;
        languageSet = false;
        tts = new TextToSpeech(context, this);
    }

    /**
     * The engine is stopped, then shut down, and the flags are cleared so the next init starts
     * from a clean state.
     */
    public void shutdown() {
        if (tts != null) {
            tts.stop();
        }

        if (tts != null) {
            tts.shutdown();
            tts = null;
        }

        ready = false;
        languageSet = false;
    }

    public void speak(String text) {
        if (text == null || text.length() == 0) { return; }
        // The first call with no engine only starts init and discards its text. Text that arrives
        // before onInit is also dropped, because ready is still false.
        if (tts == null) {
            init();
            return;
        }

        if (ready) {
            // When the engine came up without a usable language, this text is dropped and the
            // engine is rebuilt, so language selection is tried again.
            if (!languageSet) {
                shutdown();
                init();
                return;
            }

            // The preference is a percentage. For example, 80 becomes a volume of 0.8f, and the
            // default of 100 becomes 1.0f.
            final float pref_tts_volume = ((Preferences) UserSession.getInstance().preferences).getInt("FocusVoiceReminderVolume", 100) / 100F;

            Bundle bundle = new Bundle();
            bundle.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, pref_tts_volume);
            // QUEUE_FLUSH cuts off any reminder still being spoken, and every reminder uses the
            // same utterance id.
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, bundle, "timer_focus_voice_reminder");
        }
    }

    @Override
    public void onInit(int status) {
        // ready is set even when initialization fails, so the next speak reaches the languageSet
        // check and rebuilds the engine instead of staying silent forever.
        ready = true;
        if (status == TextToSpeech.SUCCESS
                && tts != null) {
            AudioAttributes ttsAttr = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).setUsage(AudioAttributes.USAGE_ASSISTANCE_ACCESSIBILITY).build();
            tts.setAudioAttributes(ttsAttr);
            languageSet = setBestLanguage(context, tts);
        } else {
            languageSet = false;
        }
    }
}

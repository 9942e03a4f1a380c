package callbacks;

import app.UserSession;
import app.support.PrefixedEditor;

/**
 * Hands a yes/no result to the main thread; {@code kind} picks what it means. Kind 1 (posted by
 * app.focus.TtsInitListener on the timer settings screen, owner its FrequencySelectListener): whether
 * text to speech can speak the app's language; when it cannot, the voice reminder is switched off
 * (interval 0), since it could not be spoken.
 */
public final class ResultRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final boolean result;

    public ResultRunnable(int kind, Object owner, boolean result) {
        this.kind = kind;
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {
        // Kinds other than 1 do nothing.
        switch (this.kind) {
            case 1:
                // Only a false result writes anything; when speech works, the user's chosen
                // interval is left as it is.
                if (!this.result) {
                    ((PrefixedEditor) UserSession.getInstance().editor).putInt("FocusVoiceReminderInterval", 0).apply();
                }
                return;
            default:
                return;
        }
    }
}

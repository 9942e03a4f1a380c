/*
 * Click handler for two settings rows picked by mode. Mode 0 stores the vibration toggle and, when
 * it is on, plays a short test vibration. Any other mode stores the screen-lock toggle and applies
 * it to the host activity's window at once.
 */
package app.ui;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.widget.CompoundButton;

import com.dallevia.common.BaseActivity;

import app.UserSession;
import core.PreferenceEditor;
import core.PreferenceStore;
import helper.AppHelper;

public final class OptionClickListener implements View.OnClickListener {

    public final RankingSettingsPage owner;
    public final MultiTypeAdapter host;
    public final int mode;

    public OptionClickListener(MultiTypeAdapter host, RankingSettingsPage owner, int mode) {
        this.mode = mode;
        this.host = host;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        UserSession session;
        boolean checked;

        switch (this.mode) {
            case 0:
                session = AppHelper.getSession(this.owner.toggle);
                CompoundButton toggle = this.owner.toggle;
                checked = toggle.isChecked();
                ((PreferenceEditor) session.editor).putBoolean("VibrationEnabled", checked);
                ((PreferenceEditor) session.editor).apply();
                Vibrator vibrator = (Vibrator) ((BaseActivity) this.host.context).getSystemService(Context.VIBRATOR_SERVICE);
                if (toggle.isChecked()) {
                    // With vibrate(long[], int), the first value is a delay and the rest alternate
                    // on and off: wait 100 ms, buzz 500, pause 500, buzz 500. Repeat index -1
                    // plays the pattern once.
                    long[] pattern = new long[]{100L, 500L, 500L, 500L};
                    vibrator.vibrate(pattern, -1);
                }
                return;
            default:
                session = AppHelper.getSession(this.owner.toggle);
                checked = this.owner.toggle.isChecked();
                ((PreferenceEditor) session.editor).putBoolean("PreventScreenLock", checked);
                ((PreferenceEditor) session.editor).apply();
                BaseActivity context = (BaseActivity) this.host.context;
                // The window flag follows the value read back from stored preferences, not the
                // local checked value.
                boolean preventLock = ((PreferenceStore) UserSession.getInstance().preferences).getBoolean("PreventScreenLock", false);
                if (preventLock) {
                    context.getWindow().addFlags(128);
                } else {
                    context.getWindow().clearFlags(128);
                }
                return;
        }
    }

}

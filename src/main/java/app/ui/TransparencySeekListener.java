/*
 * Stores the floating timer window transparency from a seek bar, writing the progress value on
 * each user-driven change.
 */
package app.ui;

import android.widget.SeekBar;

import app.UserSession;
import core.PreferenceEditor;

public final class TransparencySeekListener implements SeekBar.OnSeekBarChangeListener {
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes made by code, such as setting the initial progress, have fromUser false and are
        // not written back.
        if (fromUser) {
            UserSession session = UserSession.getInstance();
            ((PreferenceEditor) session.editor).putInt("TimerFloatingWindowTransparency", progress);
            ((PreferenceEditor) session.editor).apply();
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}

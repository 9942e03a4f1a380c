/*
 * Saves the checked state of the owner's toggle as a boolean preference when a view is clicked,
 * with mode choosing the key. Every branch fetches the session through AppHelper, puts the boolean
 * on the session's editor and then calls apply so the write is committed. Mode 5 also cancels
 * daily reminders when the toggle is off, and any mode outside 0 to 6 writes "EnableForest".
 */
package app.ui;

import android.view.View;
import android.widget.CompoundButton;

import com.dallevia.common.BaseApplication;

import app.UserSession;
import helper.AppHelper;
import core.PreferenceEditor;
import app.support.PomodoroHelper;

public final class SwitchPreferenceListener implements View.OnClickListener {

    /**
     * Selects the key: 0 EnableRanking, 1 EnableGroup, 2 AutoStart, 3 AutoBreak, 4 DisableBreak, 5
     * DailyRemind, 6 TaskCompleteSoundEnable, anything else EnableForest.
     */
    public final int mode;
    /**
     * Provides the toggle whose state is saved; owner.toggle is read on each click, not at
     * construction, so swapping the toggle on the owner changes what gets stored.
     */
    public final RankingSettingsPage owner;

    public SwitchPreferenceListener(RankingSettingsPage owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        UserSession session;
        boolean value;

        // For example, mode 3 with the toggle checked stores AutoBreak as true and applies it.
        switch (this.mode) {
            case 0:
                session = AppHelper.getSession(this.owner.toggle);
                value = this.owner.toggle.isChecked();
                ((PreferenceEditor) session.editor).putBoolean("EnableRanking", value);
                ((PreferenceEditor) session.editor).apply();
                break;
            case 1:
                session = AppHelper.getSession(this.owner.toggle);
                value = this.owner.toggle.isChecked();
                ((PreferenceEditor) session.editor).putBoolean("EnableGroup", value);
                ((PreferenceEditor) session.editor).apply();
                break;
            case 2:
                session = AppHelper.getSession(this.owner.toggle);
                value = this.owner.toggle.isChecked();
                ((PreferenceEditor) session.editor).putBoolean("AutoStart", value);
                ((PreferenceEditor) session.editor).apply();
                break;
            case 3:
                session = AppHelper.getSession(this.owner.toggle);
                value = this.owner.toggle.isChecked();
                ((PreferenceEditor) session.editor).putBoolean("AutoBreak", value);
                ((PreferenceEditor) session.editor).apply();
                break;
            case 4:
                session = AppHelper.getSession(this.owner.toggle);
                value = this.owner.toggle.isChecked();
                ((PreferenceEditor) session.editor).putBoolean("DisableBreak", value);
                ((PreferenceEditor) session.editor).apply();
                break;
            case 5:
                session = AppHelper.getSession(this.owner.toggle);
                // Kept in a local so the same toggle is read both for the stored value and for the
                // reminder check below.
                CompoundButton toggle = this.owner.toggle;
                value = toggle.isChecked();
                ((PreferenceEditor) session.editor).putBoolean("DailyRemind", value);
                ((PreferenceEditor) session.editor).apply();
                value = toggle.isChecked();
                // Only the off state cancels daily reminders; switching on just stores true here.
                if (!value) {
                    // daily reminder switched off
                    PomodoroHelper.cancelDailyReminders(BaseApplication.context);
                }
                break;
            case 6:
                session = AppHelper.getSession(this.owner.toggle);
                value = this.owner.toggle.isChecked();
                ((PreferenceEditor) session.editor).putBoolean("TaskCompleteSoundEnable", value);
                ((PreferenceEditor) session.editor).apply();
                break;
            // Mode 7, a negative mode or any other value outside 0 to 6 lands here and writes
            // EnableForest.
            default:
                session = AppHelper.getSession(this.owner.toggle);
                value = this.owner.toggle.isChecked();
                ((PreferenceEditor) session.editor).putBoolean("EnableForest", value);
                ((PreferenceEditor) session.editor).apply();
                break;
        }
    }
}

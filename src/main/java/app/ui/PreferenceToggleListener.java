package app.ui;

import android.view.View;
import android.widget.CompoundButton;

import com.dallevia.common.BaseApplication;

import app.UserSession;
import app.support.PrefixedEditor;
import app.support.PomodoroHelper;

public final class PreferenceToggleListener implements View.OnClickListener {

    public final int mode;
    public final RankingSettingsPage owner;

    public PreferenceToggleListener(RankingSettingsPage owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        UserSession session;
        boolean value;

        switch (this.mode) {
            case 0:
                session = UserSession.getInstance();
                value = this.owner.toggle.isChecked();
                ((PrefixedEditor) session.editor).putBoolean("EnableRanking", value);
                ((PrefixedEditor) session.editor).apply();
                break;
            case 1:
                session = UserSession.getInstance();
                value = this.owner.toggle.isChecked();
                ((PrefixedEditor) session.editor).putBoolean("EnableGroup", value);
                ((PrefixedEditor) session.editor).apply();
                break;
            case 2:
                session = UserSession.getInstance();
                value = this.owner.toggle.isChecked();
                ((PrefixedEditor) session.editor).putBoolean("AutoStart", value);
                ((PrefixedEditor) session.editor).apply();
                break;
            case 3:
                session = UserSession.getInstance();
                value = this.owner.toggle.isChecked();
                ((PrefixedEditor) session.editor).putBoolean("AutoBreak", value);
                ((PrefixedEditor) session.editor).apply();
                break;
            case 4:
                session = UserSession.getInstance();
                value = this.owner.toggle.isChecked();
                ((PrefixedEditor) session.editor).putBoolean("DisableBreak", value);
                ((PrefixedEditor) session.editor).apply();
                break;
            case 5:
                session = UserSession.getInstance();
                CompoundButton toggle = this.owner.toggle;
                value = toggle.isChecked();
                ((PrefixedEditor) session.editor).putBoolean("DailyRemind", value);
                ((PrefixedEditor) session.editor).apply();
                value = toggle.isChecked();
                if (!value) {
                    // daily reminder switched off
                    PomodoroHelper.cancelDailyReminders(BaseApplication.context);
                }
                break;
            case 6:
                session = UserSession.getInstance();
                value = this.owner.toggle.isChecked();
                ((PrefixedEditor) session.editor).putBoolean("TaskCompleteSoundEnable", value);
                ((PrefixedEditor) session.editor).apply();
                break;
            default:
                session = UserSession.getInstance();
                value = this.owner.toggle.isChecked();
                ((PrefixedEditor) session.editor).putBoolean("EnableForest", value);
                ((PrefixedEditor) session.editor).apply();
                break;
        }
    }
}

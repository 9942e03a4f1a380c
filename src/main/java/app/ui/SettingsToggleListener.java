package app.ui;

import android.view.View;
import android.widget.CompoundButton;

import com.dallevia.common.BaseApplication;

import app.UserSession;
import app.support.PrefixedEditor;
import app.support.PomodoroHelper;

public final class SettingsToggleListener implements View.OnClickListener {
    public final PomodoroSettingsPage owner;
    public final int mode;

    public SettingsToggleListener(PomodoroSettingsPage owner, int mode) {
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
                ((PrefixedEditor) session.editor).putBoolean("EnableGroup", value);
                ((PrefixedEditor) session.editor).apply();
                return;
            case 1:
                UserSession.getInstance().setTaskCompleteSoundEnabled(this.owner.toggle.isChecked());
                return;
            case 2:
                session = UserSession.getInstance();
                value = this.owner.toggle.isChecked();
                ((PrefixedEditor) session.editor).putBoolean("AutoStart", value);
                ((PrefixedEditor) session.editor).apply();
                return;
            case 3:
                session = UserSession.getInstance();
                value = this.owner.toggle.isChecked();
                ((PrefixedEditor) session.editor).putBoolean("AutoBreak", value);
                ((PrefixedEditor) session.editor).apply();
                return;
            case 4:
                session = UserSession.getInstance();
                value = this.owner.toggle.isChecked();
                ((PrefixedEditor) session.editor).putBoolean("DisableBreak", value);
                ((PrefixedEditor) session.editor).apply();
                return;
            case 5:
                session = UserSession.getInstance();
                CompoundButton toggle = this.owner.toggle;
                value = toggle.isChecked();
                ((PrefixedEditor) session.editor).putBoolean("DailyRemind", value);
                ((PrefixedEditor) session.editor).apply();
                value = toggle.isChecked();
                if (!value) {
                    PomodoroHelper.cancelDailyReminders(BaseApplication.context);
                    return;
                }
                return;
            case 6:
                session = UserSession.getInstance();
                value = this.owner.toggle.isChecked();
                ((PrefixedEditor) session.editor).putBoolean("EnableForest", value);
                ((PrefixedEditor) session.editor).apply();
                return;
            default:
                session = UserSession.getInstance();
                value = this.owner.toggle.isChecked();
                ((PrefixedEditor) session.editor).putBoolean("EnableRanking", value);
                ((PrefixedEditor) session.editor).apply();
                return;
        }
    }

}

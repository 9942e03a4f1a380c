/*
 * Handles clicks on the theme screen: mode 0 closes the activity, and any other mode opens a
 * single-choice dialog of light, dark and follow-system night modes with the stored one
 * preselected. The choice goes to a DialogClickHandler built with this listener, code 0 and the
 * modes array.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import app.UserSession;
import com.dallevia.pomodoro.R;
import com.dallevia.settings.ThemeActivity;

public final class ThemeClickListener implements View.OnClickListener {

    public final ThemeActivity activity;
    public final int mode;

    public ThemeClickListener(ThemeActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                this.activity.finish();
                break;
            default:
                // modes and translations are parallel, index i of each naming the same option, so
                // reordering one means reordering the other; the handler receives modes in this
                // order.
                int[] modes = {AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM};
                String[] translations = {
                        this.activity.getString(R.string.settings_theme_dark_mode_light),
                        this.activity.getString(R.string.settings_theme_dark_mode_dark),
                        this.activity.getString(R.string.settings_theme_dark_mode_auto)
                };

                // Index of the stored night mode, first entry if none matches
                int checkedItem = 0;
                // A stored MODE_NIGHT_YES, for example, matches at i = 1, so the dark entry is
                // preselected.
                for (int i = 0; i < 3; i++) {
                    UserSession.getInstance().getNightMode();
                    if (modes[i] == UserSession.getInstance().getNightMode()) {
                        UserSession.getInstance().getNightMode();
                        checkedItem = i;
                        break;
                    }
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                builder.setTitle(this.activity.getString(R.string.settings_theme_dark_mode));
                builder.setSingleChoiceItems(translations, checkedItem, new DialogClickHandler(this, 0, modes));
                // With no listener, the cancel button only dismisses the dialog.
                builder.setNegativeButton(this.activity.getString(R.string.cancel), null);
                builder.show();
        }
    }
}

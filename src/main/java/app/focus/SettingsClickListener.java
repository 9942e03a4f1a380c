/*
 * Opens one of two settings screens from the focus-mode list. Action 0 opens the whitelist screen,
 * and any other action opens the list of apps whose notifications are blocked. Both are ignored
 * during a rapid click.
 */
package app.focus;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dallevia.pomodoro.focus.BlockNotificationAppListActivity;
import com.dallevia.settings.WhiteListActivity;

import app.support.DateScreenUtils;

public final class SettingsClickListener implements View.OnClickListener {
    public final int action;
    public final FocusModeAdapter host;

    public SettingsClickListener(FocusModeAdapter adapter, int action) {
        this.action = action;
        this.host = adapter;
    }

    @Override
    public void onClick(View view) {
        switch (this.action) {
            case 0:
                Activity activity = this.host.activity;
                // Checking for a rapid click first stops a double tap from starting the screen
                // twice.
                if (!DateScreenUtils.isRapidClick()) {
                    activity.startActivity(new Intent(activity, WhiteListActivity.class));
                }
                break;

            default:
                activity = this.host.activity;
                if (!DateScreenUtils.isRapidClick()) {
                    activity.startActivity(new Intent(activity, BlockNotificationAppListActivity.class));
                }
                break;
        }
    }
}

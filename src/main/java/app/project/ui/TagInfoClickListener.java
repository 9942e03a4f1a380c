/*
 * Click handler for TagInfoActivity: mode 0 just closes the screen, and any other mode saves the
 * tag being edited. Saving is limited to premium users. It marks the tag for sync and returns the
 * tag's uuid to the caller with RESULT_OK.
 */
package app.project.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dallevia.pomodoro.R;
import com.dallevia.project.TagInfoActivity;
import com.dallevia.settings.UpgradeActivity2;

import app.UserSession;
import app.support.TaskStatistics;
import app.sync.SyncManager2;

public final class TagInfoClickListener implements View.OnClickListener {

    public final TagInfoActivity activity;
    public final int mode;

    public TagInfoClickListener(TagInfoActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v1) {
        switch (mode) {
            case 0:
                activity.finish();
                return;
            default:
                // Non-premium users are sent to the upgrade screen, leaving the tag unsaved and
                // this screen open.
                if (!UserSession.getInstance().isPremium()) {
                    Intent i3 = new Intent(activity, UpgradeActivity2.class);
                    activity.startActivity(i3);
                    activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    return;
                }

                activity.tag.state = 0;


                // Both branches mark the tag dirty; only openMode 0 also logs an analytics event.
                if (activity.openMode == 0) {
                    TaskStatistics.getInstance().markProjectDirty(activity.tag);
                    FirebaseAnalytics.getInstance(activity).logEvent("创建标签", null);
                } else {
                    TaskStatistics.getInstance().markProjectDirty(activity.tag);
                }

                // A delayed sync is scheduled after the tag is marked, then the uuid is handed
                // back under the "UUID" extra.
                SyncManager2.instance.scheduleDelayedSync();
                Intent i = new Intent();
                i.putExtra("UUID", activity.tag.uuid);
                activity.setResult(Activity.RESULT_OK, i);
                activity.finish();
        }
    }
}

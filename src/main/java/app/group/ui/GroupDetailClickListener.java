/*
 * Handles taps on the group detail screen, and the constructor's mode picks the action. Mode 0
 * closes the screen with a slide to the right, 1 opens the share screen, 2 opens the edit screen
 * for a result, and 3 runs a ProjectPickerDialog on the UI thread. Any other mode copies the group
 * id to the clipboard.
 */
package app.group.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import app.support.DateScreenUtils;
import task.ProjectPickerDialog;
import com.dallevia.common.BaseApplication;
import com.dallevia.group.EditGroupActivity;
import com.dallevia.group.GroupDetailActivity;
import com.dallevia.group.ShareGroupActivity;
import com.dallevia.pomodoro.R;

public final class GroupDetailClickListener implements View.OnClickListener {
    public final int mode;
    public final GroupDetailActivity activity;


    public GroupDetailClickListener(GroupDetailActivity groupDetailActivity, int n) {
        this.mode = n;
        this.activity = groupDetailActivity;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0: {
                this.activity.finish();
                this.activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
            }
            case 1: {
                // Rapid repeat taps are ignored for modes 1 to 3, but not for the clipboard copy.
                if (!DateScreenUtils.isRapidClick()) {
                    Intent intent = new Intent(this.activity, ShareGroupActivity.class);
                    Bundle bundle = new Bundle();
                    // The group is passed as a Serializable extra under the key group.
                    bundle.putSerializable("group", this.activity.group);
                    intent.putExtras(bundle);
                    this.activity.startActivity(intent);
                    this.activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    break;
                }
                break;
            }
            case 2: {
                if (DateScreenUtils.isRapidClick()) break;
                // With no group loaded, the edit screen is not opened.
                if (this.activity.group == null) break;
                Intent intent = new Intent(this.activity, EditGroupActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("group", this.activity.group);
                intent.putExtras(bundle);
                // Request code 134 lets onActivityResult tell the edit screen's result apart from
                // other results.
                this.activity.startActivityForResult(intent, 134);
                this.activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            }
            case 3: {
                if (DateScreenUtils.isRapidClick()) break;
                // ProjectPickerDialog mode 13 receives this listener; runOnUiThread runs it
                // immediately when the tap already arrives on the main thread.
                ProjectPickerDialog actionRunnable = new ProjectPickerDialog(13, this);
                this.activity.runOnUiThread(actionRunnable);
                break;
            }
            default: {
                // Duration 0 is Toast.LENGTH_SHORT, and the toast appears before the clip is set.
                Toast.makeText(BaseApplication.context, "Copied", 0).show();
                ClipboardManager clipboardManager = (ClipboardManager) BaseApplication.context.getSystemService("clipboard");
                // The clip is labelled text and holds the raw groupId.
                ClipData clipData = ClipData.newPlainText("text", this.activity.group.groupId);
                clipboardManager.setPrimaryClip(clipData);
            }
        }
    }

}

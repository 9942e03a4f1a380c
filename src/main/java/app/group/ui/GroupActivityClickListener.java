/*
 * Handles taps on a GroupActivity screen, and the constructor's mode picks the action: 0 closes
 * the screen, 1 opens the new-group screen, and any other value shows a dialog with a text field.
 * Modes other than 0 first ignore taps that isRapidClick reports. They then send a user with an
 * empty account to the login screen, and show a tip instead when listMyGroups already returns
 * three or more groups. The dialog's confirm button hands the EditText to a DialogClickHandler. A
 * runnable holding the same EditText is posted to the main looper 200 ms after the dialog is
 * shown.
 */
package app.group.ui;

import androidx.appcompat.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import app.UserSession;
import app.async.TaskRunnable;
import app.support.DateScreenUtils;
import app.support.TaskStatistics;
import app.ui.DialogClickHandler;
import util.StringUtils;
import com.dallevia.group.GroupActivity;
import com.dallevia.group.NewGroupActivity;
import com.dallevia.login.LoginActivity;
import com.dallevia.pomodoro.R;

public final class GroupActivityClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0, 1, or any other value for the dialog path.
     */
    public final int mode;
    public final GroupActivity activity;


    public GroupActivityClickListener(GroupActivity groupActivity, int n) {
        this.mode = n;
        this.activity = groupActivity;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0: {
                // Mode 0 closes the screen without the slide animation the other paths use.
                this.activity.finish();
                break;
            }
            case 1: {
                // A tap that isRapidClick reports does nothing at all.
                if (!DateScreenUtils.isRapidClick()) {
                    // An empty account sends the user to the login screen instead of creating a
                    // group.
                    if (StringUtils.isEmpty(UserSession.getInstance().getAccount())) {
                        this.activity.startActivity(new Intent(this.activity, LoginActivity.class));
                        this.activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    } else if (TaskStatistics.getInstance().listMyGroups()
.size() >= 3) {
                        // A count of three or more, e.g. 3 groups returned by listMyGroups, blocks
                        // creation and only shows the max-group tip.
                        this.activity.showTip(this.activity.getString(R.string.group_add_group_max_group_tip));
                    } else {
                        this.activity.startActivity(new Intent(this.activity, NewGroupActivity.class));
                        this.activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    }
                    break;
                }
                break;
            }
            default: {
                if (DateScreenUtils.isRapidClick()) break;
                if (StringUtils.isEmpty(UserSession.getInstance().getAccount())) {
                    this.activity.startActivity(new Intent(this.activity, LoginActivity.class));
                    this.activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    return;
                }
                if (TaskStatistics.getInstance().listMyGroups()
.size() >= 3) {
                    this.activity.showTip(this.activity.getString(R.string.group_add_group_max_group_tip));
                    return;
                }
                // The dialog inflates alert_edit_view and puts a hint on its edit_view_value
                // field; cancel has a null listener, so it only dismisses the dialog.
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this.activity);
                String string = this.activity.getString(R.string.group_add_group_title);
                alertDialogBuilder.setTitle(string);
                View view2 = this.activity.getLayoutInflater().inflate(R.layout.alert_edit_view, null);
                final EditText editText = (EditText) view2.findViewById(R.id.edit_view_value);
                editText.setHint(this.activity.getString(R.string.group_add_group_hint));
                alertDialogBuilder.setView(view2);
                // DialogClickHandler mode 3 receives this listener and the EditText, and it runs
                // when confirm is pressed.
                alertDialogBuilder.setPositiveButton(this.activity.getString(R.string.confirm), new DialogClickHandler(this, 3, editText));
                alertDialogBuilder.setNegativeButton(this.activity.getString(R.string.cancel), null);
                alertDialogBuilder.show();
                // The runnable runs on the main thread at least 200 ms after show() has returned,
                // so the dialog is already showing when it gets the EditText.
                new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable(this, 1, editText), 200L);
                break;
            }
        }
    }


}

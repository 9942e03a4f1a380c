/*
 * Dialog button handler that clears local account data through SyncManager2 and then finishes the
 * screen, and both mode values run the same steps. The adapter's context is cast to
 * UserInfoActivity, so a holder with any other context throws ClassCastException on click.
 */
package account;

import android.content.DialogInterface;

import com.dallevia.login.UserInfoActivity;

import app.sync.SyncManager2;
import app.ui.MainListAdapter;

public final class LogoutDialogListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final MainListAdapter activityHolder;

    public LogoutDialogListener(MainListAdapter activityHolder, int mode) {
        this.mode = mode;
        this.activityHolder = activityHolder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0:
                SyncManager2 syncManager = SyncManager2.instance;
                syncManager.resetAccountData();
                ((UserInfoActivity) this.activityHolder.context).finish();
                break;
            default:
                SyncManager2 manager = SyncManager2.instance;
                manager.resetAccountData();
                ((UserInfoActivity) this.activityHolder.context).finish();
                break;
        }
    }
}

/*
 * Handles a tap on a focus-mode row. The action value chooses which checks must pass before the
 * row becomes selected. Actions 0 to 3 need a logged-in premium user, action 4 needs only a login,
 * and any other action is selected at once. A user who isn't logged in gets the adapter's
 * whitelist dialog, a non-premium user goes to the upgrade screen, and a missing grant opens
 * PermissionInfoActivity with the mode that needs it. Each tap is ignored while DateScreenUtils
 * reports a rapid click. Selecting a row redraws the list and copies the mode into the
 * FocusModeDialog that is the target of the adapter's dialogAction.
 */
package app.focus;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.dallevia.common.BaseApplication;
import com.dallevia.pomodoro.PermissionInfoActivity;
import com.dallevia.pomodoro.R;
import com.dallevia.settings.UpgradeActivity2;

import app.UserSession;
import app.support.DateScreenUtils;

public final class ModeClickListener implements View.OnClickListener {
    public final int action;
    public final FocusModeAdapter adapter;
    public final int position;

    
    /**
     * position indexes the adapter's itemTypes list, so it must lie inside that list when the
     * click arrives.
     */
    public ModeClickListener(FocusModeAdapter adapter, int position, int action) {
        this.action = action;
        this.adapter = adapter;
        this.position = position;
    }
    
    @Override
    public void onClick(View onClickView) {
        // Actions map to permission screens as 0 to FocusMode 1, 1 to FocusMode 2 and 2 to
        // FocusMode 5. These are the same modes that FocusModeDialog resets when their grants are
        // missing.
        switch (action) {
            case 0:
                FocusModeAdapter adapter = this.adapter;
                Activity activity = adapter.activity;
                if (!DateScreenUtils.isRapidClick()) {
                    if (!UserSession.getInstance().isLoggedIn()) {
                         FocusModeAdapter.openWhitelistDialog(adapter);
                    } else if (UserSession.getInstance().isPremium()) {
                        boolean access = false;

                        Context context = BaseApplication.context;
                        ContentResolver contentResolver = context.getContentResolver();
                        String pkgName = context.getPackageName();
                        // The setting is a single string listing the enabled notification listener
                        // components. A null value means no listener is enabled, and access stays
                        // false.
                        final String flat = Settings.Secure.getString(contentResolver,
                                "enabled_notification_listeners");
                        if (flat != null) {
                            access = (flat.contains(pkgName));
                        }

                        // Action 0 needs both the overlay grant and the notification listener,
                        // which are the same grants FocusModeDialog checks for mode 1.
                        if ( Settings.canDrawOverlays(BaseApplication.context) && access) {
                            // The cast unboxes the stored Integer. A null entry would throw
                            // NullPointerException here.
                            adapter.selectedPosition = (Integer)adapter.itemTypes.get(this.position);
                            adapter.notifyDataSetChanged();
                            ((FocusModeDialog) adapter.dialogAction.target).currentMode = adapter.selectedPosition;
                        } else {
                            Intent intent = new Intent(activity, PermissionInfoActivity.class);
                            intent.putExtra("FocusMode", 1);
                            activity.startActivity(intent);
                        }
                    } else {
                        activity.startActivity(new Intent(activity, UpgradeActivity2.class));
                         activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    }
                }
                break;

            case 1:
                adapter = this.adapter;
                activity = adapter.activity;
                if (!DateScreenUtils.isRapidClick()) {
                    if (!UserSession.getInstance().isLoggedIn()) {
                         FocusModeAdapter.openWhitelistDialog(adapter);
                    } else if (UserSession.getInstance().isPremium()) {
                        boolean access = false;

                        Context context = BaseApplication.context;
                        AppOpsManager appOps = (AppOpsManager)
                                context.getSystemService(Context.APP_OPS_SERVICE);
                        // checkOpNoThrow returns an error mode instead of throwing when the
                        // operation is unknown, and only MODE_ALLOWED counts as granted.
                        int flags = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                                android.os.Process.myUid(), context.getPackageName());
                         access = (flags == AppOpsManager.MODE_ALLOWED);

                        // Action 1 needs three grants: usage stats, overlay and the notification
                        // listener. Either failure branch sends the user to the same FocusMode 2
                        // screen.
                        if (access && Settings.canDrawOverlays(BaseApplication.context)) {
                            boolean access2 = false;

                            Context context2 = BaseApplication.context;
                            ContentResolver contentResolver2 = context2.getContentResolver();
                            String pkgName = context2.getPackageName();
                            final String flat = Settings.Secure.getString(contentResolver2,
                                    "enabled_notification_listeners");
                            if (flat != null) {
                                access2 = (flat.contains(pkgName));
                            }

                            if (access2) {
                                adapter.selectedPosition = (Integer) adapter.itemTypes.get(this.position);
                                adapter.notifyDataSetChanged();
                                ((FocusModeDialog) adapter.dialogAction.target).currentMode = adapter.selectedPosition;
                            }else {
                                Intent intent = new Intent(activity, PermissionInfoActivity.class);
                                intent.putExtra("FocusMode", 2);
                                activity.startActivity(intent);
                            }
                        }else {
                            Intent intent = new Intent(activity, PermissionInfoActivity.class);
                            intent.putExtra("FocusMode", 2);
                            activity.startActivity(intent);
                        }
                    } else {
                        activity.startActivity(new Intent(activity, UpgradeActivity2.class));
                        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    }
                }
                break;
            case 2:
                adapter = this.adapter;
                activity = adapter.activity;
                if (!DateScreenUtils.isRapidClick()) {
                    if (!UserSession.getInstance().isLoggedIn()) {
                         FocusModeAdapter.openWhitelistDialog(adapter);
                    } else if (UserSession.getInstance().isPremium()) {
                        boolean access = false;

                        Context context = BaseApplication.context;
                        ContentResolver contentResolver = context.getContentResolver();
                        String pkgName = context.getPackageName();
                        final String flat = Settings.Secure.getString(contentResolver,
                                "enabled_notification_listeners");
                        if (flat != null) {
                            access = (flat.contains(pkgName));
                        }

                        // Action 2 needs only the notification listener grant.
                        if ( access) {
                            adapter.selectedPosition = (Integer)adapter.itemTypes.get(this.position);
                            adapter.notifyDataSetChanged();
                            ((FocusModeDialog) adapter.dialogAction.target).currentMode = adapter.selectedPosition;
                        } else {
                            Intent intent = new Intent(activity, PermissionInfoActivity.class);
                            intent.putExtra("FocusMode", 5);
                            activity.startActivity(intent);
                        }
                    } else {
                        activity.startActivity(new Intent(activity, UpgradeActivity2.class));
                        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    }
                }
                break;
            case 3:
                adapter = this.adapter;
                activity = adapter.activity;
                if (!DateScreenUtils.isRapidClick()) {
                    if (!UserSession.getInstance().isLoggedIn()) {
                        FocusModeAdapter.openWhitelistDialog(adapter);
                    } else if (UserSession.getInstance().isPremium()) {
                        // Action 3 has no system grant to check, so a premium login is enough.
                        adapter.selectedPosition = (Integer) adapter.itemTypes.get(this.position);
                        adapter.notifyDataSetChanged();
                        ((FocusModeDialog) adapter.dialogAction.target).currentMode = adapter.selectedPosition;
                    } else {
                        activity.startActivity(new Intent(activity, UpgradeActivity2.class));
                        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    }
                }
                break;
            case 4:
                // Action 4 skips the premium check, so any logged-in user can select it.
                if (!DateScreenUtils.isRapidClick()) {
                    if (!UserSession.getInstance().isLoggedIn()) {
                         FocusModeAdapter.openWhitelistDialog(this.adapter);
                    } else {
                        adapter = this.adapter;
                        adapter.selectedPosition = (Integer)adapter.itemTypes.get(this.position);
                        adapter.notifyDataSetChanged();
                        ((FocusModeDialog) adapter.dialogAction.target).currentMode = adapter.selectedPosition;
                    }
                }
                break;
            default:
                // Any other action is selected straight away, with no login check.
                if (!DateScreenUtils.isRapidClick()) {
                    adapter = this.adapter;
                    adapter.selectedPosition = (Integer)adapter.itemTypes.get(this.position);
                    adapter.notifyDataSetChanged();
                    ((FocusModeDialog) adapter.dialogAction.target).currentMode = adapter.selectedPosition;
                }
                break;
        }
    }
}

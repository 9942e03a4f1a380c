/*
 * Processes the login reply, where a status of zero or above is success and a negative status is
 * failure. On success it stores the normalized account, avatar timestamp and portrait, finishes
 * the login screen and starts sync through SyncManager2. It then records the expiry date, fetches
 * points and config, shows a non-cancelable loading HUD and hands the reply to a MultiTaskRunnable
 * on a new thread. On failure or malformed JSON it re-enables the login button.
 */
package account;

import android.widget.TextView;

import com.android.volley.Response;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.kaopiz.kprogresshud.a_2;
import com.kaopiz.kprogresshud.b_2;
import com.dallevia.login.LoginActivity;
import com.dallevia.pomodoro.R;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import app.UserSession;
import app.report.MultiTaskRunnable;
import app.support.DateScreenUtils;
import app.support.PomodoroHelper;
import app.support.PrefixedEditor;
import app.sync.SyncManager2;

public final class LoginResponseListener implements Response.Listener<String> {
    public final LoginClickListener owner;

    public LoginResponseListener(LoginClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(String response) {
        LoginActivity activity = this.owner.activity;

        if (response != null) {
            try {
                JSONObject jb = new JSONObject(response);
                int error = jb.getInt("status");
                // For example, status 0 or 1 takes this branch and status -1 takes the failure
                // branch below.
                if (error >= 0) {
                    // 登录成功
                    UserSession session = UserSession.getInstance();
                    String account = owner.accountInput.getText().toString().trim();

                    String normalizedAccount = PomodoroHelper.getInstance().normalizeEmail(account);
                    ((PrefixedEditor) session.editor).putString("LastLoginAccount", normalizedAccount);
                    ((PrefixedEditor) session.editor).apply();

                    // avatarTimestamp is optional; when it is absent, the stored AvatarTimeStamp
                    // keeps its previous value.
                    if (jb.has("avatarTimestamp")) {
                        UserSession instance = UserSession.getInstance();
                        long avatarTimestamp = jb.getLong("avatarTimestamp");
                        ((PrefixedEditor) instance.editor).putLong("AvatarTimeStamp", avatarTimestamp);
                        ((PrefixedEditor) instance.editor).apply();
                    }

                    UserSession instance = UserSession.getInstance();
                    // portrait is required. If it is missing, getString throws and the catch
                    // re-enables the button, while the LastLoginAccount already applied stays
                    // saved.
                    String portrait = jb.getString("portrait");
                    instance.setPortrait(portrait);

                    LoginActivity.finishLogin(activity);

                    UserSession instance1 = UserSession.getInstance();
                    long currentTime = new Date().getTime();
                    // Sets ValidTimeStamp ten seconds ahead before sync starts, e.g. a clock of
                    // 1,000,000 ms stores 1,010,000; the server's expiredDate overwrites it a few
                    // lines later.
                    long j = currentTime + 10000L;
                    ((PrefixedEditor) instance1.editor).putLong("ValidTimeStamp", j);
                    ((PrefixedEditor) instance1.editor).apply();


                    SyncManager2 manager = SyncManager2.instance;
                    manager.scheduleSync();
                    manager.startFullSync();

                    // Read only after login has finished and sync has started, so if the key is
                    // missing the catch runs with both already done.
                    long expiredDate = jb.getLong("expiredDate");
                    UserSession expirySession = UserSession.getInstance();
                    ((PrefixedEditor) expirySession.editor).putLong("ValidTimeStamp", expiredDate);
                    ((PrefixedEditor) expirySession.editor).apply();

                    PomodoroHelper.getInstance().fetchUserPoint();

                    PomodoroHelper.getInstance().syncUserConfig();

                    //show loading with message
                    KProgressHUD mHUD = KProgressHUD.create(activity);
                    b_2 hudDialog = mHUD.a;
                    mHUD.c(3);
                    String label = activity.getString(R.string.loading_data);
                    hudDialog.g = label;
                    TextView labelView = hudDialog.d;
                    // When labelView is non-null, it shows the loading_data text (visibility 0,
                    // VISIBLE) or hides itself (8, GONE) for a null label.
                    if (labelView != null) {
                        if (label != null) {
                            labelView.setText(label);
                            hudDialog.d.setVisibility(0);
                        } else {
                            labelView.setVisibility(8);
                        }
                    }
                    mHUD.f = 100;
                    // The user cannot cancel the HUD, so only code can dismiss it.
                    hudDialog.setCancelable(false);
                    hudDialog.setOnCancelListener(null);
                    a_2 determinate = hudDialog.a_4;
                    if (determinate != null) {
                        determinate.setProgress(1);
                        KProgressHUD hud = hudDialog.z;
                        if (hud.g && 1 >= hud.f) {
                            hudDialog.dismiss();
                        }
                    }
                    // Showing is skipped when the activity is no longer alive or the dialog is
                    // already showing.
                    if (DateScreenUtils.isActivityAlive(activity) && (hudDialog == null || !hudDialog.isShowing())) {
                        hudDialog.show();
                    }

                    // Loading runs off the main thread; the runnable gets this listener, the sync
                    // manager, the HUD, the parsed reply and the number 10.
                    Thread loadingThread = new Thread(new MultiTaskRunnable(this, manager, mHUD, jb, 10));

                    loadingThread.start();

                } else {
                    activity.loginButton.setEnabled(true);
                    String errMsg = jb.getString("errMsg");

                    // err_acct_not_exist and err_pwd both show the combined
                    // wrong-account-or-password message; any other errMsg only re-enables the
                    // button.
                    if (errMsg.equals("err_acct_not_exist")) {
                        LoginActivity.showErrorMessage(activity, activity.getString(R.string.err_pwd_or_account));
                    }

                    if (errMsg.equals("err_pwd")) {
                        LoginActivity.showErrorMessage(activity, activity.getString(R.string.err_pwd_or_account));
                        return;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();

                activity.loginButton.setEnabled(true);
            }
        }
    }
}

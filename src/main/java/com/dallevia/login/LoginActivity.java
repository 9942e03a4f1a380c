package com.dallevia.login;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.dallevia.common.BaseActivity;
import com.dallevia.pomodoro.R;

import account.LoginActivityClickListener;
import account.LoginClickListener;
import account.PasswordVisibilityToggleListener;
import account.PrivacyPolicyDialog;
import app.UserSession;
import app.async.TaskRunnable;
import app.pomodoro.support.DispatchHolder;

/**
 * Login screen: account and password, login button (LoginClickListener), links to password reset
 * and registration, and the privacy-policy consent check.
 */
public class LoginActivity extends BaseActivity {
    /** The screen's own Volley queue; LoginClickListener adds the login request to it. */
    public static RequestQueue requestQueue;
    public Button loginButton;
    public ImageView policyImage;
    public EditText accountInput;
    public EditText passwordInput;
    /** Registering (RegistActivity) ends with "RegistSuccess": the new account is signed in, this screen closes too. */
    public final BroadcastReceiver registSuccessReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Static so LoginClickListener can reach it. Each onCreate replaces it with a new queue
        // bound to this instance.
        requestQueue = Volley.newRequestQueue(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.login_toolbar);
        toolbar.setNavigationOnClickListener(new LoginActivityClickListener(this, 0));
        this.accountInput = (EditText) findViewById(R.id.login_username);
        this.passwordInput = (EditText) findViewById(R.id.login_password);
        // Prefills the last account. The default is an empty field.
        String lastAccount = UserSession.getInstance().preferences.getString("LastLoginAccount", "");
        this.accountInput.setText(lastAccount);
        ImageButton hidePasswordButton = (ImageButton) findViewById(R.id.hide_password_btn);
        hidePasswordButton.setOnClickListener(new PasswordVisibilityToggleListener(hidePasswordButton, this.passwordInput, 0));
        this.loginButton = (Button) findViewById(R.id.login_btn);
        this.loginButton.setOnClickListener(new LoginClickListener(this, this.accountInput, this.passwordInput));
        findViewById(R.id.login_forget_psw).setOnClickListener(new LoginActivityClickListener(this, 1));
        findViewById(R.id.login_regist_btn).setOnClickListener(new LoginActivityClickListener(this, 2));
        this.policyImage = (ImageView) findViewById(R.id.policy_check_btn);
        // The check image mirrors the stored consent, so consent given on the registration screen
        // shows here too.
        this.policyImage.setImageDrawable(ContextCompat.getDrawable(this, UserSession.getInstance().isPolicyChecked() ? R.drawable.policy_checked : R.drawable.policy_unchecked));
        this.policyImage.setOnClickListener(new LoginActivityClickListener(this, 3));
        findViewById(R.id.policy_btn).setOnClickListener(new LoginActivityClickListener(this, 4));
        // The action "RegistSuccess" must match the intent RegistActivity.onRegistered broadcasts.
        // It is paired with the unregister in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(registSuccessReceiver, new IntentFilter("RegistSuccess"));
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so a later "RegistSuccess" cannot finish a
        // destroyed screen.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(registSuccessReceiver);
        super.onDestroy();
    }

    /** Shows the message in a dialog with an OK button (TaskRunnable 13), from any thread. */
    public static void showErrorMessage(LoginActivity activity, String message) {
        // runOnUiThread runs at once on the UI thread and posts otherwise, so network callbacks
        // can call this.
        activity.runOnUiThread(new TaskRunnable(activity, 13, message));
    }

    /** The privacy policy; accepting it checks the consent box and logs in (DispatchHolder). */
    public static void showPrivacyPolicy(LoginActivity activity) {
        PrivacyPolicyDialog dialog = new PrivacyPolicyDialog();
        // DispatchHolder 0 handles the dialog's answer.
        dialog.presenter = new DispatchHolder(0, activity);
        dialog.show(activity.getSupportFragmentManager(), null);
    }

    /** The server accepted the login: the screen reports success; it closes once data is loaded. */
    public static void finishLogin(LoginActivity activity) {
        // Only sets the result code. The screen itself is not finished here.
        activity.setResult(Activity.RESULT_OK);
        // Both fields drop focus.
        activity.accountInput.clearFocus();
        activity.passwordInput.clearFocus();
    }
}

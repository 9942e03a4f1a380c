/*
 * Runs the registration screen. onCreate wires the fields and listeners and shows the consent
 * state stored in UserSession. The register button is the single path to registering: accepting
 * the policy dialog replays its click. Once the server accepts the registration, onRegistered
 * takes one of two paths. If the user has points, it uploads them and leaves closing the screen to
 * the response handler. Otherwise it broadcasts "RegistSuccess", which the login screen listens
 * for, and closes at once.
 */
package com.dallevia.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dallevia.common.BaseActivity;
import com.dallevia.pomodoro.R;

import account.PasswordVisibilityToggleListener;
import account.PrivacyPolicyDialog;
import account.RegisterClickListener;
import account.RegistClickListener;
import app.UserSession;
import app.async.TaskRunnable;
import app.core.AppDispatcher;
import app.support.DateScreenUtils;
import app.support.HttpClientHolder;
import app.support.ReminderAnalytics;
import app.support.ServerUrlSwitcher;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Registration screen: account and password, register button (RegisterClickListener) and the
 * privacy-policy consent check (RegistClickListener 1, prompt for any other action).
 */
public class RegistActivity extends BaseActivity {
    public Button registerButton;
    public ImageView policyCheckbox;
    public EditText accountInput;
    public EditText passwordInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
        Toolbar toolbar = (Toolbar) findViewById(R.id.regist_toolbar);
        toolbar.setNavigationOnClickListener(new RegistClickListener(this, 0));
        this.accountInput = (EditText) findViewById(R.id.regist_username);
        this.passwordInput = (EditText) findViewById(R.id.regist_password);
        ImageButton hidePasswordButton = (ImageButton) findViewById(R.id.hide_password_btn);
        // Mode 1 of the shared visibility toggle; the login screen passes 0 for its own password
        // field.
        hidePasswordButton.setOnClickListener(new PasswordVisibilityToggleListener(hidePasswordButton, this.passwordInput, 1));
        this.registerButton = (Button) findViewById(R.id.regist_btn);
        this.registerButton.setOnClickListener(new RegisterClickListener(this, this.accountInput, this.passwordInput));
        this.policyCheckbox = (ImageView) findViewById(R.id.policy_check_btn);
        // The box mirrors the consent flag kept in UserSession, the same flag the login screen
        // reads, so consent given on either screen shows here.
        this.policyCheckbox.setImageDrawable(ContextCompat.getDrawable(this, UserSession.getInstance().isPolicyChecked() ? R.drawable.policy_checked : R.drawable.policy_unchecked));
        this.policyCheckbox.setOnClickListener(new RegistClickListener(this, 1));
        findViewById(R.id.policy_btn).setOnClickListener(new RegistClickListener(this, 2));
        // Focuses the account field and opens the keyboard once the screen is laid out.
        this.accountInput.postDelayed(new TaskRunnable(this, 14, this.accountInput), 300L);
    }

    /** Shows the message in a dialog with an OK button (TaskRunnable 15), from any thread. */
    public static void showMessage(RegistActivity activity, String message) {
        // Dialogs must be shown on the UI thread, so messages from network callbacks go through
        // runOnUiThread.
        activity.runOnUiThread(new TaskRunnable(activity, 15, message));
    }

    /** The privacy policy; accepting it checks the consent box and registers. */
    public static void showPolicyPrompt(RegistActivity activity) {
        PrivacyPolicyDialog dialog = new PrivacyPolicyDialog();
        // The presenter gets whether the policy was accepted; the flag is stored either way, so
        // declining also clears a previously given consent.
        dialog.presenter = result -> {
            UserSession.getInstance().setPolicyChecked(result);
            activity.policyCheckbox.setImageDrawable(ContextCompat.getDrawable(activity, result ? R.drawable.policy_checked : R.drawable.policy_unchecked));
            if (result) {
                // Accepting replays the register click, so the registration the user started goes
                // on with the same account and password fields.
                activity.registerButton.performClick();
            }
        };
        dialog.show(activity.getSupportFragmentManager(), null);
    }

    /**
     * Registered with a validity from the server: points collected before registering are
     * uploaded to the new account (AppDispatcher 10 then closes the screen); without points the
     * screen closes at once.
     */
    public static void onRegistered(RegistActivity activity) {
        // Only a total of exactly zero skips the upload; any other value, negative included, is
        // sent.
        if (UserSession.getInstance().getTotalPoints() != 0) {
            OkHttpClient.Builder builder = HttpClientHolder.newBuilder();
            builder.cookieJar(ReminderAnalytics.launchLogger);
            // Form fields: the total as a decimal string (25 points gives points=25), a fixed date
            // of "0" and the offset from DateScreenUtils.timezoneOffsetHours.
            FormBody body = new FormBody.Builder()
                    .add("points", String.valueOf(UserSession.getInstance().getTotalPoints()))
                    .add("date", "0")
                    .add("timezone", DateScreenUtils.timezoneOffsetHours())
                    .build();
            // The path is appended to whatever base ServerUrlSwitcher holds when registration
            // completes.
            Request request = new Request.Builder().url(ServerUrlSwitcher.currentServerUrl + "v62/user/point").post(body).build();
            builder.build().newCall(request).enqueue(new AppDispatcher(10, activity));
            // The call runs asynchronously; returning here keeps the screen open until
            // AppDispatcher 10 handles the response.
            return;
        }
        // The broadcast goes out before finish so the login screen's receiver closes it as well.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("RegistSuccess"));
        activity.finish();
    }
}

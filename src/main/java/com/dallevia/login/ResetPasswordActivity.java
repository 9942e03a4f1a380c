/*
 * Lets a user ask for a password reset by email. onCreate makes a new Volley queue and stores it
 * in a static field for ForgetPasswordClickListener. It wires the back arrow and the send button,
 * and the listener receives both the email field and the button. showError reports results in a
 * dialog from any thread.
 */
package com.dallevia.login;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.dallevia.common.BaseActivity;
import com.dallevia.pomodoro.R;

import account.ForgetPasswordClickListener;

/**
 * Forgotten password: the email field and the send button (ForgetPasswordClickListener), which
 * posts user/forget-password on this screen's own queue.
 */
public class ResetPasswordActivity extends BaseActivity {
    /**
     * Static and reassigned on every onCreate, so the most recently created screen's queue is the
     * one in use.
     */
    public static RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        requestQueue = Volley.newRequestQueue(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.reset_toolbar);
        toolbar.setNavigationOnClickListener(view -> {
            finish();
            // Called after finish so the slide animation applies to this screen's exit.
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        });
        EditText emailInput = (EditText) findViewById(R.id.reset_username);
        Button submitButton = (Button) findViewById(R.id.reset_btn);
        submitButton.setOnClickListener(new ForgetPasswordClickListener(this, emailInput, submitButton));
    }

    /** Shows the message in a dialog with an OK button, from any thread. */
    public static void showError(ResetPasswordActivity activity, String message) {
        // Request callbacks may run off the UI thread, so the dialog is posted there; its OK
        // button only dismisses it.
        activity.runOnUiThread(() -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(message);
            builder.setPositiveButton(activity.getString(R.string.OK), null);
            builder.show();
        });
    }
}

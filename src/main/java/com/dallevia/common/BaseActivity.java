package com.dallevia.common;

import androidx.appcompat.app.AppCompatActivity;

import com.dallevia.pomodoro.R;
import com.google.android.material.snackbar.Snackbar;

import app.ui.ViewClickHandler2;

/**
 * Base of the app's screens.
 */
public class BaseActivity extends AppCompatActivity {
    public static final int REQUEST_CODE = 1;

    /** An in-app update has been downloaded: offers to restart into it. */
    public void onUpdateDownloaded() {
        // The indefinite length keeps the offer on screen until the user taps it or it is
        // dismissed.
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), R.string.app_update_msg, Snackbar.LENGTH_INDEFINITE);
        // ViewClickHandler2 of kind 6 handles the restart tap.
        snackbar.setAction(R.string.app_update_reboot, new ViewClickHandler2(6, this));
        snackbar.show();
    }
}

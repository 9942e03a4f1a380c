package com.dallevia.settings;

import android.os.Bundle;
import android.view.View;

import com.dallevia.common.BaseActivity;
import com.dallevia.pomodoro.R;

import app.TaskRunnable;
import app.UserSession;
import app.support.PrefixedEditor;
import app.ui.MultiTypeAdapter;
import app.ui.callbacks2.ConfirmClickListener;

import java.util.ArrayList;

/**
 * The app whitelist of the lock-phone focus mode: TaskRunnable 13 scans the launcher apps on a
 * background thread and TaskRunnable 12 shows them (MultiTypeAdapter type 1, one switch per app).
 */
public class WhiteListActivity extends BaseActivity {
    public static int mode;
    /** ui.PurchaseToken{token = app label, orderId = package}, filled by TaskRunnable 13. */
    public ArrayList apps = new ArrayList();
    public MultiTypeAdapter adapter;
    public View progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_white_list);
        findViewById(R.id.back_btn).setOnClickListener(new ConfirmClickListener(18, this));
        progressBar = findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);
        // The launcher scan runs off the UI thread. adapter stays null until the apps are shown,
        // and onPause allows for that.
        new Thread(new TaskRunnable(13, this)).start();
    }

    /** The switches edit the adapter's JSON array of package names; it is stored as "WhiteList". */
    @Override
    protected void onPause() {
        super.onPause();
        // The list is saved on every pause, back included, so a switch change needs no save step.
        // Before the scan has shown the apps, nothing is written.
        if (adapter != null && adapter.extra != null) {
            ((PrefixedEditor) UserSession.getInstance().editor).putString("WhiteList", adapter.extra.toString()).apply();
        }
    }
}

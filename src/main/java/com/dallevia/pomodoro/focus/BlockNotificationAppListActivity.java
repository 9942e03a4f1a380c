package com.dallevia.pomodoro.focus;

import android.os.Bundle;
import android.view.View;

import com.dallevia.common.BaseActivity;
import com.dallevia.pomodoro.R;

import app.dispatch3.TaskDispatcher;
import app.ui.MultiTypeAdapter;
import app.ui2.ActionClickListener;

import java.util.ArrayList;

/**
 * Lists the launcher apps (TaskDispatcher 2 scans them on a background thread, 1 shows them) so
 * the user can pick the apps whose notifications are blocked during focus.
 */
public class BlockNotificationAppListActivity extends BaseActivity {
    /** Rows shown per page of the app list. */
    public static int ITEM_LIMIT = 20;
    /** ui.PurchaseToken{token = app label, orderId = package}, filled by TaskDispatcher 2. */
    public ArrayList apps = new ArrayList();
    public MultiTypeAdapter adapter;
    public View progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_block_notification_app_list);
        findViewById(R.id.back_btn).setOnClickListener(new ActionClickListener(20, this));
        progressBar = findViewById(R.id.progressBar);
        // The bar is made visible before the scan thread starts, because onCreate returns while
        // apps is still empty.
        progressBar.setVisibility(View.VISIBLE);
        // A plain thread with this activity as its argument: the scan keeps the activity
        // referenced until it ends, even after the screen is closed.
        new Thread(new TaskDispatcher(2, this)).start();
    }
}

package com.dallevia.pomodoro;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevia.common.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;

import app.ui.MainListAdapter;
import app.ui2.ActionClickListener;

/**
 * The permissions a focus mode needs (extra "FocusMode": 1 lock phone: overlay and notification
 * access; 2 block apps: usage access, overlay and notification access; 5 block notifications:
 * notification access). Each row (MainListAdapter) opens its settings screen through
 * PermissionClickListener (0 usage, 1 overlay, 2 notification access); coming back redraws the rows.
 * Back is ActionClickListener 14.
 */
public class PermissionInfoActivity extends BaseActivity {
    public MainListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_info);
        findViewById(R.id.back_btn).setOnClickListener(new ActionClickListener(14, this));
        // A missing extra counts as mode 1.
        int focusMode = getIntent().getIntExtra("FocusMode", 1);
        ArrayList permissions;
        // Modes other than 2 and 5 all get the mode-1 list (overlay and notification access).
        if (focusMode == 2) {
            permissions = new ArrayList(Arrays.asList(0, 1, 2));
        } else if (focusMode == 5) {
            permissions = new ArrayList(Arrays.asList(2));
        } else {
            permissions = new ArrayList(Arrays.asList(1, 2));
        }
        adapter = new MainListAdapter(MainListAdapter.PERMISSIONS);
        adapter.context = this;
        // Items are the permission kinds 0, 1 and 2 that PermissionClickListener opens.
        adapter.items = permissions;
        RecyclerView list = findViewById(R.id.permission_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The rows are redrawn on every return, so a permission granted in settings shows at once.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result from a settings screen also redraws the rows; the request and result codes are
        // not checked.
        adapter.notifyDataSetChanged();
    }
}

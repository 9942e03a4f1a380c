package com.dallevia.settings;

import android.os.Bundle;

import com.dallevia.common.BaseActivity;
import com.dallevia.pomodoro.R;

import app.ui.callbacks2.ConfirmClickListener;

/**
 * Project management: order, hide and show projects (MainListAdapter rows, ItemClickListener 1, ItemClickListener2).
 */
public class ProjectManagmentActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_managment);
        findViewById(R.id.back_btn).setOnClickListener(new ConfirmClickListener(10, this));
    }
}

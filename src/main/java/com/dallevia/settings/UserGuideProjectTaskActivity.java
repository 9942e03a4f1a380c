/*
 * A static guide page about projects and tasks, made of its layout resource and a back button with
 * nothing else set in code.
 */
package com.dallevia.settings;

import android.os.Bundle;

import com.dallevia.common.BaseActivity;
import com.dallevia.pomodoro.R;

import app.ui.callbacks2.ConfirmClickListener;

/**
 * User guide page: projects and tasks (GuideAdapter topic 1).
 */
public class UserGuideProjectTaskActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_guide_project_task);
        findViewById(R.id.back_btn).setOnClickListener(new ConfirmClickListener(16, this));
    }
}

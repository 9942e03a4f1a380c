package com.dallevia.settings.permission;

import android.os.Bundle;

import com.dallevia.common.BaseActivity;
import com.dallevia.pomodoro.R;

import app.ui.callbacks2.ConfirmClickListener;

/**
 * Permission guide of the focus modes (battery optimisation exemption: ConfirmClickListener 22 on
 * its list adapter).
 */
public class PermissionActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        findViewById(R.id.back_btn).setOnClickListener(new ConfirmClickListener(21, this));
    }
}

/*
 * A text-only explanation screen: its content is entirely the inflated layout, and the only code
 * wires the back button.
 */
package com.dallevia.settings;

import android.os.Bundle;

import com.dallevia.common.BaseActivity;
import com.dallevia.pomodoro.R;

import app.ui.callbacks2.ConfirmClickListener;

/**
 * Explains the notification whitelist of the focus modes.
 */
public class WhiteListNotificationActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_white_list_notification);
        findViewById(R.id.back_btn).setOnClickListener(new ConfirmClickListener(19, this));
    }
}

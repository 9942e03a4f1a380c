/*
 * Shows the contact page, where the back button is the only control wired in code.
 */
package com.dallevia.settings;

import android.os.Bundle;

import com.dallevia.common.BaseActivity;
import com.dallevia.pomodoro.R;

import app.ui.callbacks2.ConfirmClickListener;

/**
 * Contact page of the settings menu (SettingsClickListener).
 */
public class ContactDevelopActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_develop);
        // Kind 3 of the shared confirm listener serves this page's back button.
        findViewById(R.id.back_btn).setOnClickListener(new ConfirmClickListener(3, this));
    }
}

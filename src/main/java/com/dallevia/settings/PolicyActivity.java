/*
 * Displays a title and a body text handed over as extras in the launching intent, under a back
 * button.
 */
package com.dallevia.settings;

import android.os.Bundle;
import android.widget.TextView;

import com.dallevia.common.BaseActivity;
import com.dallevia.pomodoro.R;

import app.ui.callbacks2.ConfirmClickListener;

/**
 * Shows a policy text passed as the string extras "title" and "desc" (SettingsClickListener).
 */
public class PolicyActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
        // setContentView must run before this and the text lookups, because findViewById searches
        // the inflated layout and finds nothing before it.
        findViewById(R.id.back_btn).setOnClickListener(new ConfirmClickListener(6, this));
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.desc)).setText(getIntent().getStringExtra("desc"));
    }
}

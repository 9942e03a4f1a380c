package com.dallevia.settings;

import android.os.Bundle;

import com.dallevia.common.BaseActivity;
import com.dallevia.pomodoro.R;

import app.ui.callbacks2.ConfirmClickListener;

/**
 * General settings (rows of MultiTypeAdapter type 2).
 */
public class GeneralActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general);
        findViewById(R.id.back_btn).setOnClickListener(new ConfirmClickListener(5, this));
    }
}

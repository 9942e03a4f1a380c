/*
 * A static guide page on the pomodoro technique; apart from the back button, everything it shows
 * comes from its layout resource.
 */
package com.dallevia.settings;

import android.os.Bundle;

import com.dallevia.common.BaseActivity;
import com.dallevia.pomodoro.R;

import app.ui.callbacks2.ConfirmClickListener;

/**
 * User guide page: the pomodoro technique (GuideAdapter topic 0).
 */
public class UserGuidePomodoroTechActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_guide_pomodoro_tech);
        findViewById(R.id.back_btn).setOnClickListener(new ConfirmClickListener(15, this));
    }
}

/*
 * A static guide page about the pomodoro screen: it only inflates its layout and wires the back
 * button, so all its content lives in the layout resource.
 */
package com.dallevia.settings;

import android.os.Bundle;

import com.dallevia.common.BaseActivity;
import com.dallevia.pomodoro.R;

import app.ui.callbacks2.ConfirmClickListener;

/**
 * User guide page: the pomodoro screen (GuideAdapter topic 6).
 */
public class UserGuidePomodoroActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_guide_pomodoro);
        findViewById(R.id.back_btn).setOnClickListener(new ConfirmClickListener(14, this));
    }
}

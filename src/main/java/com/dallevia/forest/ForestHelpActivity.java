/*
 * Shows the forest help layout and attaches to its back button an ActionClickListener built with
 * code 5 and this activity; nothing else happens on creation.
 */
package com.dallevia.forest;

import android.os.Bundle;

import com.dallevia.common.BaseActivity;
import com.dallevia.pomodoro.R;

import app.ui2.ActionClickListener;

/**
 * Help page of the forest screen (opened by ForestNavClickListener 1).
 */
public class ForestHelpActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forest_help);
        findViewById(R.id.back_btn).setOnClickListener(new ActionClickListener(5, this));
    }
}

package com.dallevia.project;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.dallevia.common.BaseActivity;

import app.runner.DispatchRunnable;
import app.ui3.ViewHelper;

/**
 * The launcher entry: shows the splash screen, then forwards its intent to the main screen.
 */
public class LauncherActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        new ViewHelper(this).applySplashTheme();
        super.onCreate(savedInstanceState);
        new Handler(Looper.getMainLooper()).post(new DispatchRunnable(15, this));
    }
}

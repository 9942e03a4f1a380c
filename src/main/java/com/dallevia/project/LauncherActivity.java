package com.dallevia.project;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.dallevia.common.BaseActivity;

import app.runner.DispatchRunnable;
import app.support.ServerUrlSwitcher;
import app.ui3.ViewHelper;

/**
 * The launcher entry: shows the splash screen, probes the servers, then forwards its intent to the
 * main screen.
 */
public class LauncherActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The splash theme must be set before super.onCreate, so the window is built with it.
        new ViewHelper(this).applySplashTheme();
        super.onCreate(savedInstanceState);
        // Each start probes the servers; the fastest that answers is used from then on.
        ServerUrlSwitcher.getInstance().probeServers();
        // This is posted rather than run, so forwarding happens after onCreate returns. The server
        // probe has only been started by then, not finished.
        new Handler(Looper.getMainLooper()).post(new DispatchRunnable(15, this));
    }
}

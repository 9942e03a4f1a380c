// Stand-in for Alipay SDK's H5 pay web view container under its R8 name: a WebView with a back button (a_4), an exit button (c) and a refresh button; x is its window controller (d_2), y its listener.
package com.alipay.sdk.m.c0;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import h3.m_2;

public class e_2 extends LinearLayout {
    public static final Handler A = new Handler(Looper.getMainLooper());
    /** The window controller (a d_2). */
    public Object x;
    /** The listener of the buttons (a d_2). */
    public m_2 y;
    public final View a_4;
    public final View c;
    public final Button refreshButton;
    public final WebView webView;

    public e_2(Context context) {
        super(context);
        setOrientation(VERTICAL);
        a_4 = new Button(context);
        c = new Button(context);
        refreshButton = new Button(context);
        refreshButton.setVisibility(View.GONE);
        webView = new WebView(context);
        refreshButton.setOnClickListener(v -> webView.reload());
        addView(a_4);
        addView(c);
        addView(refreshButton);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    public View getRefreshButton() {
        return refreshButton;
    }

    /** Loads a web page. */
    public void b(String url) {
        webView.loadUrl(url);
    }
}

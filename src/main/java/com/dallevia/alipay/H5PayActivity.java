package com.dallevia.alipay;

import android.os.Bundle;
import android.webkit.WebView;

import com.dallevia.common.BaseActivity;
import com.dallevia.pomodoro.R;

import app.web.H5WebViewClient;

/**
 * Web page of the Alipay H5 payment: loads the "url" extra; H5WebViewClient 0 hands pay links to
 * the pay SDK (ViewHelper.onPayResult loads its answer here; ConfirmDialogAction 1 closes it).
 */
public class H5PayActivity extends BaseActivity {
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5_pay);
        webView = findViewById(R.id.web_view);
        // The client is set before the first load so links on the very first page already pass
        // through it.
        webView.setWebViewClient(new H5WebViewClient(this, 0));
        String url = getIntent().getStringExtra("url");
        // Without a "url" extra nothing is loaded and the page stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}

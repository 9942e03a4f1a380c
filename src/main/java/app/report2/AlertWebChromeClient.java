package app.report2;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

//
//  以对话框显示网页中的 Javascript alert
//
public final class AlertWebChromeClient extends WebChromeClient {
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Shows the page's alert text in a non-cancelable dialog with one confirm button.
        u4.m_2 builder = new u4.m_2(view.getContext());
        e.b_2 params = (e.b_2) builder.c;
        params.f = message;
        builder.j("确定", null);
        params.m = false;
        builder.b().show();
        // The result is confirmed right after show, so the page script continues without waiting
        // for the button.
        result.confirm();
        return true;
    }
}

/*
 * Shows each JavaScript alert from a WebView as a native dialog with one confirm button that back
 * cannot dismiss, then confirms the JsResult at once.
 */
package app.report2;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

//
//  以对话框显示网页中的 Javascript alert
//
public final class AlertWebChromeClient extends WebChromeClient {
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
        builder.setMessage(message);
        builder.setPositiveButton("确定", null);
        builder.setCancelable(false);
        builder.create().show();
        result.confirm();
        // Returning true tells the WebView the alert is handled, so the page script resumes
        // without waiting for the tap.
        return true;
    }
}

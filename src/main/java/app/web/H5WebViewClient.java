/*
 * Provides one WebViewClient shared by several web screens, where kind selects the behaviour and
 * the class that target is cast to: 0 for a pay activity, 1 for an e_2 view whose x field is a d_2
 * window, and 2 for the history report activity. Kind 1 callbacks all synchronize on that same
 * d_2, log load and error events through StatLogger, show the refresh button, route clicked URLs
 * and serve mapped local files from LocalWebPayHolder.config. Kind 2 shows a progress bar while a
 * WebView tagged "0" loads, then asks the activity to load the day, week or month report.
 * Callbacks without a matching case fall back to WebViewClient defaults.
 */
package app.web;

import a.H5Utils;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.MimeTypeMap;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.m.c0.d_2;
import com.alipay.sdk.m.c0.e_2;
import com.dallevia.alipay.H5PayActivity;
import com.dallevia.report.ShowHistoryReportActivity;

import app.support.ReminderNotifier;

import g4.LocalWebPayConfig;
import g4.LocalWebPayHolder;

import java.io.File;
import java.io.FileInputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.Executor;

import o7.ErrorReporter;


import app.ui3.ViewHelper;

import app.dispatch.SslErrorTask;

import x3.DebugLog;
import x3.StatLogger;

public final class H5WebViewClient extends WebViewClient {
    /**
     * Only 0, 1 and 2 are handled; in shouldOverrideUrlLoading every kind other than 0 and 1 takes
     * the report-activity branch and casts target to ShowHistoryReportActivity.
     */
    public final int kind;
    /**
     * Typed as KeyEvent.Callback because both Activity and View implement it, and each kind casts
     * it back to its concrete class.
     */
    public final KeyEvent.Callback target;

    public H5WebViewClient(KeyEvent.Callback object, int i) {
        kind = i;
        this.target = object;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        switch (kind) {
            case 1:
                e_2 h5View = (e_2) this.target;
                d_2 webWindow = (d_2) h5View.x;
                // Locking on the shared d_2 keeps the kind-1 callbacks from running their window
                // work at the same time.
                synchronized (webWindow) {
                    // The event value is elapsed realtime, a "|" separator and the formatted URL;
                    // "h5ldd" is used here on finish and "h5ld" on start.
                    StatLogger.logEvent(webWindow.w, "biz", "h5ldd", new StringBuilder().append(SystemClock.elapsedRealtime()).append("|").append(H5Utils.formatUrl(url)).toString());
                    webWindow.k();
                    // 0 is View.VISIBLE.
                    h5View.getRefreshButton().setVisibility(0);
                }
                return;
            case 2:
                ShowHistoryReportActivity showHistoryReportActivity = (ShowHistoryReportActivity) this.target;
                // Only a WebView whose tag equals the string "0" reacts, so untagged views or
                // other tags leave the page as it is.
                if (view.getTag() != null && view.getTag().equals("0")) {
                    // 8 is View.GONE.
                    showHistoryReportActivity.progressBar.setVisibility(8);
                    // shareType 0 loads the day report honouring the hide-task-name box, 1 loads
                    // the week ("w") and 2 the month ("m") with that option false, and any other
                    // value loads nothing.
                    if (showHistoryReportActivity.shareType == 0) {
                        ShowHistoryReportActivity.loadDayReport(showHistoryReportActivity, showHistoryReportActivity.dailyDate, showHistoryReportActivity.hideTaskNameCheckBox.isChecked());
                    }
                    if (showHistoryReportActivity.shareType == 1) {
                        Date date = showHistoryReportActivity.weekStartDate;
                        ShowHistoryReportActivity.loadPeriodReport(showHistoryReportActivity, date, "w", false);
                    }
                    if (showHistoryReportActivity.shareType == 2) {
                        Date date2 = showHistoryReportActivity.monthStartDate;
                        ShowHistoryReportActivity.loadPeriodReport(showHistoryReportActivity, date2, "m", false);
                        return;
                    }
                    return;
                }
                return;
            default:
                super.onPageFinished(view, url);
                return;
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        switch (kind) {
            case 1:
                d_2 webWindow = (d_2) ((e_2) this.target).x;
                synchronized (webWindow) {
                    StatLogger.logEvent(webWindow.w, "biz", "h5ld", new StringBuilder().append(SystemClock.elapsedRealtime()).append("|").append(H5Utils.formatUrl(url)).toString());
                    // An empty URL or one ending in ".apk" is only logged and skips k().
                    if (!TextUtils.isEmpty(url) && !url.endsWith(".apk")) {
                        webWindow.k();
                    }
                }
                super.onPageFinished(view, url);
                return;
            case 2:
                if (view.getTag() != null && view.getTag().equals("0")) {
                    ((ShowHistoryReportActivity) this.target).progressBar.setVisibility(0);
                    return;
                }
                return;
            default:
                super.onPageStarted(view, url, favicon);
                return;
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        switch (kind) {
            case 0:
                // URLs without an "http" prefix are neither loaded nor passed on, because the
                // method still returns true.
                if (url.startsWith("http") || url.startsWith("https")) {
                    PayTask payTask = new PayTask((H5PayActivity) this.target);
                    // When the SDK does not take over the URL, it is loaded in this same WebView.
                    if (!payTask.payInterceptorWithUrl(url, true, new ViewHelper(this, 3, view))) {
                        view.loadUrl(url);
                    }
                }
                return true;
            case 1:
                d_2 webWindow = (d_2) ((e_2) this.target).x;
                synchronized (webWindow) {
                    if (!TextUtils.isEmpty(url)) {
                        Activity activity = webWindow.a_4;
                        // With no activity the URL is consumed without any action.
                        if (activity == null) {
                            return true;
                        }
                        // H5Utils gets the first chance, and a true result ends handling here.
                        if (H5Utils.interceptUrl(activity, url, webWindow.w)) {
                            return true;
                        }
                        // For bridge URLs only the part after the scheme prefix is passed to g().
                        if (url.startsWith("alipayjsbridge://")) {
                            webWindow.g(url.substring("alipayjsbridge://".length()));
                        } else if (TextUtils.equals(url, "sdklite://h5quit")) {
                            webWindow.d(false);
                        } else {
                            // http and https links stay inside the window through z.b(), and other
                            // schemes go to an ACTION_VIEW intent; a failure such as no app
                            // handling the intent is reported, not thrown.
                            if (url.startsWith("http://") || url.startsWith("https://")) {
                                webWindow.z.b(url);
                            } else {
                                try {
                                    Intent intent = new Intent();
                                    intent.setAction("android.intent.action.VIEW");
                                    intent.setData(Uri.parse(url));
                                    activity.startActivity(intent);
                                } catch (Throwable th) {
                                    if (webWindow.w != null) {
                                        webWindow.w.errorReporter.report("biz", th.getClass().getSimpleName(), ErrorReporter.stackTrace(th));
                                    }
                                }
                            }
                        }
                        // Every non-empty URL is consumed, so only an empty URL reaches the super
                        // call below.
                        return true;
                    }
                }
                return super.shouldOverrideUrlLoading(view, url);
            default:
                // Only this exact string, including the trailing slash, is blocked; it shows a
                // long toast (1 is LENGTH_LONG) and cancels navigation.
                if (!url.equals("http://www.google.com/")) {
                    return super.shouldOverrideUrlLoading(view, url);
                }
                Toast.makeText((ShowHistoryReportActivity) this.target, "国内不能访问google,拦截该url", 1).show();
                return true;
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String str) {
        WebResourceResponse shouldInterceptRequest;
        WebResourceResponse webResourceResponse;
        switch (kind) {
            case 0:
                shouldInterceptRequest = super.shouldInterceptRequest(view, str);
                return shouldInterceptRequest;
            case 1:
                // Returning null lets the WebView fetch the resource from the network as usual.
                LocalWebPayConfig localWebPayConfig = LocalWebPayHolder.config;
                if (!localWebPayConfig.isEnabled()) {
                    webResourceResponse = null;
                } else {
                    String c2;
                    if (localWebPayConfig.isEnabled()) {
                        // Look the page up without its query string
                        String pageUrl;
                        int indexOf;
                        // 63 is '?', so "page.html?a=1" is looked up as "page.html", while the
                        // original URL is kept for logging.
                        if (!TextUtils.isEmpty(str) && (indexOf = str.indexOf(63)) != -1) {
                            pageUrl = str.substring(0, indexOf);
                        } else {
                            pageUrl = str;
                        }
                        // The map yields a file name relative to baseDir, and a missing or empty
                        // entry yields "", so nothing is intercepted.
                        if (!TextUtils.isEmpty((String) localWebPayConfig.urlToFile.get(pageUrl))) {
                            c2 = localWebPayConfig.baseDir + "/" + (String) localWebPayConfig.urlToFile.get(pageUrl);
                        } else {
                            DebugLog.d("LocalWebPayManager", "getLocalFilePath get null, url\uff1a" + str);
                            c2 = "";
                        }
                    } else {
                        c2 = "";
                    }
                    DebugLog.d("LocalWebPayManager", "getLocalFilePath result:" + c2);
                    webResourceResponse = null;
                    if (!TextUtils.isEmpty(c2)) {
                        File file = new File(c2);
                        // A mapped file that does not exist on disk also falls back to the
                        // network.
                        if (file.exists()) {
                            try {
                                FileInputStream fileInputStream = new FileInputStream(file);
                                // The MIME type comes from the text after the last dot, so
                                // "pay.js" gives "js"; with no dot the whole path is used, and an
                                // unknown extension gives a null type.
                                String mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(c2.substring(c2.lastIndexOf(".") + 1));
                                HashMap hashMap = new HashMap();
                                // A wildcard CORS header lets pages from any origin read the
                                // locally served file.
                                hashMap.put("Access-Control-Allow-Origin", "*");
                                // The stream is handed to the WebView inside the response, and
                                // UTF-8 is declared whatever the file holds.
                                WebResourceResponse webResourceResponse2 = new WebResourceResponse(mimeTypeFromExtension, "UTF-8", fileInputStream);
                                webResourceResponse2.setResponseHeaders(hashMap);
                                webResourceResponse = webResourceResponse2;
                            } catch (Throwable th) {
                                DebugLog.e(th);
                            }
                        }
                    }
                    if (webResourceResponse != null) {
                        DebugLog.d("mspl", "shouldInterceptRequest return not null, url=" + str);
                    }
                }
                return webResourceResponse;
            default:
                shouldInterceptRequest = super.shouldInterceptRequest(view, str);
                return shouldInterceptRequest;
        }
    }

    @Override
    public void onScaleChanged(WebView view, float oldScale, float newScale) {
        // Every kind, including the unlisted ones, defers to the default scaling behaviour.
        switch (kind) {
            case 0:
            default:
                super.onScaleChanged(view, oldScale, newScale);
                return;
            case 1:
                super.onScaleChanged(view, oldScale, newScale);
                return;
            case 2:
                super.onScaleChanged(view, oldScale, newScale);
                return;
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        switch (kind) {
            case 0:
            default:
                super.onReceivedError(view, errorCode, description, failingUrl);
                return;
            case 1:
                e_2 h5View = (e_2) this.target;
                d_2 webWindow = (d_2) h5View.x;
                synchronized (webWindow) {
                    // The window's x flag is set before the error code and failing URL are logged.
                    webWindow.x = true;
                    StatLogger.logError(webWindow.w, "net", "webError", "onReceivedError:" + errorCode + "|" + failingUrl);
                    h5View.getRefreshButton().setVisibility(0);
                }
                super.onReceivedError(view, errorCode, description, failingUrl);
                return;
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        switch (kind) {
            case 0:
            default:
                super.onReceivedSslError(view, handler, error);
                return;
            case 1:
                d_2 webWindow = (d_2) ((e_2) this.target).x;
                // For kind 1, super is not called, so WebViewClient's default cancel does not run;
                // SslErrorTask on the UI thread receives the handler.
                synchronized (webWindow) {
                    Activity activity = webWindow.a_4;
                    if (activity != null) {
                        StatLogger.logError(webWindow.w, "net", "SSLError", "2-" + error);
                        activity.runOnUiThread(new SslErrorTask(webWindow, activity, handler, 11));
                    }
                }
                return;
        }
    }
}

// Stand-in for the target of app.TaskRunnable's default case (an R8-merged library runnable that reloads a web page; nothing in the app posts it): holds the WebView it reloads.
package tasks;

import android.webkit.WebView;

public class ReloadHandler {
    public WebView activity;

    public ReloadHandler(WebView activity) {
        this.activity = activity;
    }
}

// Stand-in for Alipay SDK's H5 URL helpers (R8 package a).
package a;

import android.app.Activity;

import com.alipay.sdk.sys.BizContext;

public final class H5Utils {
    private H5Utils() {}

    /** The URL without its query string (as logged with page events). */
    public static String formatUrl(String url) {
        if (url == null) {
            return "";
        }
        int query = url.indexOf('?');
        return query == -1 ? url : url.substring(0, query);
    }

    /** Alipay would take over its own app links here; the stand-in never does. */
    public static boolean interceptUrl(Activity activity, String url, BizContext context) {
        return false;
    }
}

// Stand-in for Firebase measurement internal: the listener measurement hands logged events to (bundle and app id).
package app.dispatch2;

import android.os.Bundle;

public interface EventInterceptor {
    void onAnalyticsEvent(Bundle params, String appId);
}

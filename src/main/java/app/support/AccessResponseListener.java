/*
 * Volley success callback for one server probe that turns the JSON reply into a delay for its URL.
 * A status of 0 stores the round-trip time, while status -1 or a null or unparsable body stores
 * Integer.MAX_VALUE as unreachable. Every path then calls selectFastestServer so the answer is
 * counted.
 */
package app.support;

import com.android.volley.Response;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dallevia.common.BaseApplication;

import org.json.JSONException;
import org.json.JSONObject;

public final class AccessResponseListener implements Response.Listener<String> {
    public final ServerUrlSwitcher owner;
    public final String serverUrl;
    /**
     * Wall-clock time when the probe was queued; the delay is measured from here.
     */
    public final long startTime;
    public final long[] serverDelays;

    public AccessResponseListener(ServerUrlSwitcher owner, String serverUrl, long timestamp, long[] serverDelays) {
        this.owner = owner;
        this.serverUrl = serverUrl;
        this.startTime = timestamp;
        this.serverDelays = serverDelays;
    }

    @Override
    public final void onResponse(String data) {
        String url = this.serverUrl;
        long[] delays = this.serverDelays;
        ServerUrlSwitcher owner = this.owner;
        if (data != null) {
            try {
                JSONObject json = new JSONObject(data);
                int status = json.getInt("status");
                if (status == 0) {
                    // Example: queued at 1000 ms and answered at 1250 ms stores 250 in the slot
                    // for this URL.
                    ServerUrlSwitcher.recordDelay(owner, url, System.currentTimeMillis() - startTime, delays);
                }
                if (status == -1) {
                    FirebaseAnalytics.getInstance(BaseApplication.context).logEvent("IP地址切换一数据库服务器无法访问", null);
                    ServerUrlSwitcher.recordDelay(owner, url, Integer.MAX_VALUE, delays);
                }
                // Any other status records nothing, so the slot keeps its earlier value, yet the
                // answer is still counted.
                ServerUrlSwitcher.selectFastestServer(owner, delays);
            } catch (JSONException e) {
                e.printStackTrace();
                ServerUrlSwitcher.recordDelay(owner, url, Integer.MAX_VALUE, delays);
                ServerUrlSwitcher.selectFastestServer(owner, delays);
            }
        } else {
            ServerUrlSwitcher.recordDelay(owner, url, Integer.MAX_VALUE, delays);
            ServerUrlSwitcher.selectFastestServer(owner, delays);
        }
    }
}

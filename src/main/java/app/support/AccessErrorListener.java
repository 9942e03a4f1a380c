/*
 * Volley error callback for one server probe. Any failed request marks its URL as unreachable,
 * then lets ServerUrlSwitcher count the answer and, once the round is complete, pick the fastest
 * host.
 */
package app.support;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class AccessErrorListener implements Response.ErrorListener {
    public final ServerUrlSwitcher owner;
    public final String serverUrl;
    public final long[] serverDelays;

    public AccessErrorListener(ServerUrlSwitcher owner, String serverUrl, long[] serverDelays) {
        this.owner = owner;
        this.serverUrl = serverUrl;
        this.serverDelays = serverDelays;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        error.getLocalizedMessage();
        ServerUrlSwitcher owner = this.owner;
        String url = this.serverUrl;
        long[] delays = this.serverDelays;
        // Integer.MAX_VALUE is the unreachable marker that the fastest-host scan skips.
        ServerUrlSwitcher.recordDelay(owner, url, Integer.MAX_VALUE, delays);
        ServerUrlSwitcher.selectFastestServer(owner, delays);
    }
}

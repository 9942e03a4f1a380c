/*
 * Chooses which of two sync hosts to use by timing a probe to each. probeServers queues one
 * request per URL, and each reply or error writes a delay into the shared delays array through
 * recordDelay, then calls selectFastestServer. That call counts answers in currentIndex until
 * every URL has answered once and then starts a second probe round. From then on it saves all
 * delays and points the static currentServerUrl at the quickest reachable host.
 */
package app.support;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dallevia.common.BaseApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.UserSession;
import app.collections.CrashLogger;
import util.StringUtils;

public final class ServerUrlSwitcher {
    public static ServerUrlSwitcher instance;
    /**
     * Each host can be overridden with a system property; otherwise the default URL is used.
     */
    private static final String CHINA_SITE = System.getProperty("server.site", "https://www.sync-host.example/");
    private static final String HONG_KONG_SITE = System.getProperty("server.mirror", "https://mirror.sync-host.example/");
    public long[] delays;
    public String[] serverUrls;
    public int currentIndex;
    /**
     * Read directly by callers; it starts at the first host.
     */
    public static String currentServerUrl = CHINA_SITE;

    /**
     * Writes duration into every slot whose URL equals url, and a URL not in serverUrls changes
     * nothing. Example: url equal to serverUrls[1] sets delays[1].
     */
    public static void recordDelay(ServerUrlSwitcher switcher, String url, long duration, long[] delays) {
        for (int i = 0;; ++i) {
            if (i >= switcher.serverUrls.length)
                break;
            else if (url.equals(switcher.serverUrls[i]))
                delays[i] = duration;
        }
    }

    /**
     * Answers of the first round are only counted; once all of them are in, the servers are
     * probed again and later answers store the delays and switch to the fastest server.
     */
    public static void selectFastestServer(ServerUrlSwitcher switcher, long[] accessResps) {
        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(BaseApplication.context);
        int currentIndex = switcher.currentIndex;
        String[] serverUrls = switcher.serverUrls;
        if (currentIndex >= serverUrls.length) {
            long fastestDelayTime = Integer.MAX_VALUE;
            int fastestIndex = -1;
            try {
                JSONArray delays = new JSONArray();
                for (int i = 0; i < accessResps.length; i++) {
                    JSONObject jSONObject = new JSONObject();
                    // Each element is a one-key object mapping a URL to its delay. For example, a
                    // 250 ms first host and an unreachable second give objects holding 250 and
                    // 2147483647; these are saved as ServersDelay before the scan.
                    jSONObject.put(serverUrls[i], accessResps[i]);
                    delays.put(jSONObject);
                }
                ((PrefixedEditor) UserSession.getInstance().editor).putString("ServersDelay", delays.toString()).apply();
                delays.toString();
                for (int j = 0; j < accessResps.length; j++) {
                    long delay = accessResps[j];
                    // a server that has not answered yet
                    if (delay == 0) {
                        return;
                    }
                    // Unreachable slots are skipped, and the strict < keeps the earlier index on a
                    // tie. Example: {300, 120} picks index 1.
                    if (delay != Integer.MAX_VALUE && delay < fastestDelayTime) {
                        fastestIndex = j;
                        fastestDelayTime = delay;
                    }
                }

                long firstDelay = accessResps[0];
                long secondDelay = accessResps[1];

                // Only indexes 0 and 1 change currentServerUrl. When every host is unreachable,
                // the current URL stays as it was and only an analytics event is sent.
                if (fastestIndex != -1) {
                    if (fastestIndex == 0) {
                        currentServerUrl = CHINA_SITE;
                        instance.logEvent("IP地址切换一中国服务器", null);
                    } else if (fastestIndex == 1) {
                        currentServerUrl = HONG_KONG_SITE;
                        instance.logEvent("IP地址切换一香港服务器", null);
                    }
                } else {
                    instance.logEvent("IP地址切换一所有服务器无法访问", null);
                }
                return;
            } catch (JSONException e) {
                CrashLogger.log(e);
                return;
            }
        }
        // Counting phase: each answer moves the index on by one, and when it reaches the URL count
        // a second probe round starts. Example with two URLs: 0 → 1, then 1 → 2 calls
        // probeServers.
        int nextIndex = currentIndex + 1;
        switcher.currentIndex = nextIndex;
        if (nextIndex == serverUrls.length) {
            switcher.probeServers();
        }
    }

    /**
     * Lazily builds the shared switcher with both hosts, one zeroed delay slot per host and the
     * answer count at 0.
     */
    public static ServerUrlSwitcher getInstance() {
        if (instance == null) {
            ServerUrlSwitcher serverUrlSwitcher = new ServerUrlSwitcher();
            serverUrlSwitcher.serverUrls = new String[]{CHINA_SITE, HONG_KONG_SITE};
            serverUrlSwitcher.delays = new long[2];
            serverUrlSwitcher.currentIndex = 0;
            instance = serverUrlSwitcher;
        }
        return instance;
    }

    public final void probeServers() {
        for (int i = 0; i < this.serverUrls.length; ++i) {
            String url = this.serverUrls[i];
            long[] delays = this.delays;
            long currentTimeMillis = System.currentTimeMillis();
            String accessUrl = StringUtils.concat(url, "v65/access");
            AccessResponseListener okResp = new AccessResponseListener(this, url, currentTimeMillis, delays);
            AppUtils.addToRequestQueue(new PlainCacheStringRequest(0, accessUrl, okResp, new AccessErrorListener(this, url, delays)));
        }
    }

    /** Switches to the server after the current one, wrapping around at the end. */
    public final void toggleServer() {
        // Doubling the list lets the element after a match be read without wrapping the index.
        // Example with {A, B}: the cycle is {A, B, A, B}, so a current B is found at 1 and becomes
        // cycle[2], which is A. A current URL that matches no slot is left unchanged.
        int length = this.serverUrls.length;
        int doubledLength = length * 2;
        String[] cycle = new String[doubledLength];
        int i = 0;
        for (int j = 0; j < length; j++) {
            cycle[j] = this.serverUrls[j];
        }
        for (int j = 0; j < length; j++) {
            cycle[length + j] = this.serverUrls[j];
        }
        while (i < doubledLength) {
            if (currentServerUrl.equals(cycle[i])) {
                i++;
                currentServerUrl = cycle[i];
                return;
            }
            i++;
        }
    }
}

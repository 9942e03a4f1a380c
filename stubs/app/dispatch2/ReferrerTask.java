// Stand-in for Firebase measurement internal: the worker-thread part of reading a campaign referrer from an activity's intent (campaign events are not logged by the stand-in).
package app.dispatch2;

import android.net.Uri;

public class ReferrerTask implements Runnable {
    private final Object owner;
    private final boolean firstCreate;
    private final Uri data;
    private final String source;
    private final String referrer;

    public ReferrerTask(Object owner, boolean firstCreate, Uri data, String source, String referrer) {
        this.owner = owner;
        this.firstCreate = firstCreate;
        this.data = data;
        this.source = source;
        this.referrer = referrer;
    }

    @Override
    public void run() {
    }
}

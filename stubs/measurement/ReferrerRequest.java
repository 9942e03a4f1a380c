// Stand-in for Firebase measurement internal: a request to the Play install referrer service (helper and package name).
package measurement;

import app.dispatch2.ReferrerHelper;

public class ReferrerRequest {
    public final ReferrerHelper helper;
    public final String packageName;

    public ReferrerRequest(ReferrerHelper helper, String packageName) {
        this.helper = helper;
        this.packageName = packageName;
    }
}

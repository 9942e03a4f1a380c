// Stand-in for Firebase heartbeat's HeartBeatResult (a user agent and its dates).
package records;

import java.util.List;

public class FireRecord {
    public final String userAgent;
    public final List dates;

    public FireRecord(String userAgent, List dates) {
        this.userAgent = userAgent;
        this.dates = dates;
    }
}

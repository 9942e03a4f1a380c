// Stand-in for LocalBroadcastManager's internal pending-broadcast record (the intent and the receivers it goes to).
package model;

import java.util.ArrayList;

public class BroadcastRecord {
    public final Object intent;
    public final Object receivers;

    public BroadcastRecord(Object intent, ArrayList receivers) {
        this.intent = intent;
        this.receivers = receivers;
    }
}

// Stand-in for LocalBroadcastManager's internal receiver record.
package broadcast;

import android.content.BroadcastReceiver;

public class ReceiverEntry {
    public final BroadcastReceiver receiver;
    public boolean dead;

    public ReceiverEntry(BroadcastReceiver receiver) {
        this.receiver = receiver;
    }
}

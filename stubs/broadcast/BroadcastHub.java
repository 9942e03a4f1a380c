// Stand-in for LocalBroadcastManager's internal state (its receivers, pending broadcasts and context) as a library case of ActionHandler reads it.
package broadcast;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

public class BroadcastHub {
    public final Context context;
    public final HashMap receivers = new HashMap();
    public final ArrayList pendingBroadcasts = new ArrayList();

    public BroadcastHub(Context context) {
        this.context = context;
    }
}

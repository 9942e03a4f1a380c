// Stand-in for the R8-renamed wearable listener service binder stub (e = its service) read by app.newtask.DispatchRunnable 22-24.
package t8;

import com.google.android.gms.wearable.WearableListenerService;

public class d_2 {
    public WearableListenerService e;
}

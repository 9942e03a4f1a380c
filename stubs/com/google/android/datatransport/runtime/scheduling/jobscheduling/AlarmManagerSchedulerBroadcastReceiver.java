// Stand-in for Firebase datatransport's AlarmManagerSchedulerBroadcastReceiver (datatransport is not served): only the static the tree reads (an unreached library case).
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmManagerSchedulerBroadcastReceiver extends BroadcastReceiver {
    public static int a;

    /**
     * Does nothing here; the library's receiver starts the scheduled upload for the backend named
     * in the intent.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}

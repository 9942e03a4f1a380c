// Stand-in for androidx.profileinstaller.ProfileInstallReceiver (library not served): a receiver that installs nothing.
package androidx.profileinstaller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ProfileInstallReceiver extends BroadcastReceiver {
    /**
     * Ignores every broadcast, unlike the library receiver, which acts on its install actions.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}

// Stand-in for Firebase measurement internal: the stored default event parameters of the measurement storage (kept in memory).
package prefs;

import android.os.Bundle;

public class BundlePreference {
    private final Bundle value = new Bundle();

    public Bundle getBundle() {
        return value;
    }
}

// Stand-in for Firebase Installations' internal state (FirebaseInstallations keeps lock and listeners private): the lock object and the registered state listeners.
package app.installations;

import java.util.ArrayList;
import java.util.List;

public class InstallationIdManager {
    public final Object lock = new Object();
    public final List listeners = new ArrayList();
}

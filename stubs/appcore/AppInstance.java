// Stand-in for FirebaseApp as Firebase Installations sees it: its context and persistence key; ensureActive() fails once deleted.
package appcore;

import android.content.Context;

public class AppInstance {
    public final Context context;
    public final String name;
    public boolean deleted;

    public AppInstance(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    public void ensureActive() {
        if (deleted) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }

    public String storageKey() {
        // Gives the bare name, unlike FirebaseApp, whose key joins the encoded name and app id.
        return name;
    }
}

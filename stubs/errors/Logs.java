// Stand-in for an R8-outlined error report (AutoValue "missing properties"): logs the message.
package errors;

import android.util.Log;

public final class Logs {
    public static void error(String message) {
        Log.e("FirebaseInstallations", message);
    }
}

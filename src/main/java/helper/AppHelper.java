package helper;

import android.view.View;

import app.UserSession;

/**
 * Session helpers of the settings switches and the upgrade screen.
 */
public final class AppHelper {
    private AppHelper() {
    }

    /** The signed-in session whose preferences a settings view edits. */
    public static UserSession getSession(View view) {
        return UserSession.getInstance();
    }

    /** True when no account is signed in (the account is empty). */
    public static boolean needsLogin(String account) {
        // Null and the empty string both count as no account.
        return account == null || account.length() == 0;
    }
}

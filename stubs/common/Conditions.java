// Stand-in for two library internals R8 merged under one name: Play Billing's argument check (fail) and the SplashScreen keep-on-screen condition (kind 10: never keeps the splash).
package common;

public class Conditions {
    public final int kind;

    public Conditions(int kind) {
        this.kind = kind;
    }

    /** Whether the splash screen stays up; the default condition lets it go at once. */
    public boolean shouldKeepOnScreen() {
        return false;
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}

// Stand-in for WorkManager's Logger.tagWithPrefix under an invented name.
package app.tracking;

public final class LoadLogger {
    private LoadLogger() {}

    public static String createTag(String name) {
        // Name not cut to 20 characters, unlike WorkManager.
        return "WM-" + name;
    }
}

package app.info;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * This app's shown name (its launcher label), read from the package manager.
 */
public final class AppInfo {
    public final String name;

    public AppInfo(String name) {
        this.name = name;
    }

    public static AppInfo get(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        // The label is a CharSequence, possibly styled; String.valueOf keeps only its text.
        return new AppInfo(String.valueOf(context.getPackageManager().getApplicationLabel(info)));
    }
}

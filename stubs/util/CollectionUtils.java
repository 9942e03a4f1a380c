// Stand-in for datatransport's Logging helper (log tag with the "TRuntime." prefix; debug logging of a formatted value).
package util;

import android.util.Log;

public final class CollectionUtils {
    private CollectionUtils() {}

    public static String tag(String name) {
        String tag = "TRuntime." + name;
        return tag.length() > 23 ? tag.substring(0, 23) : tag;
    }

    public static void logFormatted(Object value, String name, String format) {
        String tag = tag(name);
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, String.format(format, value));
        }
    }
}

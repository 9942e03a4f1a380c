// Stand-in for Firebase measurement internal: the event name tables and the log formatter (no name tables are kept, so names stay as they are).
package app.dispatch2;

public class EventNames {
    public static final String[] publicNames = {};
    public static final String[] internalNames = {};

    /** The name at the same index in to, or null when from does not hold the name. */
    public static String translate(String name, String[] from, String[] to) {
        int count = Math.min(from.length, to.length);
        for (int i = 0; i < count; i++) {
            if (from[i].equals(name)) {
                return to[i];
            }
        }
        return null;
    }

    public String describe(String name) {
        return name;
    }

    public String describeParam(String name) {
        return name;
    }
}

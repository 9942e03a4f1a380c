// Stand-in for Firebase measurement internal: one measurement feature flag (key and default value; no remote flag values are fetched).
package app.dispatch2;

public class Flag {
    public final String key;
    public final Object defaultValue;

    public Flag(String key, Object defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    /** The value of the flag; without a flag source this is the default. */
    public Object get(Object unused) {
        return defaultValue;
    }
}

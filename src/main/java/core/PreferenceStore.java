package core;

/**
 * Reads of the app's preferences as part of the code names them (implemented by
 * app.support.Preferences, the store UserSession reads).
 */
public interface PreferenceStore {
    /**
     * In each read, defValue is the value for a key that has nothing stored, as in
     * SharedPreferences.
     */
    boolean getBoolean(String key, boolean defValue);

    float getFloat(String key, float defValue);

    int getInt(String key, int defValue);

    long getLong(String key, long defValue);

    String getString(String key, String defValue);
}

/*
 * Write side of an encoded preference store. Puts are queued on one editor taken from the
 * encoder's prefs at construction, so nothing reaches storage until apply or commit. Each put
 * returns this wrapper rather than the inner editor, which keeps chained calls on the encoding
 * path. Readers must decode what is stored and parse numbers and booleans back from text.
 */
package app.support;

import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * Editor that passes every key and value through the owning preferences' encoding,
 * storing all values as strings.
 */
public final class PrefixedEditor implements core.PreferenceEditor {
    public final Preferences encoder;
    public final SharedPreferences.Editor editor;

    public PrefixedEditor(Preferences encoder){
        this.encoder = encoder;
        // Obtained once; every call below works on this same pending batch.
        this.editor = encoder.prefs.edit();
    }

    @Override
    public final void apply() {
        this.editor.apply();
    }

    @Override
    public final SharedPreferences.Editor clear() {
        this.editor.clear();
        return this;
    }

    @Override
    public final boolean commit() {
        return this.editor.commit();
    }

    @Override
    public final SharedPreferences.Editor putBoolean(String key, boolean value) {
        String encodedKey = this.encoder.encode(key);
        // Example: putBoolean("k", true) stores encode("true") under encode("k").
        String encodedValue = this.encoder.encode(Boolean.toString(value));
        this.editor.putString(encodedKey, encodedValue);
        return this;
    }

    @Override
    public final SharedPreferences.Editor putFloat(String key, float value) {
        String encodedKey = this.encoder.encode(key);
        String encodedValue = this.encoder.encode(Float.toString(value));
        this.editor.putString(encodedKey, encodedValue);
        return this;
    }

    @Override
    public final SharedPreferences.Editor putInt(String key, int value) {
        String encodedKey = this.encoder.encode(key);
        String encodedValue = this.encoder.encode(Integer.toString(value));
        this.editor.putString(encodedKey, encodedValue);
        return this;
    }

    @Override
    public final SharedPreferences.Editor putLong(String key, long value) {
        String encodedKey = this.encoder.encode(key);
        String encodedValue = this.encoder.encode(Long.toString(value));
        this.editor.putString(encodedKey, encodedValue);
        return this;
    }

    @Override
    public final SharedPreferences.Editor putString(String key, String value) {
        String encodedKey = this.encoder.encode(key);
        String encodedValue = this.encoder.encode(value);
        this.editor.putString(encodedKey, encodedValue);
        return this;
    }

    @Override
    public final SharedPreferences.Editor putStringSet(String key, Set<String> value) {
        // Elements are encoded one by one, and two inputs that encode to the same text collapse
        // into a single entry of the HashSet. A null set fails in the loop.
        final Set<String> encodedSet = new HashSet<String>();
        for (String valueItem : value) {
            final String encodedValue = encoder.encode(valueItem);
            encodedSet.add(encodedValue);
        }
        final String encodedKey = encoder.encode(key);
        this.editor.putStringSet(encodedKey, encodedSet);
        return this;
    }

    @Override
    public final SharedPreferences.Editor remove(String key) {
        // The key is encoded the same way as on write, so remove reaches the entry a put stored.
        String encodedKey = this.encoder.encode(key);
        this.editor.remove(encodedKey);
        return this;
    }
}

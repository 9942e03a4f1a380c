package core;

import android.content.SharedPreferences;

/**
 * The editor of the app's preferences as part of the code names it (implemented by
 * app.support.PrefixedEditor, the editor UserSession hands out).
 */
public interface PreferenceEditor extends SharedPreferences.Editor {
}

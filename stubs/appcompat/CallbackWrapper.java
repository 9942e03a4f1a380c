// Stand-in for AppCompat's SupportActionModeWrapper.CallbackWrapper (its fields are package-private): the framework callback, its context and the wrapped menus.
package appcompat;

import android.content.Context;
import android.view.ActionMode;

import androidx.appcompat.view.SupportActionModeWrapper;
import androidx.collection.SimpleArrayMap;

public class CallbackWrapper {
    public final Object callback;
    public final Context context;
    public final SimpleArrayMap menus = new SimpleArrayMap();

    public CallbackWrapper(Context context, ActionMode.Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    public ActionMode wrapMode(androidx.appcompat.view.ActionMode mode) {
        // Always makes a new wrapper, unlike AppCompat, which reuses the wrapper it already made
        // for the same mode.
        return new SupportActionModeWrapper(context, mode);
    }
}

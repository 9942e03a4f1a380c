// Stand-in for datatransport's creation-context holder (ActionDispatcher.provide() type 26; unreached library code).
package animation;

import android.content.Context;

public class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}

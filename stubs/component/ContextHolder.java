// Stand-in for Firebase datatransport's creation-context holder: keeps the application context.
package component;

import android.content.Context;

public class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}

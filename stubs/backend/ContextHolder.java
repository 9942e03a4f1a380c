// Stand-in for the datatransport runtime's context holder (plain holder of the application context).
package backend;

import android.content.Context;

public class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}

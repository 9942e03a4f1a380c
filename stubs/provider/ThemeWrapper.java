// Stand-in for the library loader that app.timer.util.DeviceInfo's factory builds: keeps the context and its kind.
package provider;

import android.content.Context;

public class ThemeWrapper implements ViewBuilder {
    public final Context context;
    public final int kind;

    public ThemeWrapper(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }
}

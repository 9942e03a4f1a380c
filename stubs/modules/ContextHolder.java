// Stand-in for a Dagger module holding the application context.
package modules;

import android.content.Context;

public class ContextHolder {
    public Context context;
}

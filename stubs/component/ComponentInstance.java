// Stand-in for the Firebase datatransport component that a Dagger factory builds from its source, configuration and context.
package component;

import android.content.Context;

public class ComponentInstance {
    public final ComponentSource source;
    public final ComponentConfig config;
    public final Context context;

    public ComponentInstance(ComponentSource source, ComponentConfig config, Context context) {
        this.source = source;
        this.config = config;
        this.context = context;
    }
}

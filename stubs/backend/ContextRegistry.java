// Stand-in for the datatransport runtime's backend registry (plain holder of context and configuration).
package backend;

import android.content.Context;

public class ContextRegistry {
    public final Context context;
    public final RegistryConfig config;

    public ContextRegistry(Context context, RegistryConfig config) {
        this.context = context;
        this.config = config;
    }
}

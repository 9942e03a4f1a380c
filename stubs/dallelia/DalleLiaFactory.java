// Stand-in for a Firebase component built by a ComponentFactory (context, persistence key, registered listeners, config provider, executor), an unreached library role.
package dallelia;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.Executor;

public class DalleLiaFactory {
    public final Context context;
    public final String persistenceKey;
    public final Set listeners;
    public final Object configProvider;
    public final Executor executor;

    public DalleLiaFactory(Context context, String persistenceKey, Set listeners, Object configProvider, Executor executor) {
        this.context = context;
        this.persistenceKey = persistenceKey;
        this.listeners = listeners;
        this.configProvider = configProvider;
        this.executor = executor;
    }
}

// Stand-in for Firebase datatransport's CreationContextFactory: the application context and the backend it creates contexts with.
package services;

import android.content.Context;

import backend.ServiceBackend;

public class ContextService {
    public final Context context;
    public final ServiceBackend backend;

    public ContextService(Context context, ServiceBackend backend) {
        this.context = context;
        this.backend = backend;
    }
}

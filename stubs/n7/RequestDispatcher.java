// Stand-in for a datatransport/Dagger-built dispatcher under its R8 name (n7): holds what HttpRequest kind 3 (a provider factory) passes.
package n7;

import java.util.concurrent.Executor;

import j7.ConfigStore;
import p7.PreDrawListener;

public class RequestDispatcher {
    public final Executor executor;
    public final ConfigStore configStore;
    public final Object holder;
    public final PreDrawListener first;
    public final PreDrawListener second;

    public RequestDispatcher(Executor executor, ConfigStore configStore, Object holder, PreDrawListener first, PreDrawListener second) {
        this.executor = executor;
        this.configStore = configStore;
        this.holder = holder;
        this.first = first;
        this.second = second;
    }
}

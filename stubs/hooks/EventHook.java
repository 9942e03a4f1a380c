// Stand-in for Firebase measurement internal: the event interceptor an app may set on the measurement event dispatcher.
package hooks;

public interface EventHook {
}

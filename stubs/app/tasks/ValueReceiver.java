// Stand-in for androidx.core's Consumer of a background request's result (app.dispatch.SslErrorTask 12).
package app.tasks;

public interface ValueReceiver {
    void accept(Object value);
}

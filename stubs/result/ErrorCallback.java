// Stand-in for the listener role of app.dispatch.DispatchCallback that clears a picker's selected index.
package result;

public interface ErrorCallback {
    void resetIndex();
}

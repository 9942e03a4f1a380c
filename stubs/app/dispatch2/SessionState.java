// Stand-in for Firebase measurement internal: the app metadata sent along with measurement calls.
package app.dispatch2;

public class SessionState {
    public final String packageName;

    public SessionState(String packageName) {
        this.packageName = packageName;
    }
}

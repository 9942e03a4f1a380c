// Stand-in for an R8-outlined state-check helper of datatransport's scheduler config builder: fail(msg) throws IllegalStateException.
package runtime;

public final class StateChecks {
    private StateChecks() {}

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}

// Stand-in for an R8-outlined null-check helper of datatransport's scheduler config builder: fail(msg) throws NullPointerException.
package errors;

public final class NullChecks {
    private NullChecks() {}

    public static void fail(String message) {
        throw new NullPointerException(message);
    }
}

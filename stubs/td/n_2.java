// Stand-in for an R8 throw helper (td.n_2): j(message) throws NullPointerException(message), g(cause) rethrows a checked cause unchecked.
package td;

public final class n_2 {
    public static void j(String message) {
        throw new NullPointerException(message);
    }

    public static RuntimeException g(Throwable cause) {
        throw new RuntimeException(cause);
    }
}

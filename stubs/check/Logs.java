// Stand-in for R8-outlined argument/state check throws of library code (illegalArgument / illegalState).
package check;

public final class Logs {
    private Logs() {}

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }
}

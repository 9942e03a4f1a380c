// Stand-in for an R8-merged library check helper under this invented name: fail(msg) throws (as AutoScrollHelper does when no scroll start was computed).
package checks;

public final class Preconditions {
    private Preconditions() {}

    public static void fail(String message) {
        throw new RuntimeException(message);
    }
}

// Stand-in for the measurement script interpreter's argument-count check (gms measurement internals): the operation must get exactly the given number of arguments.
package checks;

import java.util.List;

public final class ArgChecker {
    private ArgChecker() {
    }

    public static void checkArgCount(String operation, int count, List args) {
        if (args.size() != count) {
            throw new IllegalArgumentException(String.format("%s operation requires %s parameters found %s", operation, count, args.size()));
        }
    }
}

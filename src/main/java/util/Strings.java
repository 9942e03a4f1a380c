package util;

/**
 * R8's helper for an enum kept as an int: the stored value is ordinal + 1 (0 stands for null).
 */
public final class Strings {

    private Strings() {
    }

    /** The enum ordinal of a stored value, e.g. 1 gives 0. */
    public static int ordinal(int value) {
        // A stored 0 (null) gives -1, so check for 0 before using the result as an ordinal.
        return value - 1;
    }
}

/*
 * Comparable singleton holding a fixed int that is used for ordering, equality and hashing, and
 * printed as a fixed string.
 */
package util.result;

public final class VersionInfo implements Comparable {

    public static final VersionInfo instance = new VersionInfo();
    public final int version = 131594;

    /**
     * The cast throws ClassCastException for other types, and getClass throws NullPointerException
     * for null. The result is negative when this version is smaller, and 0 here because every
     * instance holds the same value.
     */
    @Override
    public final int compareTo(Object other) {
        VersionInfo info = (VersionInfo) other;
        info.getClass();
        return this.version - info.version;
    }

    /**
     * Anything that is not a VersionInfo, including null, becomes null and gives false.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VersionInfo)) {
            other = null;
        }
        VersionInfo info = (VersionInfo) other;
        if (info == null) {
            return false;
        }
        return this.version == info.version;
    }

    @Override
    public final int hashCode() {
        return this.version;
    }

    @Override
    public final String toString() {
        return "2.2.10";
    }
}

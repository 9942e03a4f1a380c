/*
 * Immutable pair of two values, with equality and hashing that accept nulls and a "(a, b)" string
 * form.
 */
package util.result;

import java.io.Serializable;

import common.Strings;

public final class PairValue implements Serializable {

    public final Object first;
    public final Object second;

    public PairValue(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    /**
     * The same-instance check returns early; otherwise both components must match under
     * Strings.areEqual.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PairValue)) {
            return false;
        }
        PairValue pair = (PairValue) other;
        if (!Strings.areEqual(this.first, pair.first)) {
            return false;
        }
        return Strings.areEqual(this.second, pair.second);
    }

    /**
     * Computes 31 times the hash of first plus the hash of second, with null counting as 0.
     * Example: hashes 2 and 3 give 65, and (null, 3) gives 3.
     */
    @Override
    public final int hashCode() {
        Object first = this.first;
        int result = (first == null ? 0 : first.hashCode()) * 0x1F;
        Object second = this.second;
        return result + (second == null ? 0 : second.hashCode());
    }

    @Override
    public final String toString() {
        return "(" + this.first + ", " + this.second + ")";
    }
}

/*
 * Wraps a Throwable as a value. Two failures are equal when Strings.areEqual matches their
 * exceptions, and hashCode and toString are taken from the exception.
 */
package util.result;

import java.io.Serializable;

import common.Strings;

public final class FailureResult implements Serializable {

    public final Throwable exception;

    public FailureResult(Throwable exception) {
        // getClass() throws NullPointerException on null here, so the exception field is never
        // null.
        exception.getClass();
        this.exception = exception;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof FailureResult && Strings.areEqual(this.exception, ((FailureResult) other).exception)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.exception.hashCode();
    }

    @Override
    public final String toString() {
        return "Failure(" + this.exception + ")";
    }
}

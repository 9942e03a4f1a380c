/*
 * Common getter for the lazy holders and SerializedValue, so callers can read a value without
 * knowing how it is produced.
 */
package util.result;

public interface ValueProvider {

    Object getValue();
}

/*
 * Plain holder returned by the lazy types' writeReplace; after deserialization it returns the
 * stored value with no further computation.
 */
package util.result;

import java.io.Serializable;

public final class SerializedValue implements ValueProvider, Serializable {

    public final Object value;

    public SerializedValue(Object value) {
        this.value = value;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}

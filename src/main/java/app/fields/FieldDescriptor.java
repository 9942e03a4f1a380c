/*
 * Holds a field name and a property map and compares descriptors by both. withName pairs a name
 * with the shared empty map from Collections.
 */
package app.fields;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {
    public final String name;
    public final Map properties;

    public FieldDescriptor(String name, Map properties) {
        this.name = name;
        this.properties = properties;
    }

    public static FieldDescriptor withName(String name) {
        return new FieldDescriptor(name, Collections.EMPTY_MAP);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (other instanceof FieldDescriptor) {
                FieldDescriptor descriptor = (FieldDescriptor) other;
                if (this.name.equals(descriptor.name) && this.properties.equals(descriptor.properties)) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Computes 31 times the name hash plus the properties hash, so descriptors that are equal
        // have the same hash code. A null name or null properties throws NullPointerException here
        // and also in equals.
        return this.properties.hashCode() + this.name.hashCode() * 31;
    }

    @Override
    public final String toString() {
        // Shows only the property values, not their keys.
        return "FieldDescriptor{name=" + this.name + ", properties=" + this.properties.values() + "}";
    }
}

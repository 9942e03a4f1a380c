/*
 * Writes a long or an object value under a FieldDescriptor; each call returns a FieldWriter and
 * may throw IOException.
 */
package app.fields;

import java.io.IOException;

public interface FieldWriter {
    FieldWriter writeLong(FieldDescriptor descriptor, long value) throws IOException;

    FieldWriter writeObject(FieldDescriptor descriptor, Object value) throws IOException;
}

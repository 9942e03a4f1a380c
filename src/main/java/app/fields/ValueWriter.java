/*
 * Writes a bare string or boolean value; each call returns a ValueWriter and may throw
 * IOException.
 */
package app.fields;

import java.io.IOException;

public interface ValueWriter {
    ValueWriter writeString(String value) throws IOException;

    ValueWriter writeBoolean(boolean value) throws IOException;
}

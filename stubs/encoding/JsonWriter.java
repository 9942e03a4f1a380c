// Stand-in for firebase-encoders' JsonValueObjectEncoderContext: writes an object as JSON (its toString as a JSON string; the stand-in has no registered encoders).
package encoding;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

import org.json.JSONObject;

public class JsonWriter {
    public final Writer writer;

    public JsonWriter(Writer writer, Map objectEncoders, Map valueEncoders, Object fallbackEncoder, boolean ignoreNullValues) {
        this.writer = writer;
    }

    public JsonWriter write(Object value) throws IOException {
        writer.write(JSONObject.quote(String.valueOf(value)));
        return this;
    }

    public void finish() throws IOException {
        writer.flush();
    }
}

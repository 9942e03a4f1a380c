// Stand-in for datatransport's CCT LogResponse parser: reads "nextRequestWaitMillis" from the JSON reply.
package backend;

import java.io.IOException;
import java.io.Reader;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseParser {
    public long nextRequestMillis;

    public static ResponseParser parse(Reader reader) throws IOException {
        StringBuilder text = new StringBuilder();
        char[] buffer = new char[1024];
        int read;
        while ((read = reader.read(buffer)) != -1) {
            text.append(buffer, 0, read);
        }
        ResponseParser response = new ResponseParser();
        try {
            response.nextRequestMillis = new JSONObject(text.toString()).optLong("nextRequestWaitMillis", 0L);
        } catch (JSONException e) {
            throw new IOException(e);
        }
        return response;
    }
}

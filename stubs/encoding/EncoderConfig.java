// Stand-in for firebase-encoders' JSON encoder configuration (object and value encoders by type, fallback, null handling).
package encoding;

import java.util.HashMap;
import java.util.Map;

public class EncoderConfig {
    public Map objectEncoders = new HashMap();
    public Map valueEncoders = new HashMap();
    public Object fallbackEncoder;
    public boolean ignoreNullValues;
}

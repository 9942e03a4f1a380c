// Stand-in for Firebase encoders' Encoder: writes one value into an encoder context.
package encoders;

import java.io.IOException;

public interface Encoder {
    void encode(Object value, Object context) throws IOException;
}

// Stand-in for Firebase encoders' ProtobufDataEncoderContext: the stream and encoder maps an Encoder writes through.
package protobuf;

import encoders.ObjectEncoder;

import java.io.OutputStream;
import java.util.Map;

public class ProtobufEncoderContext {
    public final OutputStream stream;
    public final Map objectEncoders;
    public final Map valueEncoders;
    public final ObjectEncoder fallbackEncoder;

    public ProtobufEncoderContext(OutputStream stream, Map objectEncoders, Map valueEncoders, ObjectEncoder fallbackEncoder) {
        this.stream = stream;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }
}

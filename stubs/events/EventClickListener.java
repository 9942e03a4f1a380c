// Stand-in for firebase-encoders' JsonDataEncoderBuilder result as R8-typed in the CCT backend: holds the encoder configuration.
package events;

import encoding.EncoderConfig;

public class EventClickListener {
    public Object config = new EncoderConfig();
}

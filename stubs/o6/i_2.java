// Stand-in for Jackson's JsonDeserializer under its R8 name (o6.i_2): d = deserialize(parser, context).
package o6;

import e7.TokenParser;

public class i_2 {
    public Object d(TokenParser parser, DeserializationContext context) {
        return parser.i0();
    }
}

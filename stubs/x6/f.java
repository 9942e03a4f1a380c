// Stand-in for Jackson's TypeDeserializer under its R8 name (x6.f): a(parser, type) = deserializeIfNatural (a scalar that needs no type id, else null).
package x6;

import com.fasterxml.jackson.core.JsonToken;

import e7.TokenParser;
import o6.ClassInfo;

public class f {
    public static Object a(TokenParser parser, ClassInfo type) {
        int index = parser.index - 1;
        if (index < 0 || index >= parser.tokens.size()) {
            return null;
        }
        Object token = parser.tokens.get(index);
        if (token instanceof String && type != null && type.I(String.class)) {
            return token;
        }
        // Numbers give null here, unlike Jackson, which returns them.
        if (token == JsonToken.VALUE_TRUE || token == JsonToken.VALUE_FALSE) {
            return token == JsonToken.VALUE_TRUE;
        }
        return null;
    }
}

// Stand-in for Jackson's TokenBuffer.Parser under its R8 name (e7): replays recorded tokens.
package e7;

import com.fasterxml.jackson.core.JsonToken;

import java.util.ArrayList;
import java.util.List;

public class TokenParser {
    public final List<Object> tokens;
    public int index;

    public TokenParser(List<Object> tokens) {
        this.tokens = new ArrayList<>(tokens);
    }

    /** nextToken */
    public JsonToken i0() {
        if (this.index >= this.tokens.size()) {
            return null;
        }
        Object token = this.tokens.get(this.index++);
        if (token instanceof JsonToken) {
            return (JsonToken) token;
        }
        // Non-token values all replay as VALUE_STRING; Jackson keeps each true token.
        return token == null ? JsonToken.VALUE_NULL : JsonToken.VALUE_STRING;
    }
}

// Stand-in for Jackson's TokenBuffer under its R8 name (e7) and members, for the unreached ExternalTypeHandler case of app.support2.HttpRequest (kind 4). It records the written tokens and replays them.
package e7;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.util.ArrayList;

import o6.DeserializationContext;

public class TokenBuffer {
    public final ArrayList<Object> tokens = new ArrayList<>();
    /** The codec of the source parser (passed back to s0). */
    public Object b;
    /** First segment (y.c(0).x: whether the first token is scalar). */
    public TokenBuffer y = this;
    public boolean x;

    public TokenBuffer(JsonParser parser, DeserializationContext context) {
        this.b = parser == null ? null : parser.getCodec();
    }

    public TokenBuffer c(int index) {
        return this;
    }

    /** writeStartArray */
    public void X() {
        this.tokens.add(JsonToken.START_ARRAY);
    }

    /** writeString */
    public void f0(String text) {
        this.tokens.add(text);
        this.x = this.tokens.size() == 1;
    }

    /** copyCurrentStructure from a replay */
    public void t0(TokenParser parser) {
        this.tokens.addAll(parser.tokens);
    }

    /** copyCurrentStructure from a parser */
    public void t0(JsonParser parser) {
        this.tokens.add(parser.currentToken());
    }

    /** writeEndArray */
    public void D() {
        this.tokens.add(JsonToken.END_ARRAY);
    }

    /** asParser(parser) */
    public TokenParser r0(JsonParser parser) {
        return new TokenParser(this.tokens);
    }

    /** asParser(codec) */
    public TokenParser s0(Object codec) {
        return new TokenParser(this.tokens);
    }
}

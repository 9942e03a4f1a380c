// Stand-in for Jackson's SettableBeanProperty under its R8 name (r6), for the unreached ExternalTypeHandler case (kind 4) of app.support2.HttpRequest: a is the metadata (a = required), c the name (a = simple name), d the type; y = set, i = deserializeAndSet, h = deserialize, m = creator index, q = value deserializer.
package r6;

import e7.TokenParser;

import java.lang.reflect.Field;

import o6.ClassInfo;
import o6.DeserializationContext;
import o6.i_2;

public class SettableBeanProperty {
    /** PropertyMetadata: a = required (null = unknown). */
    public static class Metadata {
        public Boolean a;
    }

    /** PropertyName: a = simple name. */
    public static class Name {
        public String a;

        public Name(String a) {
            this.a = a;
        }
    }

    public Metadata a = new Metadata();
    public Name c;
    public ClassInfo d;
    public int creatorIndex = -1;
    public i_2 deserializer = new i_2();

    public SettableBeanProperty(String name, ClassInfo type) {
        this.c = new Name(name);
        this.d = type;
    }

    /** Sets the field of this name on bean (no-op when the bean has no such field). */
    public void y(Object bean, Object value) {
        // Failures are swallowed here; Jackson's field property reports a failed set as an
        // exception.
        try {
            Field field = bean.getClass().getField(this.c.a);
            field.set(bean, value);
        } catch (ReflectiveOperationException | RuntimeException ignored) {
        }
    }

    public void i(TokenParser parser, DeserializationContext context, Object bean) {
        y(bean, h(parser, context));
    }

    public Object h(TokenParser parser, DeserializationContext context) {
        return this.deserializer.d(parser, context);
    }

    public int m() {
        return this.creatorIndex;
    }

    public i_2 q() {
        return this.deserializer;
    }
}

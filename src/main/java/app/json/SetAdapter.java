/*
 * Builds a HashSet from an a_2 value whatever Set type is requested, deserializing each element
 * through JsonDeserializer to the first type argument, or to Object.class when the type is not
 * parameterized. Any input that is not an a_2 gives null, so JsonDeserializer goes on to its later
 * adapters, which also accept Set types.
 */
package app.json;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Set;

import org.json.alipay.JSONException;
import org.json.alipay.a_2;

public final class SetAdapter implements JsonAdapter {

    @Override
    public Object deserialize(Object obj, Type type) throws IllegalAccessException, InstantiationException, JSONException {
        Object column = null;

        if (!obj.getClass().equals(a_2.class)) {
            return column;
        }

        a_2 jarr = null;
        jarr = (a_2) obj;
        column = new HashSet();

        Type inType = Object.class;
        if (type instanceof ParameterizedType) {
            ParameterizedType pType = (ParameterizedType) type;
            inType = pType.getActualTypeArguments()[0];
        }

        for(int i = 0; i < jarr.a(); ++i) {
            ((Set) column).add(JsonDeserializer
                    .deserialize(jarr.a(i), inType));
        }

        return column;
    }

    @Override
    public boolean supports(Class type) {
        return Set.class.isAssignableFrom(type);
    }

}

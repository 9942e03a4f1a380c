/*
 * Converts a value to a requested Type by asking an ordered adapter list in turn and returning the
 * first non-null result; adapters recurse back here for nested values.
 */
package app.json;

import app.util.H5Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.alipay.JSONException;

/**
 * Deserialize Json Object to Object
 */
public abstract class JsonDeserializer {

    public final static ArrayList ADAPTERS;

    static {
        // Order matters: simple types are tried first, SetAdapter comes before kind 1 so it
        // handles any Set first, and kind 4 accepts every class, so it must stay last.
        ADAPTERS = new ArrayList();
        ADAPTERS.add(new BuiltinAdapter(6));
        ADAPTERS.add(new BuiltinAdapter(3));
        ADAPTERS.add(new BuiltinAdapter(2));
        ADAPTERS.add(new BuiltinAdapter(5));
        ADAPTERS.add(new SetAdapter());
        ADAPTERS.add(new BuiltinAdapter(1));
        ADAPTERS.add(new BuiltinAdapter(0));
        ADAPTERS.add(new BuiltinAdapter(4));
    }

    public final static Object deserialize(final Object json, final Type type) throws IllegalAccessException, InstantiationException, JSONException {
        // supports sees only the raw class, while deserialize still gets the full type with its
        // type arguments.
        Class clazz = H5Utils.toRawClass(type);

        for(Object adp:ADAPTERS){
            JsonAdapter adapter = (JsonAdapter) adp;
            Object obj;

            if (adapter.supports(clazz)) {
                obj = adapter.deserialize(json, type);
                if (obj != null) {
                    return obj;
                }
            }
        }
        return null;
    }
}

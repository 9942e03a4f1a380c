/*
 * JsonDeserializer calls supports with a raw class, then deserialize, and moves on to the next
 * adapter when the result is null.
 */
package app.json;

import java.lang.reflect.Type;

import org.json.alipay.JSONException;

public interface JsonAdapter {
    boolean supports(Class type);

    Object deserialize(Object json, Type type) throws IllegalAccessException, InstantiationException, JSONException;
}

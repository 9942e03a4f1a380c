/*
 * Converts values in six ways, picked by the kind number: arrays, collections, dates, enums, plain
 * objects by their fields, and maps. Any other kind number accepts what H5Utils.isSimpleType
 * accepts and returns json unchanged. supports checks a raw class, and deserialize builds the
 * result, calling JsonDeserializer.deserialize for each element, field or map value so nested
 * types go through the whole adapter list. A null result means this kind declined, so the caller
 * tries its next adapter.
 */
package app.json;

import app.util.H5Utils;

import app.report.MonthReportFragment;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Properties;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.json.alipay.JSONException;
import org.json.alipay.a_2;
import org.json.alipay.b_2;

public final class BuiltinAdapter implements JsonAdapter {
    // 0 array, 1 collection, 2 date, 3 enum, 4 bean, 5 map; any other kind passes simple values through
    final public int kind;

    public BuiltinAdapter(int kind){
        this.kind = kind;
    }

    @Override
    public boolean supports(Class type) {
        switch (this.kind) {
            case 0:
                return type.isArray();
            case 1:
                return Collection.class.isAssignableFrom(type);
            case 2:
                return Date.class.isAssignableFrom(type);
            case 3:
                return Enum.class.isAssignableFrom(type);
            case 4:
                // Kind 4 accepts every class, so it sits last in both JsonDeserializer.ADAPTERS
                // and JsonSerializer.SERIALIZERS as the catch-all.
                return true;
            case 5:
                return Map.class.isAssignableFrom(type);
            default:
                return H5Utils.isSimpleType(type);
        }
    }

    @Override
    public Object deserialize(Object json, Type type) throws
          IllegalAccessException, InstantiationException,
          JSONException {
        Object outBject;
        switch (this.kind) {
            case 0:
                // Kinds 0, 1, 4 and 5 call json.getClass(), so json must not be null, and its
                // class must equal a_2 or b_2 exactly; a subclass is not accepted.
                if (json.getClass().equals(a_2.class)) {
                    a_2 jarr = (a_2) json;
                    // A GenericArrayType such as List<String>[] is logged and falls to the break,
                    // giving null.
                    if (type instanceof GenericArrayType) {
                        MonthReportFragment.log(
                              "Does not support generic array!");
                    } else {
                        // type is cast to Class here, and the new array gets jarr.a() slots, each
                        // filled by deserializing jarr.a(i) to the component type; a String[]
                        // request with three items yields a String[3].
                        Class com = ((Class) type).getComponentType();
                        int len = jarr.a();
                        Object arr = Array.newInstance(com, len);

                        for (int i = 0; i < len; ++i) {
                            Array.set(arr, i,
                                  JsonDeserializer.deserialize(jarr.a(i),
                                        com));
                        }

                        return arr;
                    }
                }
                break;
            case 1:
                if (json.getClass().equals(a_2.class)) {
                    Class t = H5Utils.toRawClass(type);
                    a_2 jarr = (a_2) json;
                    Collection collection = null;
                    // The first matching branch wins, tested as t.isAssignableFrom(candidate): for
                    // t = Collection or Set the HashSet branch matches first, for List only the
                    // ArrayList branch matches, and for SortedSet the TreeSet branch matches. Only
                    // an exact AbstractCollection maps to ArrayList.
                    if (t == AbstractCollection.class) {
                        collection = new ArrayList();
                    } else if (t.isAssignableFrom(HashSet.class)) {
                        collection = new HashSet();
                    } else if (t.isAssignableFrom(LinkedHashSet.class)) {
                        collection = new LinkedHashSet();
                    } else if (t.isAssignableFrom(TreeSet.class)) {
                        collection = new TreeSet();
                    } else if (t.isAssignableFrom(ArrayList.class)) {
                        collection = new ArrayList();
                    } else if (t.isAssignableFrom(EnumSet.class)) {
                        // EnumSet.noneOf needs the element class, which is taken from the first
                        // type argument; on a raw type it stays Object.class.
                        Type inType = Object.class;
                        if (type instanceof ParameterizedType) {
                            ParameterizedType pType = (ParameterizedType) type;
                            inType = pType.getActualTypeArguments()[0];
                        }

                        collection = EnumSet.noneOf((Class) inType);
                    } else {
                        // Any other type is built with its no-argument constructor; a failure,
                        // such as t being an interface, is logged and yields null.
                        try {
                            collection = (Collection) t.newInstance();
                        } catch (Exception e) {
                            MonthReportFragment.log(
                                  "create instane error, class "
                                        + t.getName());
                            return null;
                        }
                    }

                    // A raw type is logged, the collection built above is dropped, and null is
                    // returned after the break.
                    if (type instanceof ParameterizedType) {
                        ParameterizedType pType = (ParameterizedType) type;
                        Type inType = pType.getActualTypeArguments()[0];

                        for (int i = 0; i < jarr.a(); ++i) {
                            collection.add(JsonDeserializer.deserialize(jarr.a(i), inType));
                        }

                        return collection;
                    } else {
                        MonthReportFragment.log(
                              "Does not support the implement for generics.");
                    }
                }
                break;
            case 2:
                // json must be a Long of milliseconds since the epoch, so 1000L gives one second
                // past it; any other type throws ClassCastException at the cast.
                outBject = new Date(((Long) json).longValue());
                return outBject;
            case 3:
                // Looks up json.toString() among the constant names of type, so "RED" finds RED; a
                // name with no constant throws IllegalArgumentException.
                outBject =  Enum.valueOf((Class) type,json.toString());
                return outBject;
            case 4:
                outBject = null;
                if (json.getClass().equals(b_2.class)) {
                    b_2 jobj = (b_2) json;
                    // type must be a Class with an accessible no-argument constructor; the loop
                    // then walks the declared fields of that class and of each superclass up to
                    // Object.
                    Class cls = (Class) type;
                    outBject = cls.newInstance();

                    while(!cls.equals(Object.class)) {
                        Field[] fields = cls.getDeclaredFields();
                        if (fields != null && fields.length > 0) {
                            Field[] declared = fields;
                            int count = fields.length;

                            for (int index = 0; index < count; ++index) {
                                Field field = declared[index];
                                String name = field.getName();
                                Type ftype = field.getGenericType();
                                // Only fields for which jobj.b(name) is true are set, so all other
                                // fields keep the values the constructor gave them; setAccessible
                                // opens private fields.
                                if (jobj.b(name)) {
                                    field.setAccessible(true);
                                    field.set(outBject, JsonDeserializer.deserialize(jobj.a(name), ftype));
                                }
                            }
                        }
                        cls = cls.getSuperclass();
                    }
                }

                return outBject;
            case 5:
                if (json.getClass().equals(b_2.class)) {
                    b_2 jobj = (b_2) json;
                    // The map is built first, and only a parameterized type with a String key goes
                    // on: Map<String, Integer> gets a HashMap, while Map<Integer, X> is logged and
                    // returns null.
                    Map map = createMapInstance(type);
                    if (type instanceof ParameterizedType) {
                        ParameterizedType pType = (ParameterizedType) type;
                        Type keyType = pType.getActualTypeArguments()[0];
                        Type valueType = pType.getActualTypeArguments()[1];
                        if (String.class != keyType) {
                            MonthReportFragment.log(
                                  "Deserialize Map Key must be String.class");
                            return null;
                        }

                        Iterator keyIter = jobj.a();

                        while(keyIter.hasNext()) {
                            String key = (String) keyIter.next();
                            // Simple value types are stored as read from the JSON; others are
                            // deserialized. A valueType that is not a Class is always
                            // deserialized.
                            map.put(key, valueType instanceof Class && H5Utils.isSimpleType((Class) valueType)?jobj.a(key):JsonDeserializer
                                  .deserialize(jobj.a(key),
                                        valueType));
                        }

                        return map;
                    }

                    // A raw Map type is logged and falls to the break, so null is returned.
                    MonthReportFragment.log("Deserialize Map must be Generics!");
                }
                break;
            default:
                // When reached through JsonDeserializer, supports has already limited this path to
                // simple types.
                return json;
        }

        return null;
    }

    /**
     * Matches by exact identity, not by subtype: SortedMap and TreeMap give a TreeMap,
     * ConcurrentMap and ConcurrentHashMap a ConcurrentHashMap, Map and HashMap a HashMap. A
     * ParameterizedType recurses on its raw type, any other concrete class is built by its
     * no-argument constructor, and an unlisted interface or a failed construction is logged and
     * gives null.
     */
    public static Map createMapInstance(Type type) {
        if (type == Properties.class) {
            return new Properties();
        }

        if (type == Hashtable.class) {
            return new Hashtable();
        }

        if (type == IdentityHashMap.class) {
            return new IdentityHashMap();
        }

        if (type != SortedMap.class && type != TreeMap.class) {
            if (type != ConcurrentMap.class && type != ConcurrentHashMap.class) {
                if (type != Map.class && type != HashMap.class) {
                    if (type == LinkedHashMap.class) {
                        return new LinkedHashMap();
                    }

                    if (type instanceof ParameterizedType) {
                        ParameterizedType pType = (ParameterizedType) type;
                        return createMapInstance(pType.getRawType());
                    }
                    Class clazz = (Class) type;
                    if (!clazz.isInterface()) {
                        try {
                            return (Map) clazz.newInstance();
                        } catch (Exception e) {
                            MonthReportFragment.logError("unsupport type ", type,e);
                        }
                    } else {
                        MonthReportFragment.logType(type, "unsupport type ");
                    }

                    return null;
                }

                return new HashMap();
            }

            return new ConcurrentHashMap();
        }

        return new TreeMap();
    }

}

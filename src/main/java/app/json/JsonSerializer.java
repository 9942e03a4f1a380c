/*
 * Turns objects into plain values: simple types as they are, arrays and iterables into ArrayLists,
 * dates into epoch milliseconds, enums into names, and maps and object fields into TreeMaps. It
 * walks SERIALIZERS in order and recurses into nested values, and a null result from one kind lets
 * the next supporting kind try.
 */
package app.json;

import app.report.MonthReportFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

/**
 * Serialize Object to Json Object
 */
public abstract class JsonSerializer {

    public final static ArrayList SERIALIZERS;

    static {
        SERIALIZERS = new ArrayList();

        // Same order as JsonDeserializer.ADAPTERS without SetAdapter; each entry must be a
        // BuiltinAdapter, because serialize casts it and switches on its kind.
        SERIALIZERS.add(new BuiltinAdapter(6));
        SERIALIZERS.add(new BuiltinAdapter(3));
        SERIALIZERS.add(new BuiltinAdapter(2));
        SERIALIZERS.add(new BuiltinAdapter(5));
        SERIALIZERS.add(new BuiltinAdapter(1));
        SERIALIZERS.add(new BuiltinAdapter(0));
        SERIALIZERS.add(new BuiltinAdapter(4));
    }

    public static Object serialize(Object object) throws IllegalAccessException {
        if (object == null) {
            return null;
        }

        for(Object s:SERIALIZERS){
            BuiltinAdapter serializer = (BuiltinAdapter) s;
            if (serializer.supports(object.getClass())) {
                Object obj = null;
                switch (serializer.kind) {
                    case 0:
                        Object[] inArr = (Object[]) object;
                        ArrayList jarr = new ArrayList();
                        // A null element serializes to null and is still added, so positions are
                        // kept; an empty array gives an empty, non-null list.
                        for (Object o:inArr) {
                            jarr.add(serialize(o));
                        }
                        obj = jarr;
                        break;
                    case 1:
                        Iterable col = (Iterable) object;
                        jarr = new ArrayList();
                        for (Object o:col) {
                            jarr.add(serialize(o));
                        }
                        obj = jarr;
                        break;
                    case 2:
                        obj =  ((Date) object).getTime();
                        break;
                    case 3:
                        obj = ((Enum) object).name();
                        break;
                    case 4:
                        // Keys are field names in a TreeMap, so they come out sorted. The loop
                        // climbs superclasses up to Object, so when a subclass and a superclass
                        // both declare a field of the same name with non-null values, the
                        // superclass value is put last and wins.
                        TreeMap jobj = new TreeMap();
                        Class<?> cls = object.getClass();
                        Field[] fields = cls.getDeclaredFields();
                        while(!cls.equals(Object.class)) {
                            if (fields != null && fields.length > 0) {
                                for (Field f:fields) {
                                    Object fieldObj = null;
                                    // The field named this$0 is skipped, and setAccessible(true)
                                    // lets private fields be read.
                                    if (f != null && !"this$0".equals(f.getName())) {
                                        boolean accessible = f.isAccessible();
                                        f.setAccessible(true);
                                        Object fieldObj1 = f.get(object);
                                        if (fieldObj1 != null) {
                                            f.setAccessible(accessible);
                                            fieldObj = serialize(fieldObj1);
                                        }
                                    }

                                    // Fields that are null, or whose value serializes to null, are
                                    // left out.
                                    if (fieldObj != null) {
                                        jobj.put(f.getName(), fieldObj);
                                    }
                                }
                            }
                            cls = cls.getSuperclass();
                            fields = cls.getDeclaredFields();
                        }
                        obj = jobj;
                        break;
                    case 5:
                        Map map = (Map) object;
                        // Entries go into a TreeMap, so keys b then a come out as a then b.
                        jobj = new TreeMap();
                        obj = jobj;

                        for(Object o:map.entrySet()) {
                            Map.Entry entry = (Map.Entry) o;
                            // A non-String key stops the loop with obj null, so later serializers
                            // are tried, and kind 4 accepts any class, this map included.
                            if (!(entry.getKey() instanceof String)) {
                                MonthReportFragment.log("Map key must be String!");
                                obj = null;
                                break;
                            }

                            jobj.put((String) entry.getKey(), serialize(entry.getValue()));
                        }
                        break;
                    default:
                        obj = object;
                }
                // If no supporting serializer returns a value, the class is logged and null is
                // returned.
                if (obj != null) {
                    return obj;
                }
            }
        }

        MonthReportFragment.logValue(object.getClass(),"Unsupported Class : ");
        return null;
    }
}

// Stand-in for the OAID SDK's reflection holder (the vendor identifier provider found by reflection): its class, instance and getOAID method, all null when the vendor service is absent.
package oaid;

import java.lang.reflect.Method;

public final class IdentifierReflection {
    public static Class<?> providerClass;
    public static Object instance;
    public static Method oaidMethod;

    private IdentifierReflection() {
    }
}

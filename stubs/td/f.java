// Stand-in for kotlin's CollectionsKt.joinToString under its R8 name (K).
package td;

/**
 * Ignores separator, prefix, postfix and transform, unlike Kotlin's joinToString.
 */
public final class f {
    private f() {}

    public static String K(Iterable items, Object separator, Object prefix, Object postfix, Object transform, int mask) {
        StringBuilder text = new StringBuilder();
        for (Object item : items) {
            if (text.length() > 0) {
                text.append(", ");
            }
            text.append(item);
        }
        return text.toString();
    }
}

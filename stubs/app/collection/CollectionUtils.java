// Stand-in for kotlin CoroutineContext.plus as R8-typed under an invented name (the combined context: here the first non-null part).
package app.collection;

public final class CollectionUtils {
    private CollectionUtils() {}

    public static Object combine(Object context, Object element) {
        return context != null ? context : element;
    }
}

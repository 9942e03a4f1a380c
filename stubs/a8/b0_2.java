// Stand-in for the R8-renamed GMS Preconditions (i = checkNotNull) used by app.rank.TaskRunnable's default case (nothing in the app builds it).
package a8;

public final class b0_2 {
    public static <T> T i(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }
}

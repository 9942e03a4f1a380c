// Stand-in for kotlin's CollectionsKt.listOf(array) under its R8 name (F).
package td;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class g_2 {
    private g_2() {}

    public static List F(Object[] items) {
        return new ArrayList(Arrays.asList(items));
    }
}

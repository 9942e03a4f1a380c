// Stand-in for Glide's MultiModelLoaderFactory under its R8 name (p5.v_2): keeps the factories registered per model and data class; c(model, data) builds a loader from them.
package p5;

import java.util.ArrayList;
import java.util.List;

public class v_2 {
    public final List<Object[]> entries = new ArrayList<>();

    public void append(Class modelClass, Class dataClass, q_2 factory) {
        entries.add(new Object[]{modelClass, dataClass, factory});
    }

    public p_2 c(Class modelClass, Class dataClass) {
        for (Object[] entry : entries) {
            if (((Class) entry[0]).isAssignableFrom(modelClass) && ((Class) entry[1]).isAssignableFrom(dataClass)) {
                // First match only; Glide merges several matches into one multi-loader.
                return ((q_2) entry[2]).o(this);
            }
        }
        throw new IllegalArgumentException("No loader for " + modelClass + " -> " + dataClass);
    }
}

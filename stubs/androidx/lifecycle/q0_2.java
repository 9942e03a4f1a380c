// Stand-in for a newer lifecycle ViewModelStore under its R8 name (q0_2): a = the key-to-model map.
package androidx.lifecycle;

import java.util.LinkedHashMap;

public class q0_2 {
    public final LinkedHashMap a = new LinkedHashMap();
}

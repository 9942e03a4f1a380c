// Stand-in for Firebase measurement internal: an object value of the event-editing script language (e = has property, h = get property).
package com.google.android.gms.internal.measurement;

import java.util.HashMap;
import java.util.Map;

public class j_2 extends n_2 {
    public final Map<String, n_2> properties = new HashMap<>();

    public j_2() {
        super("[object Object]");
    }

    public boolean e(String name) {
        return properties.containsKey(name);
    }

    public n_2 h(String name) {
        return properties.get(name);
    }
}

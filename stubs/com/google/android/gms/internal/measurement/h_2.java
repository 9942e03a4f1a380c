// Stand-in for Firebase measurement internal: a function value of the event-editing script language (b = call it with the container and arguments).
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;

public abstract class h_2 extends n_2 {
    public h_2(String name) {
        super(name);
    }

    public abstract n_2 b(Object container, ArrayList args);
}

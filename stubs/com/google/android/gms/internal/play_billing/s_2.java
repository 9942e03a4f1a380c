// Stand-in for Play Billing's internal ImmutableList helpers under their R8 name (m = copy of a list; b = the shared empty list).
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class s_2 {
    public static final q_2 b = new q_2();

    private s_2() {}

    public static List m(List items) {
        return Collections.unmodifiableList(new ArrayList(items));
    }
}

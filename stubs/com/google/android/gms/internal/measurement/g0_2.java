// Stand-in for Firebase measurement internal: the event-editing evaluator of an app (c = its last state); it holds no program, so it never applies.
package com.google.android.gms.internal.measurement;

import app.compat.ViewStateHolder;

public class g0_2 {
    public ViewStateHolder c;

    public boolean b(b_2 event) throws zzd_2 {
        return false;
    }
}

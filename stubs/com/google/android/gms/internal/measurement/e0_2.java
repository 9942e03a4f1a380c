// Stand-in for Firebase measurement internal: the gms Handler for a given looper (kind and async flag as the callers pass them).
package com.google.android.gms.internal.measurement;

import android.os.Handler;
import android.os.Looper;

public class e0_2 extends Handler {
    public final int kind;

    public e0_2(Looper looper, int kind) {
        super(looper);
        this.kind = kind;
    }

    public e0_2(Looper looper, int kind, boolean async) {
        super(looper);
        this.kind = kind;
    }
}

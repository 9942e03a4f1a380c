// Stand-in for Firebase measurement internal: the measurement initialization parameters (w = the extra bundle).
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public class q0_2 {
    public Bundle w;
}

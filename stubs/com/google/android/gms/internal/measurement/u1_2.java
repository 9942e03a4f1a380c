// Stand-in for Firebase measurement internal: an app's downloaded measurement config (q() = the number of event-editing programs; none are downloaded).
package com.google.android.gms.internal.measurement;

public class u1_2 {
    public int q() {
        return 0;
    }
}

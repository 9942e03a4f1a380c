// Stand-in for Firebase measurement internal: the event evaluator's exception (zzd in newer SDKs; the build's 17.4.0 zzd is an unrelated interface, hence the _2).
package com.google.android.gms.internal.measurement;

public class zzd_2 extends Exception {
    public zzd_2(String message) {
        super(message);
    }
}

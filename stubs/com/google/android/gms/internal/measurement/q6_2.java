// Stand-in for Firebase measurement internal: the values of a phenotype flag group (none are read).
package com.google.android.gms.internal.measurement;

public final class q6_2 {
}

// Stand-in for androidx.core's ContentInfoCompat as built from a platform ContentInfo (its private constructor) under its R8 name: holds the compat wrapper.
package o0;

public class g_2 {
    public final Object compat;

    public g_2(Object compat) {
        this.compat = compat;
    }
}

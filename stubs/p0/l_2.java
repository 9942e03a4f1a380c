// Stand-in for androidx.core's AccessibilityNodeProviderCompat API-26 platform provider (private) under its R8 name: forwards to the compat provider.
package p0;

public class l_2 {
    public final Object compat;

    public l_2(Object compat) {
        this.compat = compat;
    }
}

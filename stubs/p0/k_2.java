// Stand-in for androidx.core's AccessibilityNodeProviderCompat API-19 platform provider (private) under its R8 name: forwards to the compat provider.
package p0;

public class k_2 {
    public final Object compat;

    public k_2(Object compat) {
        this.compat = compat;
    }
}

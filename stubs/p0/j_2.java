// Stand-in for androidx.core's AccessibilityNodeInfoCompat as R8-typed in an accessibility node provider role (no node is provided).
package p0;

public class j_2 {
}

// Stand-in for an androidx.activity internal under its R8 name (static b: its report step; nothing to report in the stand-in).
package androidx.activity;

public class q_2 {
    public static void b(q_2 owner) {
    }
}

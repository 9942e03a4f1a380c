// Stand-in for an androidx.activity internal holder under its R8 name (a Runnable run once, b).
package androidx.activity;

public class k_2 {
    public Runnable b;
}

// Stand-in for androidx.fragment's FragmentManager.LaunchedFragmentInfo (private) under its R8 name (a = who, b = request code).
package androidx.fragment.app;

public class d0_2 {
    public final String a;
    public final int b;

    public d0_2(String who, int requestCode) {
        this.a = who;
        this.b = requestCode;
    }
}

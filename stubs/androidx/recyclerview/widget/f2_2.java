// Stand-in for RecyclerView's package-private ViewBoundsCheck.BoundFlags under its R8 name (f2_2): a = flag mask, b..e = parent start/end and child start/end.
package androidx.recyclerview.widget;

public class f2_2 {
    public int a;
    public int b;
    public int c;
    public int d;
    public int e;

    private static int compare(int x, int y) {
        if (x > y) {
            return 1;
        }
        return x == y ? 2 : 4;
    }

    // True when every relation the mask asks for holds between the four bounds.
    public boolean a() {
        if ((a & 7) != 0 && (a & (compare(d, b) << 0)) == 0) {
            return false;
        }
        if ((a & 112) != 0 && (a & (compare(d, c) << 4)) == 0) {
            return false;
        }
        if ((a & 1792) != 0 && (a & (compare(e, b) << 8)) == 0) {
            return false;
        }
        if ((a & 28672) != 0 && (a & (compare(e, c) << 12)) == 0) {
            return false;
        }
        return true;
    }
}

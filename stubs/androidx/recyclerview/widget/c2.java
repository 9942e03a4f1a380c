// Stand-in for StaggeredGridLayoutManager.LazySpanLookup.FullSpanItem (package-private) under its R8 name (c2): a = position, b = gap direction, d = has unwanted gap after.
package androidx.recyclerview.widget;

public class c2 {
    public int a;
    public int b;
    public boolean d;
}

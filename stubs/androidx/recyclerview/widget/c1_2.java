// Stand-in for RecyclerView's package-private ViewBoundsCheck.Callback under its R8 name (c1_2): the layout manager's child access and parent/child edges.
package androidx.recyclerview.widget;

import android.view.View;

public abstract class c1_2 {
    public int a;
    public RecyclerView.LayoutManager b;

    public abstract int d();

    public abstract int c();

    public abstract int b(View child);

    public abstract int a(View child);
}

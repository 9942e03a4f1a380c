// Stand-in for FragmentManager's package-private state under its R8 name (g0_2), as a copied FragmentLifecycleCallbacksDispatcher reads it: v = parent fragment, t = host, l = this manager's lifecycle dispatcher.
package androidx.fragment.app;

public class g0_2 {
    public r_2 v;
    public Object t;
    public app.compat.FormBuilder l;
}

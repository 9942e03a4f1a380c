// Stand-in for FragmentManager's package-private state under its R8 name (g0_2), as a copied FragmentLifecycleCallbacksDispatcher reads it: v = parent fragment, t = host, l = this manager's lifecycle dispatcher.
// C = launched-for-result queue (mLaunchedFragments, entries d0_2), c = fragment store (mFragmentStore; p = findFragmentByWho), as the copied permission/result callbacks read them (UI, ActionDispatcher 2).
package androidx.fragment.app;

import java.util.ArrayDeque;

public class g0_2 {
    public r_2 v;
    public Object t;
    public app.compat.FormBuilder l;
    public ArrayDeque C = new ArrayDeque();
    public Store c = new Store();

    /** FragmentStore as seen here: p(who) finds an active fragment by its who id (none in the stand-in). */
    public static class Store {
        public r_2 p(String who) {
            return null;
        }
    }
}

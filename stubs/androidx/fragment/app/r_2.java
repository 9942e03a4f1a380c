// Stand-in for a Fragment as the copied FragmentLifecycleCallbacksDispatcher sees it (R8 name r_2): k() = its parent FragmentManager's state.
package androidx.fragment.app;

public class r_2 {
    public g0_2 manager;

    public g0_2 k() {
        return manager;
    }
}

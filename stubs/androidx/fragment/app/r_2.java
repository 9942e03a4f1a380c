// Stand-in for a Fragment as the copied FragmentLifecycleCallbacksDispatcher sees it (R8 name r_2): k() = its parent FragmentManager's state, u = onActivityResult, onRequestPermissionsResult.
package androidx.fragment.app;

public class r_2 {
    public g0_2 manager;

    public g0_2 k() {
        return manager;
    }

    /** Fragment.onActivityResult (R8 u): a result delivered to the fragment (the stand-in keeps no state). */
    public void u(int requestCode, int resultCode, android.content.Intent data) {
    }

    /** Fragment.onRequestPermissionsResult: the answer to the fragment's permission request (the stand-in keeps no state). */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}

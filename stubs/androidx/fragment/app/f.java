// Stand-in for FragmentAnim's end-view-transition runnable under its R8 name f (fragment 1.3 internals): b = container, c = the animating view, d = the animation-end callback (e() = on end).
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

public class f {
    public interface Callback {
        void e();
    }

    public ViewGroup b;
    public View c;
    public Callback d;
}

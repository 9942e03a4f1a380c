// Stand-in for fragment's FragmentManagerViewModel under its R8 name (package-private in fragment 1.3.6): the view model holding retained fragments; the flag says whether state is auto-saved.
package androidx.fragment.app;

import androidx.lifecycle.n0_2;

public class j0_2 extends n0_2 {
    public final boolean stateAutomaticallySaved;

    public j0_2(boolean stateAutomaticallySaved) {
        this.stateAutomaticallySaved = stateAutomaticallySaved;
    }
}

// Stand-in for the private state of androidx.fragment's FragmentManager as R8 exposes it (C = launched-fragment queue, c = fragment store with p(who)).
package fragment;

import java.util.ArrayDeque;

public class FragmentState {
    public final ArrayDeque C = new ArrayDeque();
    public final Store c = new Store();

    public static class Store {
        public androidx.fragment.app.r_2 p(String who) {
            // Always null in this stub, unlike FragmentStore, which returns the stored fragment
            // with that who.
            return null;
        }
    }
}

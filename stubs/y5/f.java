// Stand-in for Glide's SupportRequestManagerFragment under its R8 name (y5.f): the headless fragment that ties image requests to a host's lifecycle.
package y5;

import androidx.fragment.app.Fragment;

public class f extends Fragment {
}

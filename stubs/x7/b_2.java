// Stand-in for the R8-renamed GMS Api.Client used by app.rank.TaskRunnable's sign-in case 15 (nothing in the app builds it).
package x7;

import java.util.Collections;
import java.util.Set;

public class b_2 {
    public boolean k() {
        return false;
    }

    public void l(a8.i_2 account, Set scopes) {
    }

    public Set b() {
        return Collections.emptySet();
    }

    public void d(String reason) {
    }
}

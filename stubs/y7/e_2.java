// Stand-in for the R8-renamed GMS GoogleApiManager used by app.rank.TaskRunnable's sign-in case 15 (nothing in the app builds it): its client map.
package y7;

import java.util.HashMap;
import java.util.Map;

public class e_2 {
    public final Map j = new HashMap();
}

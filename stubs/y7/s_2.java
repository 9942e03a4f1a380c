// Stand-in for the R8-renamed GMS SignInCoordinator used by app.rank.TaskRunnable's default case (nothing in the app builds it).
package y7;

import java.util.Set;

public class s_2 {
    public a7.j_2 j;
    public m_2 i;
    public Set g;
}

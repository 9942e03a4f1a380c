// Stand-in for the R8-renamed GMS ResolveAccountResponse used by app.rank.TaskRunnable's default case (nothing in the app builds it).
package a8;

import android.os.IBinder;

public class u_2 {
    public IBinder b;
    public w7.b_2 c;
}

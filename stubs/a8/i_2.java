// Stand-in for the R8-renamed GMS IAccountAccessor used by app.rank.TaskRunnable's sign-in cases (nothing in the app builds them).
package a8;

import android.os.IInterface;

public interface i_2 extends IInterface {
}

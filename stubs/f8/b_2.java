// Stand-in for a gms internal helper created with a context under its R8 name (unreached library role).
package f8;

import android.content.Context;

public class b_2 {
    public final Context context;
    public final boolean flag;

    public b_2(Context context, boolean flag) {
        this.context = context;
        this.flag = flag;
    }
}

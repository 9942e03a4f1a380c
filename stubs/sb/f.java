// Stand-in for the lzy imagepicker library (not served): the image grid adapter as the camera tile
// sees it (ImageRecyclerAdapter: a = the picker, b = the grid screen).
package sb;

import android.app.Activity;

import rb.c_2;

public class f {
    public final c_2 a;
    public final Activity b;

    public f(Activity activity) {
        this.a = c_2.i();
        this.b = activity;
    }
}

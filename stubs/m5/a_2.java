// Stand-in for Glide's BitmapPool under its R8 name (m5.a_2): get/getDirty (c/d), put (e), clearMemory (a), trimMemory (j).
package m5;

import android.graphics.Bitmap;

public interface a_2 {
    Bitmap c(int width, int height, Bitmap.Config config);

    Bitmap d(int width, int height, Bitmap.Config config);

    void e(Bitmap bitmap);

    void a();

    void j(int level);
}

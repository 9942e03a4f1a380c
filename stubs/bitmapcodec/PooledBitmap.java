// Stand-in for Glide's BitmapResource: a bitmap and the pool it goes back to.
package bitmapcodec;

import android.graphics.Bitmap;

public class PooledBitmap {
    public final Bitmap bitmap;
    public final m5.a_2 pool;

    public PooledBitmap(Bitmap bitmap, m5.a_2 pool) {
        this.bitmap = bitmap;
        this.pool = pool;
    }
}

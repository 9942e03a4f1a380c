// Stand-in for Glide's Downsampler.DecodeCallbacks under its R8 name (s5.l_2): n() = onObtainBounds, j() = onDecodeComplete.
package s5;

import android.graphics.Bitmap;

import java.io.IOException;

public interface l_2 {
    void n();

    void j(Bitmap bitmap, m5.a_2 pool) throws IOException;
}

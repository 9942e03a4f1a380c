// Stand-in for Glide's BitmapEncoder: writes a pooled bitmap to a file as PNG.
package bitmapcodec;

import android.graphics.Bitmap;

import encoding.EncodeOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapWriter {
    public boolean write(PooledBitmap resource, File file, EncodeOptions options) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Always PNG and ignores options, unlike Glide, which picks JPEG for bitmaps without
            // alpha.
            resource.bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}

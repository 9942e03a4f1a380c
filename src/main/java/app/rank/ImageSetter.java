/*
 * Sets a bitmap on an ImageView when run, so a bitmap decoded elsewhere can be posted to a
 * main-looper Handler, as RankFocusTimeFragment does for the avatar; every kind value takes the
 * same path.
 */
package app.rank;

import android.graphics.Bitmap;
import android.widget.ImageView;

public final class ImageSetter implements Runnable {
    public final int kind;
    public final ImageView imageView;
    public final Bitmap bitmap;
    public void run() {
        switch (kind) {
            case 0:
                imageView.setImageBitmap(bitmap);
                break;
            case 1:
                imageView.setImageBitmap(bitmap);
                break;
            default:
                imageView.setImageBitmap(bitmap);
        }
    }

    public ImageSetter(ImageView imageView, Bitmap bitmap, int kind) {
        this.kind = kind;
        this.imageView = imageView;
        this.bitmap = bitmap;
    }
}

package app.rank;

import android.graphics.Bitmap;

/**
 * Sets a decoded avatar on a rank row, on the main thread: kind 0 a forest row
 * (ForestViewHolder), any other kind a focus-time row (AvatarViewHolder).
 */
public final class HolderImageSetter implements Runnable {
    public final int kind;
    public final Object holder;
    public final Bitmap bitmap;

    public HolderImageSetter(Object holder, Bitmap bitmap, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                ((ForestViewHolder) holder).avatarView.setImageBitmap(bitmap);
                return;
            default:
                ((AvatarViewHolder) holder).avatarView.setImageBitmap(bitmap);
        }
    }
}

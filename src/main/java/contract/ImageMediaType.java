package contract;

import android.content.Context;
import android.os.Build;

/**
 * Media type "images only" of a photo pick request (as the platform photo picker offers it from
 * API 33). The activity library in the build (1.2.4) predates its PickVisualMedia.ImageOnly.
 */
public final class ImageMediaType {
    /**
     * The constructor is private, so this is the only instance.
     */
    public static final ImageMediaType INSTANCE = new ImageMediaType();

    public final String mimeType = "image/*";

    private ImageMediaType() {
    }

    /** The platform photo picker (MediaStore.ACTION_PICK_IMAGES) exists from API 33. */
    public static boolean isPhotoPickerAvailable(Context context) {
        // The context is not consulted; only the running API level decides.
        return Build.VERSION.SDK_INT >= 33;
    }
}

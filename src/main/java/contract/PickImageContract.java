package contract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.activity.result.contract.ActivityResultContract;

import result.PickMediaRequest;

/**
 * Picks one image: the platform photo picker where it exists, else any app that offers content
 * of the requested type. The result is the picked image's Uri, or null when cancelled.
 */
public final class PickImageContract extends ActivityResultContract<PickMediaRequest, Uri> {

    @Override
    public Intent createIntent(Context context, PickMediaRequest input) {
        // The second test repeats the version check inline, next to where the API 33 action is
        // used.
        if (ImageMediaType.isPhotoPickerAvailable(context) && Build.VERSION.SDK_INT >= 33) {
            Intent intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
            intent.setType(input.mediaType.mimeType);
            return intent;
        }
        // Fallback: any app that answers GET_CONTENT. OPENABLE limits the offer to content that
        // can be opened as a stream.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(input.mediaType.mimeType);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        return intent;
    }

    @Override
    public Uri parseResult(int resultCode, Intent intent) {
        // A cancel, a failure and a result with no intent all give null.
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return null;
        }
        return intent.getData();
    }
}

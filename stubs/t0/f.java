// Stand-in for androidx.core's InputContentInfoCompat API-25 impl (private) under its R8 name: wraps the platform InputContentInfo.
package t0;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public class f {
    public final InputContentInfo info;

    public f(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.info = new InputContentInfo(contentUri, description, linkUri);
    }
}

// Stand-in (thin adapter) for androidx.core's InputContentInfoCompat as R8-typed in app.dispatch.DispatchCallback.commitContent (an unreached library role).
package content;

import android.content.ClipDescription;
import android.net.Uri;

import androidx.core.view.inputmethod.InputContentInfoCompat;

public class PreDrawListener {
    public final InputContentInfoCompat info;

    public PreDrawListener(InputContentInfoCompat info) {
        this.info = info;
    }

    public void requestPermission() {
        info.requestPermission();
    }

    public Object unwrap() {
        return info.unwrap();
    }

    public ClipDescription getDescription() {
        return info.getDescription();
    }

    public Uri getContentUri() {
        return info.getContentUri();
    }

    public Uri getLinkUri() {
        return info.getLinkUri();
    }
}

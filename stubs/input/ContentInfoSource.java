// Stand-in for androidx.core's InputContentInfoCompat implementation interface (content URI, description, link URI).
package input;

import android.content.ClipDescription;
import android.net.Uri;

public interface ContentInfoSource {
    Uri getUri();

    ClipDescription getClipDescription();

    Uri getFallbackUri();

    Object getNullValue();

    void onNothing();
}

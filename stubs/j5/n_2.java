// Stand-in for Glide's local uri fetcher under its R8 name (a content uri opened from the ContentResolver).
package j5;

import android.content.ContentResolver;
import android.net.Uri;

public class n_2 implements e_2 {
    public final Uri uri;
    public final ContentResolver resolver;

    public n_2(int kind, Uri uri, ContentResolver resolver) {
        this.uri = uri;
        this.resolver = resolver;
    }
}

// Stand-in for Glide's LocalUriFetcher (Glide not served; unreached library code): remembers the uri to open.
package fetch;

import android.content.ContentResolver;
import android.net.Uri;

public final class ContentUriFetcher implements StreamFetcher {
    public final ContentResolver resolver;
    public final Uri uri;
    public final int kind;

    public ContentUriFetcher(ContentResolver resolver, Uri uri, int kind) {
        this.resolver = resolver;
        this.uri = uri;
        this.kind = kind;
    }
}

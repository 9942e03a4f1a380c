// Stand-in for Glide's StreamLocalUriFetcher (Glide not served): opens a content Uri through the ContentResolver (kind 0: a stream).
package app.fetch;

import android.content.ContentResolver;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.InputStream;

public class ContentResolverSource implements DataSource {
    public final ContentResolver resolver;
    public final Uri uri;
    public final int kind;

    public ContentResolverSource(ContentResolver resolver, Uri uri, int kind) {
        this.resolver = resolver;
        this.uri = uri;
        this.kind = kind;
    }

    @Override
    public InputStream open() throws FileNotFoundException {
        InputStream stream = resolver.openInputStream(uri);
        if (stream == null) {
            throw new FileNotFoundException("InputStream is null for " + uri);
        }
        return stream;
    }
}

// Stand-in for Glide's UriLoader.LocalUriFetcherFactory (Glide not served): the fetcher for one content Uri.
package app.media;

import android.net.Uri;

import app.fetch.DataSource;

public interface UriOpener {
    DataSource open(Uri uri);
}

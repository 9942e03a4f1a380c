// Stand-in for Glide's UriLoader.LocalUriFetcherFactory (Glide not served; unreached library code).
package loaders;

import android.net.Uri;

import fetch.StreamFetcher;

public interface UriFetcherFactory {
    StreamFetcher createUriStream(Uri uri);
}

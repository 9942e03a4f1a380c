// Stand-in for Glide's UriLoader.LocalUriFetcherFactory under its R8 name (i builds the fetcher of a content uri).
package p5;

import android.net.Uri;

public interface a0_2 {
    j5.e_2 i(Uri uri);
}

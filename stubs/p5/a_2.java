// Stand-in for Glide's AssetUriLoader.AssetFetcherFactory under its R8 name (n builds the fetcher of an asset path).
package p5;

import android.content.res.AssetManager;

public interface a_2 {
    j5.e_2 n(AssetManager assets, String path);
}

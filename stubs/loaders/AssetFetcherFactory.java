// Stand-in for Glide's AssetUriLoader.AssetFetcherFactory (Glide not served; unreached library code).
package loaders;

import android.content.res.AssetManager;

import fetch.StreamFetcher;

public interface AssetFetcherFactory {
    StreamFetcher createFetcher(AssetManager assetManager, String path);
}

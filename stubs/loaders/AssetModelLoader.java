// Stand-in for Glide's AssetUriLoader (Glide not served; unreached library code).
package loaders;

import android.content.res.AssetManager;

public final class AssetModelLoader implements DataLoader {
    public final AssetManager assets;
    public final int kind;
    public final AssetFetcherFactory factory;

    public AssetModelLoader(AssetManager assets, int kind, AssetFetcherFactory factory) {
        this.assets = assets;
        this.kind = kind;
        this.factory = factory;
    }
}

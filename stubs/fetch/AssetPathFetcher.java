// Stand-in for Glide's AssetPathFetcher (Glide not served; unreached library code): remembers the asset to open.
package fetch;

import android.content.res.AssetManager;

public final class AssetPathFetcher implements StreamFetcher {
    public final AssetManager assets;
    public final String path;
    public final int kind;

    public AssetPathFetcher(AssetManager assets, String path, int kind) {
        this.assets = assets;
        this.path = path;
        this.kind = kind;
    }
}

// Stand-in for Glide's asset fetcher under its R8 name (an asset path opened from the AssetManager).
package j5;

import android.content.res.AssetManager;

public class k_2 implements e_2 {
    public final AssetManager assets;
    public final String path;

    public k_2(AssetManager assets, String path, int kind) {
        this.assets = assets;
        this.path = path;
    }
}

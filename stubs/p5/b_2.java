// Stand-in for Glide's AssetUriLoader / ResourceLoader under their R8 name (loaders of asset and resource uris).
package p5;

import android.content.res.AssetManager;
import android.content.res.Resources;

public class b_2 implements p_2 {
    public final Object source;
    public final Object delegate;

    public b_2(Resources resources, p_2 uriLoader) {
        this.source = resources;
        this.delegate = uriLoader;
    }

    public b_2(AssetManager assets, int kind, Object factory) {
        this.source = assets;
        this.delegate = factory;
    }
}

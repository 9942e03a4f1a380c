// Stand-in for Glide's ResourceUriLoader (Glide not served): resource ids turned into android.resource Uris, loaded by the Uri loader.
package app.loader;

import android.content.res.Resources;

public class ResourceUriLoader implements ModelLoader {
    public final Resources resources;
    public final ModelLoader uriLoader;

    public ResourceUriLoader(Resources resources, ModelLoader uriLoader) {
        this.resources = resources;
        this.uriLoader = uriLoader;
    }
}

// Stand-in for Glide's HttpUriLoader (Glide not served; unreached library code).
package remote;

import loaders.DataLoader;

public final class RemoteModelLoader implements DataLoader {
    public final Object urlLoader;

    public RemoteModelLoader(Object urlLoader) {
        this.urlLoader = urlLoader;
    }
}

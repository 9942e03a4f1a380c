// Stand-in for Glide's EngineResource: wraps a resource with its cache flags and the listener told on release.
package engine;

import keys.CacheKey;

public class CachedResource {
    public final Resource resource;
    public final boolean isMemoryCacheable;
    public final boolean isRecyclable;
    public CacheKey key;
    public ResourceListener listener;

    public CachedResource(Resource resource, boolean isMemoryCacheable, boolean isRecyclable) {
        this.resource = resource;
        this.isMemoryCacheable = isMemoryCacheable;
        this.isRecyclable = isRecyclable;
    }

    public synchronized void setResourceListener(CacheKey key, ResourceListener listener) {
        this.key = key;
        this.listener = listener;
    }
}

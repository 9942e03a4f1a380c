// Stand-in for Glide's EngineResource.ResourceListener: told when an active resource is released.
package engine;

import keys.CacheKey;

public interface ResourceListener {
    void onResourceReleased(CacheKey key, CachedResource resource);
}

// Stand-in for Glide's ActiveResources.ResourceWeakReference: a weak reference to an active resource, queued for cleanup when collected.
package engine;

import keys.CacheKey;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public class CleanupRef extends WeakReference<CachedResource> {
    public final CacheKey key;
    public final boolean cacheable;
    public Resource resource;

    public CleanupRef(CacheKey key, CachedResource referent, ReferenceQueue queue) {
        super(referent, queue);
        this.key = key;
        this.cacheable = referent.isMemoryCacheable;
        this.resource = referent.isMemoryCacheable ? referent.resource : null;
    }
}

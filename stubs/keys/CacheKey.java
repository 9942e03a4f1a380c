// Stand-in for Glide's Key: identifies a cached resource.
package keys;

public interface CacheKey {
}

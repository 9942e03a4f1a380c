// Stand-in for Glide's MultiModelLoaderFactory (Glide not served; unreached library code).
package loaders;

public final class LoaderRegistry {
}

// Stand-in for Glide's ModelLoaderFactory (Glide not served; unreached library code).
package loaders;

public interface LoaderFactory {
    DataLoader createLoader(LoaderRegistry registry);
}

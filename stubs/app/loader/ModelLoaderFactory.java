// Stand-in for Glide's ModelLoaderFactory (Glide not served): builds a loader, possibly from other registered loaders.
package app.loader;

public interface ModelLoaderFactory {
    ModelLoader build(MultiModelLoaderFactory multiFactory);
}

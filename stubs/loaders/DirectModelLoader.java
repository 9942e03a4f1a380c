// Stand-in for Glide's UriLoader (Glide not served; unreached library code).
package loaders;

public final class DirectModelLoader implements DataLoader {
    public final UriFetcherFactory factory;

    public DirectModelLoader(UriFetcherFactory factory) {
        this.factory = factory;
    }
}

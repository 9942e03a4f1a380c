// Stand-in for Glide's generic loader built by a factory (Glide not served): keeps the factory that built it.
package app.loader;

public class DefaultModelLoader implements ModelLoader {
    public final Object factory;

    public DefaultModelLoader(Object factory) {
        this.factory = factory;
    }
}

// Stand-in for a Glide loader that reads through an array pool (Glide not served); kind as given.
package app.loader;

public class ArrayPoolModelLoader implements ModelLoader {
    public final int kind;
    public final ArrayPool pool;

    public ArrayPoolModelLoader(int kind, ArrayPool pool) {
        this.kind = kind;
        this.pool = pool;
    }
}

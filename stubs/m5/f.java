// Stand-in for Glide's LruArrayPool under its R8 name (g borrows an array, l returns it).
package m5;

public class f {
    public Object g(int size, Class arrayClass) {
        // Always a fresh byte array, whatever class is asked; Glide's pool may reuse one.
        return new byte[size];
    }

    public void l(Object array) {
    }
}

// Stand-in for Glide's model cache (LruCache of loaded models) under its R8 name.
package p5;

public class m_2 {
    public final long size;

    public m_2(long size) {
        this.size = size;
    }
}

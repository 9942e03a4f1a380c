// Stand-in for Glide's RecyclableBufferedInputStream under its R8 name (s5.u_2): buffer a, mark limit c.
package s5;

public class u_2 {
    public byte[] a;
    public int c;

    public u_2(byte[] buffer) {
        this.a = buffer;
    }
}

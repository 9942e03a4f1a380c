// Stand-in for Glide's ModelLoaderFactory under its R8 name (p5.q_2): o(factory) builds a loader, k() tears the factory down.
package p5;

public interface q_2 {
    p_2 o(v_2 factory);

    void k();
}

// Stand-in for Glide's ModelLoader under its R8 name (p5.p_2): a loader of one model type; the stand-in marks the type only.
package p5;

public interface p_2 {
}

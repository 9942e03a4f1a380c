// Stand-in for Glide's FactoryPools.Factory under its R8 name (g3.a_2): create() makes a new pooled object.
package g3;

public interface a_2 {
    Object create();
}

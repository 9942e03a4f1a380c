// Stand-in for an R8-shortened library consumer interface (g2.j_2): b(Object) receives a value.
package g2;

public interface j_2 {
    void b(Object value);
}

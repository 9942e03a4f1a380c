// Stand-in for an R8-shortened library predicate interface (d3.a_2): a(Object) answers whether the value is accepted.
package d3;

public interface a_2 {
    Boolean a(Object value);
}

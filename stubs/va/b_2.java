// Stand-in for Firebase components' Component (newer firebase-components, with a name) under its R8 name (va.b_2): name a, provided interfaces b, dependencies c, instantiation d, type e, factory f, published events g.
package va;

public class b_2 {
    public final String a;
    public final Object b;
    public final Object c;
    public final int d;
    public final int e;
    public final Object f;
    public final Object g;

    public b_2(String a, Object b, Object c, int d, int e, Object f, Object g) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }
}

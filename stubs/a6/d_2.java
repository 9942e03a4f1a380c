// Stand-in for a Glide registry entry under its R8 name (a6.d_2): a = data class, b = resource class it yields.
package a6;

public class d_2 {
    public final Class a;
    public final Class b;

    public d_2(Class a, Class b) {
        this.a = a;
        this.b = b;
    }
}

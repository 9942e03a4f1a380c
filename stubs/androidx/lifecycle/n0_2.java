// Stand-in for a newer lifecycle ViewModel under its R8 name (n0_2): b() clears it (lifecycle 2.3.1 keeps clear() package-private).
package androidx.lifecycle;

public class n0_2 {
    public void b() {
    }
}

// Stand-in for the fragment library's special-effects operation under its R8 name (u0_2), as the
// copied CancellationSignal listener sees it: a() cancels the running animation/transition.
package androidx.fragment.app;

public class u0_2 {
    public void a() {
    }
}

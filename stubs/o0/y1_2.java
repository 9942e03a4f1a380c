// Stand-in for androidx.core's WindowInsetsCompat as R8-typed in Material's NavigationRailView insets role (the rail is absent from the served Material 1.2.1): a, its impl, gives the insets of a type mask.
package o0;

import f0.c_2;

public class y1_2 {
    public final Impl a;

    public y1_2(c_2 systemBars) {
        this.a = new Impl(systemBars);
    }

    public static class Impl {
        private final c_2 systemBars;

        Impl(c_2 systemBars) {
            this.systemBars = systemBars;
        }

        public c_2 f(int typeMask) {
            // Same insets for any mask; androidx's getInsets depends on the mask.
            return systemBars;
        }
    }
}

// Stand-in for a newer lifecycle ViewModelProvider.Factory under its R8 name (p0_2): b(class) = create(class), m(class, extras) = create(class, extras).
package androidx.lifecycle;

import extras.Extras;

public interface p0_2 {
    n0_2 b(Class modelClass);

    n0_2 m(Class modelClass, Extras extras);
}

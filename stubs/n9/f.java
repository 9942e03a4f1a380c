// Stand-in for Material's ExtendedFloatingActionButton.Size (package-private) under its R8 name: the collapsed/extended size of the button.
package n9;

import android.view.ViewGroup;

public interface f {
    int d();

    int g();

    int m();

    int t();

    ViewGroup.LayoutParams v();
}

// Stand-in for Material's ExtendedFloatingActionButton.Size (newer Material): the collapsed/extended size of the button.
package sizing;

import android.view.ViewGroup;

public interface SizeSpec {
    int getMeasuredWidth();

    int getMeasuredHeight2();

    int getWidthValue();

    int getMaxWidth();

    ViewGroup.LayoutParams createLayoutParams();
}

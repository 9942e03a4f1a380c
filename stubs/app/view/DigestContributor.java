// Stand-in for Material's ExtendedFloatingActionButton.Size (newer Material; R8-merged interface implemented by app.pomodoro.support.DispatchHolder): the sizes of the button in one of its states.
package app.view;

import android.view.ViewGroup;

public interface DigestContributor {
    int getHeight();

    int getHorizontalPadding();

    int getOffset();

    int getTotalWidth();

    ViewGroup.LayoutParams createLayoutParams();
}

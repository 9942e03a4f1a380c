// Stand-in for the private size state of Material's newer ExtendedFloatingActionButton as R8 exposes it (Q / R_2 the extended start / end padding, getCollapsedPadding()); read by the copied size roles of app.pomodoro.support.DispatchHolder (unreached; the served Material 1.2.1 has none of them).
package widget;

import android.content.Context;
import android.widget.Button;

public class ExtendedFloatingActionButton extends Button {
    public int Q;
    public int R_2;
    public int collapsedSize;

    public ExtendedFloatingActionButton(Context context) {
        super(context);
    }

    /** Padding on each side of the icon when the button is shrunk to its collapsed size. */
    public int getCollapsedPadding() {
        // Material subtracts the icon size here, not the left compound padding.
        return (collapsedSize - getCompoundPaddingLeft()) / 2;
    }
}

// Stand-in for the target view of androidx.core's AutoScrollHelper as R8-typed in an unreached library case (any View).
package views;

import android.content.Context;
import android.view.View;

public class TintedView extends View {
    public TintedView(Context context) {
        super(context);
    }
}

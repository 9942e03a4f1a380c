// Stand-in for Material's SwipeDismissBehavior.OnDismissListener under its R8 name (s(view) = onDismiss(view)).
package a1;

import android.view.View;

public interface a_2 {
    void s(View view);
}

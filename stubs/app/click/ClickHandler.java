// Stand-in for a library click handler as an unreached role (app.runner.DispatchRunnable 14) calls it.
package app.click;

import android.view.View;

public interface ClickHandler {
    void handleClick(ClickInfo info, View view, boolean fromUser);
}

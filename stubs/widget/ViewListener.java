// Stand-in for ViewPager2's page accessibility action role as app.dispatch4.ToastHelper implements it (advancePage).
package widget;

import android.view.View;

public interface ViewListener {
    boolean advancePage(View view);
}

// Stand-in for Material's NavigationRailView (Material 1.4+, newer than the served 1.2.1): a side navigation view with its fit-system-window flags (x top, y bottom, z start).
package com.google.android.material.navigationrail;

import android.content.Context;
import android.widget.FrameLayout;

public class NavigationRailView extends FrameLayout {
    public Boolean x;
    public Boolean y;
    public Boolean z;

    public NavigationRailView(Context context) {
        super(context);
    }
}

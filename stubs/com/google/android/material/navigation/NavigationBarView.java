// Stand-in for Material's NavigationBarView (Material 1.4+; the build has Material 1.2.1): only the static that app.focus.StatisticsHelper's menu callback reads (R8 name g: the id of the bar's menu presenter).
package com.google.android.material.navigation;

public class NavigationBarView {
    public static int g = 1;
}

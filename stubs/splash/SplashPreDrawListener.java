// Stand-in for the SplashScreen library's pre-draw listener: holds the first frame while the helper's condition asks to keep the splash.
package splash;

import android.view.View;
import android.view.ViewTreeObserver;

import app.ui3.ViewHelper;
import common.Conditions;

public class SplashPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final ViewHelper helper;
    public final View content;
    public final int kind;

    public SplashPreDrawListener(ViewHelper helper, View content, int kind) {
        this.helper = helper;
        this.content = content;
        this.kind = kind;
    }

    @Override
    public boolean onPreDraw() {
        if (((Conditions) helper.secondary).shouldKeepOnScreen()) {
            return false;
        }
        content.getViewTreeObserver().removeOnPreDrawListener(this);
        return true;
    }
}

// Stand-in for androidx.constraintlayout.motion.widget.MotionLayout (constraintlayout 2.x; the build has 1.1.3); only app.support2.HttpRequest kind 6 (MotionLayout's transition-listener list, built by nothing in the app) names it.
package androidx.constraintlayout.motion.widget;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

public class MotionLayout extends ConstraintLayout {
    public MotionLayout(Context context) {
        super(context);
    }
}

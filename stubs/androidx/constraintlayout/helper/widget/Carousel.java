// Stand-in for androidx.constraintlayout.helper.widget.Carousel (constraintlayout 2.x; the build has 1.1.3), used only by app.rank.UiTask case 3, which nothing in the app builds.
package androidx.constraintlayout.helper.widget;

public class Carousel {
    public MotionLayout mMotionLayout = new MotionLayout();

    public static class MotionLayout {
        /**
         * This does nothing here, unlike MotionLayout, which moves its transition to that
         * progress.
         */
        public void setProgress(float progress) {
        }
    }
}

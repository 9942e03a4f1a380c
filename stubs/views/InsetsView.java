// Stand-in for a library view that keeps the gesture/tappable insets it was given (ActionDispatcher's default insets role; unreached library code).
package views;

import androidx.core.graphics.Insets;

public class InsetsView {
    public Insets gestureInsets;
    public Insets mandatoryGestureInsets;
    public Insets tappableInsets;

    public void applyInsets() {
    }
}

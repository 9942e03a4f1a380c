// Stand-in for androidx.core's WindowInsetsAnimationCompat (the animation whose bounds app.dispatch.SslErrorTask 20 applies before starting the animator).
package app.view;

public class InsetsAnimation {
    public float fraction;
}

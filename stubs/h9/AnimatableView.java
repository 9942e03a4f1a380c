// Stand-in for Material's CircularRevealWidget.RevealInfo under its R8 name (h9): centre x/y and radius (limit; Float.MAX_VALUE = invalid).
package h9;

public class AnimatableView {
    public float x;
    public float y;
    public float limit;

    public AnimatableView(float x, float y, float limit) {
        this.x = x;
        this.y = y;
        this.limit = limit;
    }

    public AnimatableView(AnimatableView other) {
        this(other.x, other.y, other.limit);
    }
}

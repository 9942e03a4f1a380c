// Stand-in for the R8-merged library object behind app.rank.UiTask case 14 (nothing in the app builds that case): an animation holder reset to a state.
package app.drag;

public class AnimatorHolder {
    public void reset(int state) {
    }
}

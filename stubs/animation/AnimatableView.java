// Stand-in for a Dagger module holding the application context (ActionDispatcher.provide(); unreached library code).
package animation;

import android.content.Context;

public class AnimatableView {
    public Context context;
}

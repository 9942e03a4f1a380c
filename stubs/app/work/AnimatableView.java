// Stand-in for WorkManager's OnConstraintsStateChangedListener under an invented name.
package app.work;

import app.ui3.RequestKey;

public interface AnimatableView {
    void onConstraintsStateChanged(RequestKey spec, boolean constraintsMet);
}

// Stand-in for the private state of WorkManager's ConstraintTrackingWorker as R8 exposes it (a context, b worker parameters, g the WorkerParameters, x its result future, y the delegate worker, s lock, w stop requested), read by a copy of its start step (app.runner.DispatchRunnable 21; unreached).
package app.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.result.SettableResult;
import app.ui3.RequestKey;
import app.work.AnimatableView;

public class ConstraintTrackingWorker implements AnimatableView {
    public Context a;
    public WorkerParams b = new WorkerParams();
    public WorkerParameters g;
    public SettableResult x = new SettableResult();
    public ForegroundDelegate y;
    public final Object s = new Object();
    public volatile boolean w;

    /** Constraints no longer met: the delegate is asked to stop (w). */
    @Override
    public void onConstraintsStateChanged(RequestKey spec, boolean constraintsMet) {
        if (!constraintsMet) {
            synchronized (s) {
                w = true;
            }
        }
    }
}

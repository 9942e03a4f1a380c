package androidx.activity;

import java.util.ArrayList;

import app.result.ListenableFuture;
import app.ui2.TagDialogFragment;
import app.worker.ConstraintTrackingWorker;
import app.worker.ResultRetry;

/**
 * The app's merged Runnable that R8 placed under this name; kind 3 hands the loaded tags to the tag
 * dialog on the main thread (app.runner.DispatchRunnable 9); kind 12 settles the copied
 * ConstraintTrackingWorker when its delegate's work future is done (retry when a stop was asked).
 */
public final class o_2 implements Runnable {
    public final Object owner;
    public final int kind;
    public final Object value;

    public o_2(Object owner, int kind, Object value) {
        this.owner = owner;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public void run() {
        // Kind 3 reads value as the tag list. Every other kind is treated as the worker form, so a
        // mismatched owner fails on the cast.
        if (kind == 3) {
            ((TagDialogFragment) owner).showTags((ArrayList) value);
            return;
        }
        ConstraintTrackingWorker worker = (ConstraintTrackingWorker) owner;
        // The check and the set run under one monitor, so both see the same state of worker.w.
        synchronized (worker.s) {
            if (worker.w) {
                worker.x.set(new ResultRetry());
            } else {
                worker.x.set((ListenableFuture) value);
            }
        }
    }
}

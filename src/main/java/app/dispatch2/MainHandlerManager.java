/*
 * Worker component that owns the engagement handler, a dispatch holder and an action holder, each
 * built with this manager as owner. It also creates a handler bound to the main looper on first
 * request. performInitialize returns false.
 */
package app.dispatch2;

import android.os.Looper;

import app.compat.MultiHolder;
import app.pomodoro.support.DispatchHolder;

public final class MainHandlerManager extends WorkerComponent {
    public com.google.android.gms.internal.measurement.e0_2 handler;
    public final DispatchHolder tracker = new DispatchHolder(18, this);
    public final SyncResponseHandler engagement = new SyncResponseHandler(this);
    public final MultiHolder actionHolder = new MultiHolder(this);

    public MainHandlerManager(AppMeasurementCore core) {
        super(core);
    }

    @Override
    public final boolean performInitialize() {
        return false;
    }

    /**
     * Must run on the worker thread; the null check creates the handler once, and later calls
     * reuse it.
     */
    public final void ensureHandler() {
        checkOnWorkerThread();
        if (handler == null) {
            handler = new com.google.android.gms.internal.measurement.e0_2(Looper.getMainLooper(), 0);
        }
    }
}

// Stand-in for WorkManager's WorkerFactory: builds the delegate worker by class name (none in the stand-in: null means it cannot be built).
package app.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

public class WorkerFactory {
    public static ForegroundDelegate createWorker(Context context, String className, WorkerParameters parameters) {
        return null;
    }
}

// Stand-in for Firebase datatransport's JobInfoScheduler: keeps the context, event store and scheduler config it schedules with.
package app.ui3;

import android.content.Context;

import reporting.ReporterConfig;
import storage.EventStore;

public class ComponentJob {
    public final Context context;
    public final EventStore eventStore;
    public final ReporterConfig config;
    public final int kind;

    public ComponentJob(Context context, EventStore eventStore, ReporterConfig config, int kind) {
        this.context = context;
        this.eventStore = eventStore;
        this.config = config;
        this.kind = kind;
    }
}

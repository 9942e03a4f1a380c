// Stand-in for Firebase measurement internal: the upload hub of the measurement service side (its components, pending tasks and upload state); no data is stored or uploaded.
package app.dispatch2;

import com.google.android.gms.common.util.Clock;

import java.util.ArrayList;
import java.util.List;

public class DiagnosticsHolder extends EventManager implements WorkerHost {
    public final AppMeasurementCore core;
    public final DataSource dataSource = new DataSource();
    public final UploadClient network;
    public final EventConverter converter;
    public final ConfigStore configStore;
    public ReferrerHelper referrerHelper;
    public EventDatabase database;
    public SettingsComponent settingsComponent;
    public QueueComponent queueComponent;
    public FilterComponent filterComponent;
    public UploadScheduler uploadScheduler;
    public UploadMonitor uploadMonitor;
    public int componentsStarted;
    public int componentsInitialized;
    public boolean initialized;
    public List<Runnable> pendingTasks;
    public ArrayList pendingRowIds;
    public ArrayList toleratedRowIds;
    public long pendingUploadTime;
    public long uploadDisabledTime;
    public boolean uploading;

    public DiagnosticsHolder(AppMeasurementCore core) {
        this.core = core;
        network = new UploadClient(this);
        network.initialize();
        converter = new EventConverter(this);
        converter.initialize();
        configStore = new ConfigStore(this);
        configStore.initialize();
    }

    /** Fails when an upload component was never created or not yet initialized. */
    public static void checkComponent(WorkerComponent component) {
        if (component == null) {
            throw new IllegalStateException("Upload Component not created");
        }
        if (!component.initialized) {
            throw new IllegalStateException("Component not initialized: ".concat(String.valueOf(component.getClass())));
        }
    }

    @Override
    public void ensureReady() {
        checkReady();
    }

    @Override
    public BackgroundTaskQueue getTaskQueue() {
        return core.taskQueue;
    }

    /** Same as getTaskQueue() (a caller's name for it; stand-in only). */
    public BackgroundTaskQueue scheduler() {
        return getTaskQueue();
    }

    public Clock clock() {
        return core.clock;
    }

    public Logger logger() {
        return core.logger;
    }

    public MeasurementConfig config() {
        return core.config;
    }

    /** Same check as checkReady (a caller's name for it; stand-in only). */
    public void ensureInitialized() {
        checkReady();
    }

    public void checkReady() {
        if (!initialized) {
            throw new IllegalStateException("UploadController is not initialized");
        }
    }

    public void start() {
        updateSchedule();
    }

    /** Runs the queued tasks in order and empties the queue. */
    public void processPendingTasks() {
        if (pendingTasks == null) {
            return;
        }
        List<Runnable> tasks = pendingTasks;
        pendingTasks = null;
        for (Runnable task : tasks) {
            task.run();
        }
    }

    /** No app records are kept, so there is none to find. */
    public SessionState findSessionState(String appId) {
        return null;
    }

    /**
     * Only logs; the library writes the property to its database instead.
     */
    public void setConditionalProperty(ConditionalProperty property, SessionState session) {
        logger().verbose.log(property.property.name, "Conditional user property not stored");
    }

    public void deleteConditionalProperty(ConditionalProperty property, SessionState session) {
        logger().verbose.log(property.property.name, "Conditional user property not stored");
    }

    public void setUserProperty(UserProperty property, SessionState session) {
        logger().verbose.log(property.name, "User property not stored");
    }

    public void deleteUserProperty(String name, SessionState session) {
        logger().verbose.log(name, "User property not stored");
    }

    /**
     * Unlike the library, which stores the event for later upload, this only logs it.
     */
    public void logEvent(EventParcel event, String appId) {
        logger().verbose.log(event, "Event not stored");
    }

    /** Nothing is queued for upload. */
    public boolean hasPendingUploads() {
        return false;
    }

    /** Uploading is not done by the stand-in. */
    public void upload() {
    }

    public void onUploadFinished() {
    }

    /** With nothing to upload no upload is scheduled. */
    public void updateSchedule() {
        pendingUploadTime = -1;
    }

    public void refresh() {
        updateSchedule();
    }
}

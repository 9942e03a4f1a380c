// Stand-in for Firebase measurement internal: the measurement core (one per process) that owns the measurement components; nothing is uploaded.
package app.dispatch2;

import android.content.Context;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;

import java.util.concurrent.atomic.AtomicInteger;

import measurement.AppIdentity;
import measurement.InitConfig;
import measurement.StartupComponent;
import measurement.StorageHelper;

public class AppMeasurementCore extends AnalyticsApp implements WorkerHost {
    private static volatile AppMeasurementCore instance;

    public final Context context;
    public final Clock clock = DefaultClock.getInstance();
    public final long startTime;
    public String initialAppId;
    public String origin;
    public String resourcePackage;
    public boolean initialized;
    public int expectedComponents;
    public final AtomicInteger initializedComponents = new AtomicInteger();

    public final EventNames formatter = new EventNames();
    public final BackgroundTaskQueue taskQueue;
    public final Logger logger;
    public final MeasurementConfig config;
    public final EventStorage storage;
    public final UploadManager uploadManager;
    public final EventDispatcher eventDispatcher;
    public final SessionTracker sessionTracker;
    public final MainHandlerManager mainHandlerManager;
    /** The same objects under the callers' other names (stand-in only). */
    public final EventStorage eventStorage;
    public final MainHandlerManager handlerManager;
    private final UploadTask uploadTask;
    public MeasurementService measurementService;
    public AppIdentity appIdentity;
    public StorageHelper storageHelper;
    public StartupComponent startupComponent;

    public AppMeasurementCore(Context context, InitConfig initConfig) {
        this.context = context;
        this.startTime = clock.currentTimeMillis();
        if (initConfig != null && initConfig.initParams != null) {
            origin = "am";
        } else {
            origin = "app";
        }
        taskQueue = new BackgroundTaskQueue(this);
        logger = new Logger(this);
        config = new MeasurementConfig(this);
        storage = new EventStorage(this);
        uploadManager = new UploadManager(this);
        eventDispatcher = new EventDispatcher(this);
        sessionTracker = new SessionTracker(this);
        mainHandlerManager = new MainHandlerManager(this);
        uploadTask = new UploadTask(this);
        eventStorage = storage;
        handlerManager = mainHandlerManager;
        taskQueue.initialize();
        logger.initialize();
        config.initialize();
        eventDispatcher.initialize();
        sessionTracker.initialize();
        mainHandlerManager.initialize();
        uploadTask.initialize();
    }

    public static AppMeasurementCore getInstance(Context context, InitConfig initConfig, Long time) {
        if (instance == null) {
            synchronized (AppMeasurementCore.class) {
                if (instance == null) {
                    instance = new AppMeasurementCore(context.getApplicationContext(), initConfig);
                }
            }
        }
        return instance;
    }

    /** Fails when the component was never created. */
    public static void checkCreated(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    /** Fails when the component was never created or not yet initialized. */
    public static void checkInitialized(WorkerComponent component) {
        checkCreated(component);
        if (!component.initialized) {
            throw new IllegalStateException("Component not initialized: ".concat(String.valueOf(component.getClass())));
        }
    }

    // The callers' other names of the same two checks (first-commit lines keep them; stand-in only):
    public static void ensureNotNull(Object component) { checkCreated(component); }
    public static void ensureInitialized(WorkerComponent component) { checkInitialized(component); }
    public static void ensureComponentInitialized(WorkerComponent component) { checkInitialized(component); }
    public static void checkComponent(WorkerComponent component) { checkInitialized(component); }
    public static void checkComponentInitialized(WorkerComponent component) { checkInitialized(component); }
    public static void checkEventStorage(WorkerComponent component) { checkInitialized(component); }
    public static void checkLogger(WorkerComponent component) { checkInitialized(component); }
    public static void checkDispatcher(WorkerComponent component) { checkInitialized(component); }
    public static void ensureLoggerReady(WorkerComponent component) { checkInitialized(component); }
    public static void ensureStorageReady(WorkerComponent component) { checkInitialized(component); }
    public static void ensureRecorderReady(WorkerComponent component) { checkInitialized(component); }

    public void onComponentInitialized() {
        initializedComponents.incrementAndGet();
    }

    @Override
    public void ensureReady() {
        checkInitialized(taskQueue);
    }

    @Override
    public BackgroundTaskQueue getTaskQueue() {
        return taskQueue;
    }

    public UploadTask getUploadTask() {
        checkInitialized(uploadTask);
        return uploadTask;
    }

    public AppIdentity getAppIdentity() {
        checkInitialized(appIdentity);
        return appIdentity;
    }

    public StorageHelper getLocalStore() {
        checkInitialized(storageHelper);
        return storageHelper;
    }

    public MeasurementService getMeasurementService() {
        checkInitialized(measurementService);
        return measurementService;
    }

    /** 0 means collection is on; any other value names the reason it is off (see the log texts of the caller). */
    public int getMeasurementState() {
        Boolean enabled = config.getMetadataFlag("firebase_analytics_collection_enabled");
        return Boolean.FALSE.equals(enabled) ? 4 : 0;
    }

    public boolean isEnabled() {
        return getMeasurementState() == 0;
    }

    /** Uploading needs the INTERNET and ACCESS_NETWORK_STATE permissions and the measurement receiver and service. */
    public boolean canUpload() {
        return uploadManager.hasPermission("android.permission.INTERNET")
                && uploadManager.hasPermission("android.permission.ACCESS_NETWORK_STATE")
                && UploadManager.isReceiverEnabled(context) && UploadManager.isServiceEnabled(context);
    }
}

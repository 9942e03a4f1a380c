/*
 * Holds one reusable Runnable whose run() picks one of many unrelated actions by the integer type
 * fixed at construction, and reads its target and payload fields with casts that must match that
 * case. Most cases are small UI steps for the group, login, registration, forest and new-task
 * screens: showing dialogs, focusing inputs, setting avatars and storing totalPoints in the
 * UserSession singleton. Cases 4 and 6 decode or look up data off the UI thread. They then post a
 * new TaskRunnable of type 3 or 5 to the main Looper, passing themselves as its target so the
 * follow-up reads their fields. The remaining cases drive measurement components on their worker
 * thread, and type 20 runs the long startup sequence in initializeMeasurement.
 */
package app.async;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.internal.measurement.b0_2;
import com.google.android.gms.internal.measurement.l0_2;
import com.google.android.gms.internal.measurement.l6_2;
import com.google.android.gms.internal.measurement.q0_2;
import com.google.android.gms.internal.measurement.r7_2;
import com.google.android.gms.internal.measurement.w_2;
import com.google.android.gms.internal.measurement.y_2;
import com.google.android.gms.internal.measurement.z_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService_2;

import com.dallevia.common.BaseApplication;
import com.dallevia.common.RoundImageView;
import com.dallevia.common.XCRoundImageView;
import com.dallevia.forest.ForestTaskActivity;
import com.dallevia.group.GroupActivity;
import com.dallevia.group.GroupDetailActivity;
import com.dallevia.group.ShareGroupActivity;
import com.dallevia.login.LoginActivity;
import com.dallevia.login.RegistActivity;
import com.dallevia.login.ResetPasswordActivity;
import com.dallevia.newtask.AddTaskFragment;
import com.dallevia.pomodoro.R;


import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.dispatch.SslErrorTask;

import com.google.android.gms.common.internal.Preconditions;

import app.compat.FormBuilder;

import app.dispatch2.WorkerComponent;

import androidx.appcompat.app.AlertDialog;

import compat.DrawableUtils;
import app.model.GroupUserEntity;

import app.group.ui.GroupMemberViewHolder;
import app.group.ui.GroupMessageFragment;
import app.group.ui.GroupActivityClickListener;
import app.group.ui.MessageViewHolder2;
import app.group.ui.GroupMemberViewHolder2;
import app.group.ui.UserViewHolder;

import app.pomodoro.support.DispatchHolder;

import hooks.EventHook;

import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import logging.LogChannel;

import measurement.AppIdResolver;
import measurement.AppIdentity;
import app.dispatch2.AppMeasurementCore;
import app.dispatch2.BackgroundTaskQueue;
import app.dispatch2.ConditionalProperty;
import app.dispatch2.ConsentSettings;
import app.dispatch2.ConsentType;
import app.dispatch2.ServiceHandler;
import app.dispatch2.DiagnosticsHolder;
import app.dispatch2.EventDispatcher;
import app.dispatch2.EventStorage;
import app.dispatch2.Flags;
import measurement.InitConfig;
import app.dispatch2.Logger;
import app.dispatch2.LongStorage;
import app.dispatch2.MainHandlerManager;
import app.dispatch2.MeasurementConfig;
import app.dispatch2.MeasurementService;
import app.dispatch2.ReferrerHelper;
import measurement.ReferrerRequest;
import app.dispatch2.RemoteService;
import app.dispatch2.DelayedTaskBase;
import app.dispatch2.ScreenInfo;
import measurement.ServiceConnectionHandler;
import app.dispatch2.SessionState;
import measurement.StartupComponent;
import measurement.StorageHelper;
import measurement.ThreadCheck;
import app.dispatch2.UploadManager;
import app.dispatch2.WorkerHost;

import monitor.HealthMonitor;

import org.json.JSONException;
import org.json.JSONObject;

import prefs.StringPreference;


import app.core.AppDispatcher;

import app.support.TaskStatistics;

import app.UserSession;

import com.google.android.gms.common.wrappers.InstantApps;
import com.google.android.gms.common.wrappers.Wrappers;

// Shared runnable; the action it performs is selected by its type.
public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch of run(). Values 0 through 28 have their own cases, and any other value
     * falls to the default, which updates the tag icon of an AddTaskFragment.
     */
    public final int type;
    /**
     * Object the selected case acts on, and its expected class depends on type. In cases 3 and 5
     * it is the outer TaskRunnable that posted this one, and that runnable's own target and
     * payload are read.
     */
    public final Object target;
    /**
     * Second input of the selected case, such as a JSON string, bitmap, EditText, message text or
     * measurement value. Each case casts it to the class it expects, so a mismatch fails with
     * ClassCastException when run.
     */
    public final Object payload;

    /**
     * Builds a type-19 runnable that sends the install-referrer request. request becomes target
     * and referrerClient becomes payload; the third argument is not stored.
     */
    public TaskRunnable(ReferrerRequest request, b0_2 referrerClient, ReferrerRequest task) {
        this.type = 19;
        this.target = request;
        this.payload = referrerClient;
    }

    /**
     * Performs measurement startup for type 20 on the task queue's worker thread; target must be
     * an AppMeasurementCore and payload its InitConfig. It first creates and initializes four
     * components on the core. It then initializes the upload manager, event storage and app
     * identity inline, in that order, and logs the outcome. Next it resolves consent and, when
     * uploading is possible, reconciles the stored app ids and starts collection. Each inline
     * initialization refuses a second run through Preconditions.checkState(false), which throws
     * IllegalStateException.
     */
    private final void initializeMeasurement() {
        AppMeasurementCore core = (AppMeasurementCore) this.target;
        EventStorage storage = core.eventStorage;
        InitConfig initConfig = (InitConfig) this.payload;
        BackgroundTaskQueue taskQueue = core.taskQueue;
        AtomicInteger initializedComponents = core.initializedComponents;
        Logger logger = core.logger;
        // The thread check comes first, so every component below is built on the worker thread.
        AppMeasurementCore.ensureInitialized(taskQueue);
        taskQueue.checkOnWorkerThread();
        MeasurementConfig config = core.config;
        // Each new component is initialized before it is stored on core. The SDK version from
        // InitConfig is passed only to AppIdentity.
        StartupComponent startupComponent = new StartupComponent(core);
        startupComponent.initialize();
        core.startupComponent = startupComponent;
        long sdkVersion = initConfig.sdkVersion;
        AppIdentity appIdentity = new AppIdentity(core, sdkVersion);
        appIdentity.initialize();
        core.appIdentity = appIdentity;
        StorageHelper storageHelper = new StorageHelper(core);
        storageHelper.initialize();
        core.storageHelper = storageHelper;
        MeasurementService measurementService = new MeasurementService(core);
        measurementService.initialize();
        core.measurementService = measurementService;
        UploadManager uploadManager = core.uploadManager;
        boolean uploadManagerReady = uploadManager.initialized;
        AppMeasurementCore uploadCore = (AppMeasurementCore) uploadManager.core;
        if (uploadManagerReady) {
            Preconditions.checkState(false, "Can't initialize twice");
            return;
        }
        uploadManager.checkOnWorkerThread();
        // A SecureRandom supplies the seed. A zero result is drawn again once; if the second draw
        // is also zero, a warning is logged and that value is still stored.
        Random random = new SecureRandom();
        long nextLong = random.nextLong();
        if (nextLong == 0L) {
            nextLong = random.nextLong();
            if (nextLong == 0L) {
                Logger uploadLogger = ((AppMeasurementCore) uploadManager.core).logger;
                AppMeasurementCore.ensureInitialized(uploadLogger);
                uploadLogger.serviceWarning.log("Utils falling back to Random for random id");
            }
        }
        uploadManager.randomIdSeed.set(nextLong);
        // onComponentInitialized runs before the initialized flag flips, the same order used for
        // event storage and app identity below.
        uploadCore.onComponentInitialized();
        uploadManager.initialized = true;
        // Event storage is set up only after the upload manager. A repeat start throws here.
        if (storage.initialized) {
            Preconditions.checkState(false, "Can't initialize twice");
            return;
        }
        // Opens the measurement preference file in private mode (0). has_been_opened is read
        // before it is written, so hasBeenOpened is false only on the very first start; after that
        // the flag is stored as true.
        storage.preferences = ((AppMeasurementCore) storage.core).context
                .getSharedPreferences("com.google.android.gms.measurement.prefs", 0);
        storage.hasBeenOpened = storage.preferences.getBoolean("has_been_opened", false);
        if (!storage.hasBeenOpened) {
            SharedPreferences.Editor edit = storage.preferences.edit();
            edit.putBoolean("has_been_opened", true);
            edit.apply();
        }
        // The interval flag is clamped to at least 0, but checkArgument requires a value above 0.
        // A flag value of zero or less therefore makes startup throw IllegalArgumentException.
        long maxInterval = Math.max(0L, ((Long) Flags.healthMonitorInterval.get(null)).longValue());
        HealthMonitor healthMonitor = new HealthMonitor();
        healthMonitor.storage = storage;
        Preconditions.checkNotEmpty("health_monitor");
        Preconditions.checkArgument(maxInterval > 0L);
        // The monitor keeps its start time, count and value under these three keys in the same
        // storage.
        healthMonitor.startKey = "health_monitor:start";
        healthMonitor.countKey = "health_monitor:count";
        healthMonitor.valueKey = "health_monitor:value";
        healthMonitor.maxInterval = maxInterval;
        storage.healthMonitor = healthMonitor;
        ((AppMeasurementCore) storage.core).onComponentInitialized();
        storage.initialized = true;
        // App identity is initialized last of the three inline components. Its fields are filled
        // from the package manager, resources and manifest metadata.
        AppIdentity identity = core.appIdentity;
        boolean identityReady = identity.initialized;
        AppMeasurementCore identityCore = (AppMeasurementCore) identity.core;
        if (identityReady) {
            Preconditions.checkState(false, "Can't initialize twice");
            return;
        }
        Context context = identityCore.context;
        String resourcePackage = identityCore.resourcePackage;
        String initialAppId = identityCore.initialAppId;
        Logger identityLogger = identityCore.logger;
        String packageName = context.getPackageName();
        Context appContext = identityCore.context;
        PackageManager packageManager = appContext.getPackageManager();
        // Defaults kept when lookups fail are installer "unknown", version name "Unknown" and
        // versionCode Integer.MIN_VALUE.
        String installerPackage = "unknown";
        String versionName = "Unknown";
        int versionCode = Integer.MIN_VALUE;
        if (packageManager == null) {
            AppMeasurementCore.ensureInitialized(identityLogger);
            identityLogger.error.logArg(Logger.safeAppId(packageName),
                    "PackageManager is null, app identity information might be inaccurate. appId");
        } else {
            try {
                // An IllegalArgumentException here leaves installerPackage as "unknown".
                installerPackage = packageManager.getInstallerPackageName(packageName);
            } catch (IllegalArgumentException e) {
                AppMeasurementCore.ensureInitialized(identityLogger);
                identityLogger.error.logArg(Logger.safeAppId(packageName),
                        "Error retrieving app installer package name. appId");
            }
            // A null installer becomes "manual_install" and com.android.vending becomes the empty
            // string. Any other installer name is stored as returned.
            if (installerPackage == null) {
                installerPackage = "manual_install";
            } else if ("com.android.vending".equals(installerPackage)) {
                installerPackage = "";
            }
            String appName = "Unknown";
            try {
                // The label falls back to "Unknown" when empty. appName is only used in the error
                // log when the package is not found.
                PackageInfo packageInfo = packageManager.getPackageInfo(appContext.getPackageName(), 0);
                if (packageInfo != null) {
                    CharSequence applicationLabel = packageManager.getApplicationLabel(packageInfo.applicationInfo);
                    appName = !TextUtils.isEmpty(applicationLabel) ? applicationLabel.toString() : "Unknown";
                    versionName = packageInfo.versionName;
                    versionCode = packageInfo.versionCode;
                }
            } catch (PackageManager.NameNotFoundException e) {
                AppMeasurementCore.ensureInitialized(identityLogger);
                identityLogger.error.logArgs(Logger.safeAppId(packageName),
                        "Error retrieving package info. appId, appName", appName);
            }
        }
        identity.packageName = packageName;
        identity.installerPackage = installerPackage;
        identity.versionName = versionName;
        identity.versionCode = versionCode;
        identity.timestamp = 0L;
        // The init-time app id serves as the AdMob id only when it is non-empty and the core's
        // origin is "am". Both ids start empty before this is applied.
        boolean useInitialAppId = !TextUtils.isEmpty(initialAppId) && "am".equals(identityCore.origin);
        // State 0 means collection is enabled. States 1 to 7 each log the setting that turned it
        // off, and any other value is logged as denied storage consent. Here the state only
        // affects logging, including the enabled message after the app id lookup.
        int measurementState = identityCore.getMeasurementState();
        switch (measurementState) {
            case 0:
                AppMeasurementCore.ensureInitialized(identityLogger);
                identityLogger.verbose.log("App measurement collection enabled");
                break;
            case 1:
                AppMeasurementCore.ensureInitialized(identityLogger);
                identityLogger.info.log("App measurement deactivated via the manifest");
                break;
            case 2:
                AppMeasurementCore.ensureInitialized(identityLogger);
                identityLogger.verbose.log("App measurement deactivated via the init parameters");
                break;
            case 3:
                AppMeasurementCore.ensureInitialized(identityLogger);
                identityLogger.info.log("App measurement disabled by setAnalyticsCollectionEnabled(false)");
                break;
            case 4:
                AppMeasurementCore.ensureInitialized(identityLogger);
                identityLogger.info.log("App measurement disabled via the manifest");
                break;
            case 5:
                AppMeasurementCore.ensureInitialized(identityLogger);
                identityLogger.verbose.log("App measurement disabled via the init parameters");
                break;
            case 6:
                AppMeasurementCore.ensureInitialized(identityLogger);
                identityLogger.warning.log("App measurement deactivated via resources. This method is being deprecated. Please refer to https://firebase.google.com/support/guides/disable-analytics");
                break;
            case 7:
                AppMeasurementCore.ensureInitialized(identityLogger);
                identityLogger.info.log("App measurement disabled via the global data collection setting");
                break;
            default:
                AppMeasurementCore.ensureInitialized(identityLogger);
                identityLogger.info.log("App measurement disabled due to denied storage consent");
                break;
        }
        identity.googleAppId = "";
        identity.admobAppId = "";
        if (useInitialAppId) {
            identity.admobAppId = initialAppId;
        }
        try {
            // When a Google app id resolves, the admob_app_id string resource is read from
            // resourcePackage, or from AppIdResolver's package if that is empty. A missing
            // resource sets admobAppId to null and replaces any init-time value. Example: a
            // resolved id, no such resource and origin "am" still give admobAppId null.
            String googleAppId = AppIdResolver.resolveGoogleAppId(appContext, resourcePackage);
            identity.googleAppId = !TextUtils.isEmpty(googleAppId) ? googleAppId : "";
            if (!TextUtils.isEmpty(googleAppId)) {
                Resources resources = appContext.getResources();
                int identifier = resources.getIdentifier("admob_app_id", "string",
                        TextUtils.isEmpty(resourcePackage) ? AppIdResolver.getResourcePackage(appContext) : resourcePackage);
                String admobAppId;
                if (identifier != 0) {
                    try {
                        admobAppId = resources.getString(identifier);
                    } catch (Resources.NotFoundException e) {
                        admobAppId = null;
                    }
                } else {
                    admobAppId = null;
                }
                identity.admobAppId = admobAppId;
            }
            if (measurementState == 0) {
                AppMeasurementCore.ensureInitialized(identityLogger);
                identityLogger.verbose.logArgs(identity.packageName, "App measurement enabled for app package, google app id",
                        TextUtils.isEmpty(identity.googleAppId) ? identity.admobAppId : identity.googleAppId);
            }
        } catch (IllegalStateException e) {
            AppMeasurementCore.ensureInitialized(identityLogger);
            identityLogger.error.logArgs(Logger.safeAppId(packageName), "Fetching Google App Id failed with exception. appId", e);
        }
        identity.safelistedEvents = null;
        MeasurementConfig identityConfig = identityCore.config;
        AppMeasurementCore configCore = (AppMeasurementCore) identityConfig.core;
        // Manifest metadata names the safelist by the int resource id of a string array. A null
        // bundle, a missing key or a missing resource each leave the list null.
        Preconditions.checkNotEmpty("analytics.safelisted_events");
        BaseBundle metadata = identityConfig.getMetadata();
        Integer safelistResource;
        if (metadata == null) {
            Logger configLogger = configCore.logger;
            AppMeasurementCore.ensureInitialized(configLogger);
            configLogger.error.log("Failed to load metadata: Metadata bundle is null");
            safelistResource = null;
        } else if (metadata.containsKey("analytics.safelisted_events")) {
            safelistResource = metadata.getInt("analytics.safelisted_events");
        } else {
            safelistResource = null;
        }
        List safelistedEvents;
        if (safelistResource != null) {
            try {
                String[] stringArray = configCore.context.getResources().getStringArray(safelistResource);
                if (stringArray != null) {
                    safelistedEvents = Arrays.asList(stringArray);
                } else {
                    safelistedEvents = null;
                }
            } catch (Resources.NotFoundException e) {
                Logger configLogger = configCore.logger;
                AppMeasurementCore.ensureInitialized(configLogger);
                configLogger.error.logArg(e, "Failed to load string array from metadata: resource not found");
                safelistedEvents = null;
            }
        } else {
            safelistedEvents = null;
        }
        // The list is kept only when every entry is a valid event name.
        boolean keepSafelist = true;
        if (safelistedEvents != null) {
            // An empty array is warned about and discarded. One name that the upload manager
            // rejects discards the whole list, not just that entry.
            if (safelistedEvents.isEmpty()) {
                AppMeasurementCore.ensureInitialized(identityLogger);
                identityLogger.warning.log("Safelisted event list is empty. Ignoring");
                keepSafelist = false;
            } else {
                Iterator iterator = safelistedEvents.iterator();
                while (iterator.hasNext()) {
                    String eventName = (String) iterator.next();
                    UploadManager eventValidator = identityCore.uploadManager;
                    AppMeasurementCore.ensureNotNull(eventValidator);
                    if (!eventValidator.isValidEventName("safelisted event", eventName)) {
                        keepSafelist = false;
                        break;
                    }
                }
            }
        }
        if (keepSafelist) {
            identity.safelistedEvents = safelistedEvents;
        }
        // Instant-app status is queried only when a PackageManager exists, and is stored as 1 or
        // 0.
        if (packageManager != null) {
            identity.instantApp = InstantApps.isInstantApp(appContext) ? 1 : 0;
        } else {
            identity.instantApp = 0;
        }
        identityCore.onComponentInitialized();
        identity.initialized = true;
        AppMeasurementCore.ensureInitialized(logger);
        LogChannel infoChannel = logger.info;
        config.getSdkVersion();
        infoChannel.logArg(76003L, "App measurement initialized, version");
        AppMeasurementCore.ensureInitialized(logger);
        infoChannel.log("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
        String debugPackage = appIdentity.getPackageName();
        // Debug-mode hints are logged only when no init-time app id was given. The faster-mode
        // message appears when the debug app system property equals this package name; otherwise
        // the command to enable it is logged.
        if (TextUtils.isEmpty(core.initialAppId)) {
            if (!TextUtils.isEmpty(debugPackage)
                    && uploadCore.config.getProperty("debug.firebase.analytics.app").equals(debugPackage)) {
                AppMeasurementCore.ensureInitialized(logger);
                infoChannel.log("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.");
            } else {
                AppMeasurementCore.ensureInitialized(logger);
                infoChannel.log("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app "
                        .concat(String.valueOf(debugPackage)));
            }
        }
        AppMeasurementCore.ensureInitialized(logger);
        logger.debug.log("Debug-level message logging enabled");
        // A mismatch between expected and counted components is only logged. Startup continues and
        // core is marked initialized regardless.
        if (core.expectedComponents != initializedComponents.get()) {
            AppMeasurementCore.ensureInitialized(logger);
            logger.error.logArgs(core.expectedComponents, "Not all components initialized", initializedComponents.get());
        }
        core.initialized = true;
        q0_2 initParams = initConfig.initParams;
        Context coreContext = core.context;
        long startTime = core.startTime;
        EventDispatcher eventDispatcher = core.eventDispatcher;
        AppMeasurementCore.ensureInitialized(taskQueue);
        taskQueue.checkOnWorkerThread();
        AppMeasurementCore.ensureNotNull(storage);
        StringPreference featureRollouts = storage.featureRollouts;
        StringPreference appInstanceId = storage.appInstanceId;
        LongStorage firstOpenTime = storage.firstOpenTime;
        ConsentSettings storedConsent = storage.getConsent();
        storage.checkOnWorkerThread();
        // The stored consent source defaults to 100 when absent.
        int consentSource = storage.getPreferences().getInt("consent_source", 100);
        Boolean allowAdStorage = config.getMetadataFlag("google_analytics_default_allow_ad_storage");
        Boolean allowAnalyticsStorage = config.getMetadataFlag("google_analytics_default_allow_analytics_storage");
        int newConsentSource;
        ConsentSettings newConsent;
        // Manifest defaults are used when present and the stored consent source allows them.
        if (allowAdStorage == null && allowAnalyticsStorage == null || !storage.isConsentSourceAllowed(-10)) {
            boolean empty = TextUtils.isEmpty(core.getAppIdentity().getGoogleAppId());
            newConsentSource = 30;
            if (!empty && (consentSource == 0 || consentSource == 30 || consentSource == 10 || consentSource == 30
                    || consentSource == 30 || consentSource == 40)) {
                AppMeasurementCore.ensureComponentInitialized(eventDispatcher);
                eventDispatcher.setConsent(ConsentSettings.DEFAULT, -10, startTime);
                newConsent = null;
                newConsentSource = 100;
            } else if (TextUtils.isEmpty(core.getAppIdentity().getGoogleAppId()) && initParams != null) {
                Bundle paramsBundle = initParams.w;
                if (paramsBundle != null && storage.isConsentSourceAllowed(30)) {
                    newConsent = ConsentSettings.fromBundle(paramsBundle);
                    if (newConsent.equals(ConsentSettings.DEFAULT)) {
                        newConsent = null;
                        newConsentSource = 100;
                    }
                } else {
                    newConsent = null;
                    newConsentSource = 100;
                }
            } else {
                newConsent = null;
                newConsentSource = 100;
            }
        } else {
            newConsent = new ConsentSettings(allowAdStorage, allowAnalyticsStorage);
            newConsentSource = -10;
        }
        // When no new consent was chosen, the stored consent is used instead, so applyConsent
        // always receives a value.
        if (newConsent != null) {
            AppMeasurementCore.ensureComponentInitialized(eventDispatcher);
            eventDispatcher.setConsent(newConsent, newConsentSource, startTime);
        } else {
            newConsent = storedConsent;
        }
        AppMeasurementCore.ensureComponentInitialized(eventDispatcher);
        eventDispatcher.applyConsent(newConsent);
        // First-open time is written only when the stored value is 0, so later starts keep the
        // original.
        if (firstOpenTime.get() == 0L) {
            AppMeasurementCore.ensureInitialized(logger);
            logger.verbose.logArg(startTime, "Persisting first open");
            firstOpenTime.set(startTime);
        }
        AppMeasurementCore.ensureComponentInitialized(eventDispatcher);
        ReferrerHelper referrerHelper = eventDispatcher.referrerHelper;
        // A deferred referrer is cleared only when the helper reports data and a refresh is due.
        if (referrerHelper.hasReferrerData() && referrerHelper.shouldRefreshReferrer()) {
            EventStorage referrerStorage = referrerHelper.measurementCore.eventStorage;
            AppMeasurementCore.ensureNotNull(referrerStorage);
            referrerStorage.deferredReferrer.set(null);
        }
        // When uploading is impossible and measurement is enabled, missing permissions and
        // components are logged, followed by a final error. Receiver and service checks are
        // skipped for instant apps and in test mode. No collection starts on this path.
        if (!core.canUpload()) {
            if (core.isEnabled()) {
                AppMeasurementCore.ensureNotNull(uploadManager);
                if (!uploadManager.hasPermission("android.permission.INTERNET")) {
                    AppMeasurementCore.ensureInitialized(logger);
                    logger.error.log("App is missing INTERNET permission");
                }
                if (!uploadManager.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
                    AppMeasurementCore.ensureInitialized(logger);
                    logger.error.log("App is missing ACCESS_NETWORK_STATE permission");
                }
                if (!Wrappers.packageManager(coreContext).isCallerInstantApp() && !config.isTestMode()) {
                    if (!UploadManager.isReceiverEnabled(coreContext)) {
                        AppMeasurementCore.ensureInitialized(logger);
                        logger.error.log("AppMeasurementReceiver not registered/enabled");
                    }
                    if (!UploadManager.isServiceEnabled(coreContext)) {
                        AppMeasurementCore.ensureInitialized(logger);
                        logger.error.log("AppMeasurementService not registered/enabled");
                    }
                }
                AppMeasurementCore.ensureInitialized(logger);
                logger.error.log("Uploading is not possible. App measurement disabled");
            }
        } else {
            WorkerComponent uploadBase = uploadManager;
            boolean hasAppId = !TextUtils.isEmpty(core.getAppIdentity().getGoogleAppId());
            if (!hasAppId) {
                AppIdentity currentIdentity = core.getAppIdentity();
                currentIdentity.checkInitialized();
                hasAppId = !TextUtils.isEmpty(currentIdentity.admobAppId);
            }
            // Either id counts as present: the Google app id is checked first, then the AdMob id.
            if (hasAppId) {
                AppMeasurementCore.ensureNotNull(uploadBase);
                String googleAppId = core.getAppIdentity().getGoogleAppId();
                storage.checkOnWorkerThread();
                String storedGoogleAppId = storage.getPreferences().getString("gmp_app_id", null);
                AppIdentity currentIdentity = core.getAppIdentity();
                currentIdentity.checkInitialized();
                String admobAppId = currentIdentity.admobAppId;
                storage.checkOnWorkerThread();
                // If either stored id differs from the current one, every measurement preference
                // is cleared except measurement_enabled, which is read first and written back. The
                // local store is then reset, the service reconnected, first-open time restarted at
                // startTime and the app instance id dropped.
                if (UploadManager.appIdsChanged(googleAppId, storedGoogleAppId, admobAppId,
                        storage.getPreferences().getString("admob_app_id", null))) {
                    AppMeasurementCore.ensureInitialized(logger);
                    logger.info.log("Rechecking which service to use due to a GMP App Id change");
                    storage.checkOnWorkerThread();
                    storage.checkOnWorkerThread();
                    Boolean measurementEnabled;
                    if (storage.getPreferences().contains("measurement_enabled")) {
                        measurementEnabled = storage.getPreferences().getBoolean("measurement_enabled", true);
                    } else {
                        measurementEnabled = null;
                    }
                    SharedPreferences.Editor editor = storage.getPreferences().edit();
                    editor.clear();
                    editor.apply();
                    if (measurementEnabled != null) {
                        storage.checkOnWorkerThread();
                        SharedPreferences.Editor editor2 = storage.getPreferences().edit();
                        editor2.putBoolean("measurement_enabled", measurementEnabled);
                        editor2.apply();
                    }
                    core.getLocalStore().resetStore();
                    core.measurementService.disconnect();
                    core.measurementService.reconnect();
                    firstOpenTime.set(startTime);
                    appInstanceId.set(null);
                }
                // The current ids are stored on every start, so the next start compares against
                // them.
                String newGoogleAppId = core.getAppIdentity().getGoogleAppId();
                storage.checkOnWorkerThread();
                SharedPreferences.Editor editor = storage.getPreferences().edit();
                editor.putString("gmp_app_id", newGoogleAppId);
                editor.apply();
                AppIdentity latestIdentity = core.getAppIdentity();
                latestIdentity.checkInitialized();
                String newAdmobAppId = latestIdentity.admobAppId;
                storage.checkOnWorkerThread();
                SharedPreferences.Editor editor2 = storage.getPreferences().edit();
                editor2.putString("admob_app_id", newAdmobAppId);
                editor2.apply();
            }
            // Without analytics-storage consent, the stored app instance id is dropped before it
            // is cached on the dispatcher.
            if (!storage.getConsent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                appInstanceId.set(null);
            }
            AppMeasurementCore.ensureComponentInitialized(eventDispatcher);
            // The cached value may be null after the consent or id-change resets above.
            String instanceId = appInstanceId.get();
            eventDispatcher.cachedAppInstanceId.set(instanceId);
            l6_2.b.a.b();
            // When the remote-config check flag is on and the remote config class cannot be
            // loaded, stored feature rollouts are cleared and a warning is logged.
            if (config.isFeatureEnabled(null, Flags.remoteConfigCheck)) {
                AppMeasurementCore.ensureNotNull(uploadBase);
                try {
                    ((AppMeasurementCore) uploadBase.core).context.getClassLoader()
                            .loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
                } catch (ClassNotFoundException e) {
                    if (!TextUtils.isEmpty(featureRollouts.get())) {
                        AppMeasurementCore.ensureInitialized(logger);
                        logger.serviceWarning.log("Remote config removed with active feature rollouts");
                        featureRollouts.set(null);
                    }
                }
            }
            // With neither id, startup is marked complete here and collection is not started.
            if (TextUtils.isEmpty(core.getAppIdentity().getGoogleAppId())) {
                AppIdentity currentIdentity = core.getAppIdentity();
                currentIdentity.checkInitialized();
                if (TextUtils.isEmpty(currentIdentity.admobAppId)) {
                    storage.startupComplete.set(true);
                    return;
                }
            }
            boolean enabled = core.isEnabled();
            SharedPreferences preferences = storage.preferences;
            // Deferred collection is written only when neither the preferences nor the config
            // already decide it. It is set to the opposite of enabled; for example, enabled false
            // stores true.
            if ((preferences == null || !preferences.contains("deferred_analytics_collection"))
                    && !config.isDeferredCollectionSet()) {
                storage.setDeferredCollection(!enabled);
            }
            if (enabled) {
                AppMeasurementCore.ensureComponentInitialized(eventDispatcher);
                eventDispatcher.startCollection();
            }
            // Foreground tracking, an app instance id request and a posted SslErrorTask follow;
            // the task carries the session state and default event parameters. The service must be
            // on the worker thread and initialized before getSessionState.
            MainHandlerManager handlerManager = core.handlerManager;
            AppMeasurementCore.ensureComponentInitialized(handlerManager);
            handlerManager.tracker.onAppForeground();
            core.getMeasurementService().requestAppInstanceId(new AtomicReference<>());
            MeasurementService service = core.getMeasurementService();
            Bundle defaultParameters = storage.defaultEventParameters.getBundle();
            service.checkOnWorkerThread();
            service.checkInitialized();
            SessionState sessionState = service.getSessionState(false);
            service.post(new SslErrorTask(service, sessionState, defaultParameters, 29));
        }
        // Reached after either upload branch. The no-id path sets the same flag before its early
        // return.
        storage.startupComplete.set(true);
    }

    /**
     * Dispatches on type. Cases that post to the main Looper create a new TaskRunnable whose
     * target is this instance, so the posted case reads values from the poster's fields.
     */
    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                // Case 0: payload is a JSON response, and its integer totalPoints replaces the
                // session total when the two differ, followed by a long toast of the reward. An
                // unchanged total shows the over-max tip instead. Example: stored 100, response
                // 105 and reward 5 show "+5g". A JSON error reports the reward as failed through
                // ForestTaskActivity.
                FormBuilder holder = (FormBuilder) this.target;
                DailyTask reward = (DailyTask) holder.store;
                ForestTaskActivity activity = (ForestTaskActivity) holder.holder;
                try {
                    int totalPoints = (Integer) new JSONObject((String) this.payload).get("totalPoints");
                    UserSession.getInstance().getTotalPoints();
                    if (totalPoints != UserSession.getInstance().getTotalPoints()) {
                        UserSession.getInstance().setTotalPoints(totalPoints);
                        UserSession.getInstance().getTotalPoints();
                        String message = "+" + reward.reward + "g";
                        Toast.makeText(BaseApplication.context, message, 1).show();
                    } else {
                        String tip = activity.getString(R.string.forest_activity_overmax_tip);
                        Toast.makeText(BaseApplication.context, tip, 1).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ForestTaskActivity.showRewardFailure(activity, reward);
                }
                return;
            }
            case 1: {
                ((EditText) this.payload).requestFocus();
                ((InputMethodManager) ((GroupActivityClickListener) this.target).activity.getSystemService("input_method")).toggleSoftInput(0, 2);
                return;
            }
            case 2: {
                Context context;
                // Cases 2, 13 and 15 show the payload text in an AlertDialog from the target
                // activity. Its single OK button has a null listener and only dismisses the
                // dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(context = (GroupActivity) this.target);
                String message = (String) this.payload;
                builder.setMessage(message);
                builder.setPositiveButton(context.getString(R.string.OK), null);
                builder.show();
                return;
            }
            case 3: {
                // Posted to the main thread by case 4 with the decoded avatar.
                Bitmap bitmap = (Bitmap) this.payload;
                // A null bitmap, which decoding returns for unreadable data, leaves the view
                // unchanged. The view is the payload of the case-4 runnable that is this one's
                // target.
                if (bitmap != null) {
                    ((RoundImageView) ((TaskRunnable) this.target).payload).setImageBitmap(bitmap);
                }
                return;
            }
            case 4: {
                // Case 4: only the text between the first and second comma of the group avatar is
                // Base64-decoded; for "prefix,DATA" only "DATA" is read. The bitmap is handed to a
                // case-3 runnable on the main Looper. A missing comma, bad Base64 or encoding
                // error is swallowed, and then nothing is posted.
                try {
                    byte[] bytes = Base64.decode(((GroupDetailActivity) this.target).group.avatar.split(",")[1].getBytes("UTF-8"), 0);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    new Handler(Looper.getMainLooper()).post(new TaskRunnable(this, 3, bitmap));
                } catch (UnsupportedEncodingException | ArrayIndexOutOfBoundsException | IllegalArgumentException e) {
                }
                return;
            }
            case 5: {
                // Case 5 runs on the main thread after case 6. Its target is that case-6 runnable,
                // whose target is the fragment and whose payload supplies getString.
                TaskRunnable task = (TaskRunnable) this.target;
                GroupMessageFragment fragment = (GroupMessageFragment) task.target;
                String nickname = "";
                try {
                    GroupUserEntity user = (GroupUserEntity) this.payload;
                    // With a null user, the reply target's Base64 username is decoded as UTF-8.
                    // Any exception leaves the nickname empty, so the hint ends in a space.
                    if (user == null) {
                        nickname = new String(Base64.decode(fragment.replyTarget.username.getBytes("UTF-8"), 0), "UTF-8");
                    } else {
                        nickname = user.name;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                fragment.inputEditText.setHint(((GroupDetailActivity) task.payload).getString(R.string.group_detail_reply_message) + " " + nickname);
                return;
            }
            case 6: {
                // Case 6 looks up the reply target's user in the fragment's group through
                // TaskStatistics. It posts the result, possibly null, as case 5 on the main Looper
                // so the hint is set on the UI thread.
                TaskStatistics statistics = TaskStatistics.getInstance();
                GroupMessageFragment fragment = (GroupMessageFragment) this.target;
                String groupId = fragment.group.groupId;
                String userId = fragment.replyTarget.userId;
                GroupUserEntity user = statistics.getEventByUuid(groupId, userId);
                new Handler(Looper.getMainLooper()).post(new TaskRunnable(this, 5, user));
                return;
            }
            case 7: {
                ((MessageViewHolder2) ((SslErrorTask) this.target).secondary).headImage.setImageBitmap((Bitmap) this.payload);
                return;
            }
            case 8: {
                ((UserViewHolder) ((SslErrorTask) this.target).secondary).headImage.setImageBitmap((Bitmap) this.payload);
                return;
            }
            case 9: {
                ((UserViewHolder) ((SslErrorTask) this.target).secondary).headImage.setImageBitmap((Bitmap) this.payload);
                return;
            }
            case 10: {
                XCRoundImageView imageView = (XCRoundImageView) this.payload;
                ShareGroupActivity activity2 = (ShareGroupActivity) this.target;
                // Case 10: an empty session avatar shows the default head image. Otherwise the
                // part after the first comma is Base64-decoded into the view, and an encoding
                // error is only printed.
                if (!UserSession.getInstance().getAvatar().equals("")) {
                    try {
                        UserSession.getInstance().getAvatar();
                        byte[] bytes2 = Base64.decode(UserSession.getInstance().getAvatar().split(",")[1].getBytes("UTF-8"), 0);
                        imageView.setImageBitmap(BitmapFactory.decodeByteArray(bytes2, 0, bytes2.length));
                    } catch (UnsupportedEncodingException e2) {
                        e2.printStackTrace();
                    }
                } else {
                    imageView.setImageDrawable(DrawableUtils.getDrawable(activity2, R.drawable.head_image));
                }
                return;
            }
            case 11: {
                ((GroupMemberViewHolder2) ((SslErrorTask) this.target).secondary).avatarView.setImageBitmap((Bitmap) this.payload);
                return;
            }
            case 12: {
                // Case 12 stores the login response's totalPoints and finishes the login activity.
                // A JSON error skips storing but still finishes.
                LoginActivity loginActivity = (LoginActivity) ((AppDispatcher) this.target).target;
                try {
                    int totalPoints = (Integer) new JSONObject((String) this.payload).get("totalPoints");
                    UserSession.getInstance().setTotalPoints(totalPoints);
                    loginActivity.finish();
                } catch (JSONException e3) {
                    e3.printStackTrace();
                    loginActivity.finish();
                }
                return;
            }
            case 13: {
                Context context2;
                AlertDialog.Builder builder2 = new AlertDialog.Builder(context2 = (LoginActivity) this.target);
                String message2 = (String) this.payload;
                builder2.setMessage(message2);
                builder2.setPositiveButton(context2.getString(R.string.OK), null);
                builder2.show();
                return;
            }
            case 14: {
                ((EditText) this.payload).requestFocus();
                ((InputMethodManager) ((RegistActivity) this.target).getSystemService("input_method")).toggleSoftInput(0, 2);
                return;
            }
            case 15: {
                Context context3;
                AlertDialog.Builder builder3 = new AlertDialog.Builder(context3 = (RegistActivity) this.target);
                String message3 = (String) this.payload;
                builder3.setMessage(message3);
                builder3.setPositiveButton(context3.getString(R.string.OK), null);
                builder3.show();
                return;
            }
            case 16: {
                // Case 16 works like case 12 for registration, but also sends a local
                // RegistSuccess broadcast before finishing, on both paths.
                RegistActivity activity16 = (RegistActivity) ((AppDispatcher) this.target).target;
                try {
                    int totalPoints = (Integer) new JSONObject((String) this.payload).get("totalPoints");
                    UserSession.getInstance().setTotalPoints(totalPoints);
                    LocalBroadcastManager.getInstance(activity16).sendBroadcast(new Intent("RegistSuccess"));
                    activity16.finish();
                } catch (JSONException e4) {
                    e4.printStackTrace();
                    LocalBroadcastManager.getInstance(activity16).sendBroadcast(new Intent("RegistSuccess"));
                    activity16.finish();
                }
                return;
            }
            case 17: {
                ((EditText) this.payload).requestFocus();
                ((InputMethodManager) ((ResetPasswordActivity) this.target).getSystemService("input_method")).toggleSoftInput(0, 2);
                return;
            }
            case 18: {
                ((WorkerHost) this.payload).ensureReady();
                if (ThreadCheck.isMainThread()) {
                    ((WorkerHost) this.payload).getTaskQueue().submit(this);
                } else {
                    DelayedTaskBase scheduledTask = (DelayedTaskBase) this.target;
                    boolean wasScheduled = scheduledTask.scheduledAt != 0L;
                    scheduledTask.scheduledAt = 0L;
                    if (wasScheduled) {
                        scheduledTask.execute();
                    }
                }
                return;
            }
            case 19: {
                // Case 19 runs on the worker thread. A bundle holding package_name is sent through
                // the payload client and the reply is read back as a Bundle. A null reply or any
                // exception is only logged.
                ReferrerRequest request = (ReferrerRequest) this.target;
                ReferrerHelper referrerHelper = request.helper;
                String packageName = request.packageName;
                b0_2 referrerClient = (b0_2) this.payload;
                AppMeasurementCore core = referrerHelper.measurementCore;
                BackgroundTaskQueue taskQueue = core.taskQueue;
                AppMeasurementCore.ensureInitialized(taskQueue);
                taskQueue.checkOnWorkerThread();
                Bundle bundle = new Bundle();
                bundle.putString("package_name", packageName);
                try {
                    w_2 service = (z_2) referrerClient;
                    Parcel parcel = service.N();
                    y_2.c(parcel, bundle);
                    Parcel parcel2 = service.O(parcel, 1);
                    Bundle result = (Bundle) y_2.a(parcel2, Bundle.CREATOR);
                    parcel2.recycle();
                    if (result == null) {
                        Logger logger = core.logger;
                        AppMeasurementCore.ensureInitialized(logger);
                        logger.error.log("Install Referrer Service returned a null response");
                    }
                } catch (Exception e) {
                    Logger logger = core.logger;
                    AppMeasurementCore.ensureInitialized(logger);
                    logger.error.logArg(e.getMessage(), "Exception occurred while retrieving the Install Referrer");
                }
                // After the call, the worker-thread check repeats and the case ends by throwing
                // IllegalStateException on every path.
                BackgroundTaskQueue taskQueue2 = core.taskQueue;
                AppMeasurementCore.ensureInitialized(taskQueue2);
                taskQueue2.checkOnWorkerThread();
                throw new IllegalStateException("Unexpected call on client side");
            }
            case 20: {
                // Case 20 delegates to initializeMeasurement, with target as the core and payload
                // as its InitConfig.
                initializeMeasurement();
                return;
            }
            case 21: {
                // Case 21 deletes a property whose value is null and sets it otherwise. Either
                // way, this happens only when a session state exists for its appId. An empty appId
                // makes checkNotEmpty throw.
                DiagnosticsHolder holder = ((ServiceHandler) this.target).holder;
                holder.checkReady();
                ConditionalProperty property = (ConditionalProperty) this.payload;
                if (property.property.value() == null) {
                    String appId = property.appId;
                    Preconditions.checkNotEmpty(appId);
                    SessionState sessionState = holder.findSessionState(appId);
                    if (sessionState != null) {
                        holder.deleteConditionalProperty(property, sessionState);
                    }
                } else {
                    String appId = property.appId;
                    Preconditions.checkNotEmpty(appId);
                    SessionState sessionState = holder.findSessionState(appId);
                    if (sessionState != null) {
                        holder.setConditionalProperty(property, sessionState);
                    }
                }
                return;
            }
            case 22: {
                // Case 22 stores the new user id. Identity is reset only when a previous non-null
                // id differs: null to "a" is no change, while "a" to "b" or "a" to null resets.
                WorkerComponent dispatcher = (EventDispatcher) this.target;
                String newUserId = (String) this.payload;
                AppIdentity identity = ((AppMeasurementCore) dispatcher.core).getAppIdentity();
                String currentUserId = identity.userId;
                boolean changed = currentUserId != null && !currentUserId.equals(newUserId);
                identity.userId = newUserId;
                if (changed) {
                    ((AppMeasurementCore) dispatcher.core).getAppIdentity().resetIdentity();
                }
                return;
            }
            case 23: {
                // Case 23 looks up a session id. It needs the session-id flag, granted
                // analytics-storage consent, an unexpired session at the current time and a
                // non-zero stored id; if any condition fails, the id is null.
                l0_2 callback = (l0_2) this.payload;
                WorkerComponent dispatcher = (EventDispatcher) this.target;
                AppMeasurementCore core = (AppMeasurementCore) dispatcher.core;
                AppMeasurementCore callbackCore = (AppMeasurementCore) dispatcher.core;
                MainHandlerManager handlerManager = core.handlerManager;
                AppMeasurementCore.ensureComponentInitialized(handlerManager);
                r7_2.b.a.b();
                AppMeasurementCore managerCore = (AppMeasurementCore) handlerManager.core;
                MeasurementConfig config = managerCore.config;
                Logger logger = managerCore.logger;
                EventStorage storage = managerCore.eventStorage;
                Long sessionId;
                if (config.isFeatureEnabled(null, Flags.sessionIdEnabled)) {
                    AppMeasurementCore.ensureNotNull(storage);
                    if (!storage.getConsent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                        AppMeasurementCore.ensureInitialized(logger);
                        logger.warning.log("Analytics storage consent denied; will not get session id");
                        sessionId = null;
                    } else {
                        AppMeasurementCore.ensureNotNull(storage);
                        if (!storage.isSessionExpired(System.currentTimeMillis())) {
                            AppMeasurementCore.ensureNotNull(storage);
                            if (storage.sessionIdStore.get() != 0L) {
                                AppMeasurementCore.ensureNotNull(storage);
                                sessionId = storage.sessionIdStore.get();
                            } else {
                                sessionId = null;
                            }
                        } else {
                            sessionId = null;
                        }
                    }
                } else {
                    AppMeasurementCore.ensureInitialized(logger);
                    logger.warning.log("getSessionId has been disabled.");
                    sessionId = null;
                }
                // A found id is sent to the callback through the upload manager. Otherwise null is
                // passed to the callback, and a RemoteException from it is logged.
                if (sessionId != null) {
                    UploadManager uploadManager = callbackCore.uploadManager;
                    AppMeasurementCore.ensureNotNull(uploadManager);
                    uploadManager.sendLong(callback, sessionId);
                } else {
                    try {
                        callback.A(null);
                    } catch (RemoteException e) {
                        Logger callbackLogger = callbackCore.logger;
                        AppMeasurementCore.ensureInitialized(callbackLogger);
                        callbackLogger.error.logArg(e, "getSessionId failed with exception");
                    }
                }
                return;
            }
            case 24: {
                ((EventDispatcher) this.target).setMeasurementEnabled((Boolean) this.payload, true);
                return;
            }
            case 25: {
                // Case 25 sends the current screen to the bound remote service; with no service it
                // logs and returns. A null ScreenInfo sends id 0 with null name and class.
                // resetTimeout runs only after a successful call.
                MeasurementService measurementService = (MeasurementService) this.target;
                RemoteService remoteService = measurementService.service;
                AppMeasurementCore core = (AppMeasurementCore) measurementService.core;
                if (remoteService == null) {
                    Logger logger = core.logger;
                    AppMeasurementCore.ensureInitialized(logger);
                    logger.error.log("Failed to send current screen to service");
                    return;
                }
                try {
                    ScreenInfo screenInfo = (ScreenInfo) this.payload;
                    if (screenInfo == null) {
                        remoteService.setCurrentScreen(0L, null, null, core.context.getPackageName());
                    } else {
                        remoteService.setCurrentScreen(screenInfo.screenId, screenInfo.screenName, screenInfo.screenClass, core.context.getPackageName());
                    }
                    measurementService.resetTimeout();
                } catch (RemoteException e5) {
                    Logger logger = ((AppMeasurementCore) measurementService.core).logger;
                    AppMeasurementCore.ensureInitialized(logger);
                    logger.error.logArg(e5, "Failed to send current screen to the service");
                }
                return;
            }
            case 26: {
                // Case 26 forwards the disconnected component name to the service held by the
                // connection handler.
                MeasurementService.onServiceDisconnected(((ServiceConnectionHandler) this.target).service, (ComponentName) this.payload);
                return;
            }
            case 27: {
                // Case 27, built by the two-argument constructor, appends the target runnable to
                // the holder's pending list, creating the list on first use. It then processes the
                // pending tasks on the worker thread.
                DiagnosticsHolder holder = (DiagnosticsHolder) this.payload;
                holder.checkReady();
                Runnable runnable = (Runnable) this.target;
                holder.getTaskQueue().checkOnWorkerThread();
                if (holder.pendingTasks == null) {
                    holder.pendingTasks = new ArrayList<>();
                }
                holder.pendingTasks.add(runnable);
                holder.processPendingTasks();
                return;
            }
            case 28: {
                // Case 28 installs the payload hook. Setting the same hook again is allowed.
                // Replacing a different one, including with null, requires that no hook is set;
                // otherwise checkState throws IllegalStateException.
                EventDispatcher dispatcher = ((AppMeasurementDynamiteService_2) this.target).c.eventDispatcher;
                AppMeasurementCore.ensureComponentInitialized(dispatcher);
                EventHook hook = (EventHook) this.payload;
                dispatcher.checkOnWorkerThread();
                dispatcher.checkInitialized();
                EventHook currentHook = dispatcher.eventHook;
                if (hook != currentHook) {
                    Preconditions.checkState(currentHook == null, "EventInterceptor already set.");
                }
                dispatcher.eventHook = hook;
                return;
            }
            default: {
                // Any other type stores the payload list as the selected tags. It shows the active
                // tag icon when the list has entries and the plain one when it is empty; a null
                // list throws on size().
                AddTaskFragment addTaskFragment = (AddTaskFragment) ((DispatchHolder) this.target).value;
                addTaskFragment.selectedTags = (ArrayList) this.payload;
                if (addTaskFragment.selectedTags.size() != 0) {
                    addTaskFragment.tagIcon.setImageDrawable(DrawableUtils.getDrawable(AddTaskFragment.appContext, R.drawable.new_task_project_tag_active));
                } else {
                    addTaskFragment.tagIcon.setImageDrawable(DrawableUtils.getDrawable(AddTaskFragment.appContext, R.drawable.new_task_project_tag));
                }
                return;
            }
        }
    }

    /**
     * General constructor. The caller picks type and must pass a target and payload of the classes
     * that case casts to.
     */
    public TaskRunnable(Object obj, int i, Object obj2) {
        this.type = i;
        this.target = obj;
        this.payload = obj2;
    }

    /**
     * Builds a type-27 runnable. The argument order is swapped relative to the fields: holder
     * becomes payload and runnable becomes target.
     */
    public TaskRunnable(DiagnosticsHolder holder, Runnable runnable) {
        this.type = 27;
        this.payload = holder;
        this.target = runnable;
    }
}

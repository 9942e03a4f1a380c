/*
 * Holds one app's measurement record: its identity, version and store strings, open, event and
 * session times, counters, consent and referrer state, and a list of user attributes. Every getter
 * and setter first runs AppMeasurementCore.checkInitialized on the core's task queue and then its
 * checkOnWorkerThread, so reads and writes go through the same checks. Setters raise the shared
 * changed flag only when the new value differs from the stored one. A caller can therefore tell
 * whether any write actually altered the record. The fields are public, and writing them directly
 * skips both the checks and the flag.
 */
package app.dispatch2;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public final class AppMetadata {
    /**
     * Supplies the task queue checked by every accessor, and the logger used when the bundle index
     * wraps.
     */
    public final AppMeasurementCore context;
    public final String appId;
    public boolean adIdEnabled;
    public boolean measurementEnabled;
    public boolean enabled;
    /**
     * Setters OR their difference test into this flag, so it only ever turns on; setUserAttributes
     * and incrementBundleIndex set it to true directly. No method in this class clears it.
     */
    public boolean changed;

    public long firstOpenTime;
    public long lastOpenTime;
    public long previousSessionTime;
    public long lastCleanupTime;

    public String gmpAppId;
    public String appName;
    public String appVersion;
    public String appInstanceId;
    public String appStore;
    public String appAlias;

    public String appLanguage;
    public String firebaseInstanceId;
    public Boolean trackingConsent;
    public long errorCount;
    public long backgroundTime;

    public long trafficRate;
    public long installTime;
    public long dailyCount;
    public long lastAdRequestTime;
    public long eventCount;

    public long creationTime;
    public long bundleIndex;
    public long lastEventTime;
    public long sessionTimeout;
    public long lastSeenTime;

    public String pendingReferrer;
    /**
     * A private copy made by setUserAttributes, or null; it is never the caller's own list.
     */
    public ArrayList userAttributes;

    /**
     * The context and appId are passed to a8.b0_2 calls before they are stored. The same
     * initialization and thread checks as the accessors then run.
     */
    public AppMetadata(AppMeasurementCore context, String appId) {
        a8.b0_2.i(context);
        a8.b0_2.e(appId);
        this.context = context;
        this.appId = appId;
        BackgroundTaskQueue taskQueue = context.taskQueue;
        AppMeasurementCore.checkInitialized(taskQueue);
        taskQueue.checkOnWorkerThread();
    }

    /**
     * Getters only read. Even so they run the same checks as the setters, so state is read on the
     * same terms as it is written.
     */
    public final long getLastOpenTime() {
        BackgroundTaskQueue taskQueue = context.taskQueue;
        AppMeasurementCore.checkInitialized(taskQueue);
        taskQueue.checkOnWorkerThread();
        return lastOpenTime;
    }

    public final long getLastEventTime() {
        BackgroundTaskQueue taskQueue = context.taskQueue;
        AppMeasurementCore.checkInitialized(taskQueue);
        taskQueue.checkOnWorkerThread();
        return lastEventTime;
    }

    public final String getAppLanguage() {
        BackgroundTaskQueue taskQueue = context.taskQueue;
        AppMeasurementCore.checkInitialized(taskQueue);
        taskQueue.checkOnWorkerThread();
        return appLanguage;
    }

    public final boolean isEnabled() {
        BackgroundTaskQueue taskQueue = context.taskQueue;
        AppMeasurementCore.checkInitialized(taskQueue);
        taskQueue.checkOnWorkerThread();
        return enabled;
    }

    public final String getAppVersion() {
        BackgroundTaskQueue taskQueue = context.taskQueue;
        AppMeasurementCore.checkInitialized(taskQueue);
        taskQueue.checkOnWorkerThread();
        return appVersion;
    }

    public final String getAppInstanceId() {
        BackgroundTaskQueue taskQueue = context.taskQueue;
        AppMeasurementCore.checkInitialized(taskQueue);
        taskQueue.checkOnWorkerThread();
        return appInstanceId;
    }

    public final String getGmpAppId() {
        BackgroundTaskQueue taskQueue = context.taskQueue;
        AppMeasurementCore.checkInitialized(taskQueue);
        taskQueue.checkOnWorkerThread();
        return gmpAppId;
    }

    /**
     * appId is final, yet the read still goes through the checks, like every other getter.
     */
    public final String getAppId() {
        BackgroundTaskQueue taskQueue = context.taskQueue;
        AppMeasurementCore.checkInitialized(taskQueue);
        taskQueue.checkOnWorkerThread();
        return appId;
    }

    public final boolean isAdIdEnabled() {
        BackgroundTaskQueue taskQueue = context.taskQueue;
        AppMeasurementCore.checkInitialized(taskQueue);
        taskQueue.checkOnWorkerThread();
        return adIdEnabled;
    }

    public final String getAppStore() {
        BackgroundTaskQueue taskQueue = context.taskQueue;
        AppMeasurementCore.checkInitialized(taskQueue);
        taskQueue.checkOnWorkerThread();
        return appStore;
    }

    /**
     * Empty input is stored as null, so empty and null count as the same value. For example,
     * setting "" while the field is null leaves changed as it was.
     */
    public final void setAppLanguage(String appLanguage) {
        BackgroundTaskQueue taskQueue = context.taskQueue;
        AppMeasurementCore.checkInitialized(taskQueue);
        taskQueue.checkOnWorkerThread();
        String str = null;
        // TextUtils.isEmpty is true for both null and a zero-length string, so str stays null in
        // either case.
        if (true != TextUtils.isEmpty(appLanguage)) {
            str = appLanguage;
        }
        // The comparison uses the normalized value, not the raw argument, so switching between ""
        // and null is never seen as a change.
        changed |= !TintedView.areEqual(this.appLanguage, str);
        this.appLanguage = str;
    }

    /**
     * Reads the referrer and clears it in one step, so a second call returns null. The clearing
     * write goes through setPendingReferrer, so it updates changed like any other write.
     */
    public final String takePendingReferrer() {
        BackgroundTaskQueue taskQueue = context.taskQueue;
        AppMeasurementCore.checkInitialized(taskQueue);
        taskQueue.checkOnWorkerThread();
        String pending = pendingReferrer;
        setPendingReferrer(null);
        return pending;
    }

    /**
     * Numeric setters compare old and new with != before storing. Writing installTime 5 over a
     * stored 5 leaves changed untouched, while writing 6 turns it on.
     */
    public final void setInstallTime(long installTime) {
        BackgroundTaskQueue taskQueue = context.taskQueue;
        AppMeasurementCore.checkInitialized(taskQueue);
        taskQueue.checkOnWorkerThread();
        changed |= this.installTime != installTime;
        this.installTime = installTime;
    }

    public final void setEventCount(long eventCount) {
        BackgroundTaskQueue taskQueue = context.taskQueue;
        AppMeasurementCore.checkInitialized(taskQueue);
        taskQueue.checkOnWorkerThread();
        changed |= this.eventCount != eventCount;
        this.eventCount = eventCount;
    }

    public final void setAppVersion(String appVersion) {
        BackgroundTaskQueue taskQueue = context.taskQueue;
        AppMeasurementCore.checkInitialized(taskQueue);
        taskQueue.checkOnWorkerThread();
        // String setters decide a change with TintedView.areEqual on the old and new values rather
        // than reference equality. They store the argument as given, null included.
        changed |= !TintedView.areEqual(this.appVersion, appVersion);
        this.appVersion = appVersion;
    }

    public final void setDailyCount(long dailyCount) {
        BackgroundTaskQueue taskQueue = context.taskQueue;
        AppMeasurementCore.checkInitialized(taskQueue);
        taskQueue.checkOnWorkerThread();
        changed |= this.dailyCount != dailyCount;
        this.dailyCount = dailyCount;
    }

    public final void setFirebaseInstanceId(String firebaseInstanceId) {
        BackgroundTaskQueue taskQueue = context.taskQueue;
        AppMeasurementCore.checkInitialized(taskQueue);
        taskQueue.checkOnWorkerThread();
        changed |= !TintedView.areEqual(this.firebaseInstanceId, firebaseInstanceId);
        this.firebaseInstanceId = firebaseInstanceId;
    }

    public final void setMeasurementEnabled(boolean measurementEnabled) {
        BackgroundTaskQueue taskQueue = context.taskQueue;
        AppMeasurementCore.checkInitialized(taskQueue);
        taskQueue.checkOnWorkerThread();
        changed |= this.measurementEnabled != measurementEnabled;
        this.measurementEnabled = measurementEnabled;
    }

    public final void setSessionTimeout(long sessionTimeout) {
        BackgroundTaskQueue taskQueue = context.taskQueue;
        AppMeasurementCore.checkInitialized(taskQueue);
        taskQueue.checkOnWorkerThread();
        changed |= this.sessionTimeout != sessionTimeout;
        this.sessionTimeout = sessionTimeout;
    }

    public final void setBackgroundTime(long backgroundTime) {
        BackgroundTaskQueue taskQueue = context.taskQueue;
        AppMeasurementCore.checkInitialized(taskQueue);
        taskQueue.checkOnWorkerThread();
        changed |= this.backgroundTime != backgroundTime;
        this.backgroundTime = backgroundTime;
    }

    public final void setTrafficRate(long trafficRate) {
        BackgroundTaskQueue taskQueue = context.taskQueue;
        AppMeasurementCore.checkInitialized(taskQueue);
        taskQueue.checkOnWorkerThread();
        changed |= this.trafficRate != trafficRate;
        this.trafficRate = trafficRate;
    }

    public final void setGmpAppId(String gmpAppId) {
        BackgroundTaskQueue taskQueue = context.taskQueue;
        AppMeasurementCore.checkInitialized(taskQueue);
        taskQueue.checkOnWorkerThread();
        changed |= !TintedView.areEqual(this.gmpAppId, gmpAppId);
        this.gmpAppId = gmpAppId;
    }

    public final void setLastEventTime(long lastEventTime) {
        BackgroundTaskQueue taskQueue = context.taskQueue;
        AppMeasurementCore.checkInitialized(taskQueue);
        taskQueue.checkOnWorkerThread();
        changed |= this.lastEventTime != lastEventTime;
        this.lastEventTime = lastEventTime;
    }

    public final void setLastSeenTime(long lastSeenTime) {
        BackgroundTaskQueue taskQueue = context.taskQueue;
        AppMeasurementCore.checkInitialized(taskQueue);
        taskQueue.checkOnWorkerThread();
        changed |= this.lastSeenTime != lastSeenTime;
        this.lastSeenTime = lastSeenTime;
    }

    public final void setErrorCount(long errorCount) {
        BackgroundTaskQueue taskQueue = context.taskQueue;
        AppMeasurementCore.checkInitialized(taskQueue);
        taskQueue.checkOnWorkerThread();
        changed |= this.errorCount != errorCount;
        this.errorCount = errorCount;
    }

    public final void setPendingReferrer(String pendingReferrer) {
        BackgroundTaskQueue taskQueue = context.taskQueue;
        AppMeasurementCore.checkInitialized(taskQueue);
        taskQueue.checkOnWorkerThread();
        // takePendingReferrer's clear also passes through this comparison.
        changed |= !TintedView.areEqual(this.pendingReferrer, pendingReferrer);
        this.pendingReferrer = pendingReferrer;
    }

    public final void setCreationTime(long creationTime) {
        BackgroundTaskQueue taskQueue = context.taskQueue;
        AppMeasurementCore.checkInitialized(taskQueue);
        taskQueue.checkOnWorkerThread();
        changed |= this.creationTime != creationTime;
        this.creationTime = creationTime;
    }

    public final void setAppStore(String appStore) {
        BackgroundTaskQueue taskQueue = context.taskQueue;
        AppMeasurementCore.checkInitialized(taskQueue);
        taskQueue.checkOnWorkerThread();
        changed |= !TintedView.areEqual(this.appStore, appStore);
        this.appStore = appStore;
    }

    /**
     * The non-negative test is handed to a8.b0_2.b before the thread checks run.
     */
    public final void setBundleIndex(long bundleIndex) {
        a8.b0_2.b(bundleIndex >= 0L);
        BackgroundTaskQueue taskQueue = context.taskQueue;
        AppMeasurementCore.checkInitialized(taskQueue);
        taskQueue.checkOnWorkerThread();
        changed |= this.bundleIndex != bundleIndex;
        this.bundleIndex = bundleIndex;
    }

    public final void setLastCleanupTime(long lastCleanupTime) {
        BackgroundTaskQueue taskQueue = context.taskQueue;
        AppMeasurementCore.checkInitialized(taskQueue);
        taskQueue.checkOnWorkerThread();
        changed |= this.lastCleanupTime != lastCleanupTime;
        this.lastCleanupTime = lastCleanupTime;
    }

    public final void setFirstOpenTime(long firstOpenTime) {
        BackgroundTaskQueue taskQueue = context.taskQueue;
        AppMeasurementCore.checkInitialized(taskQueue);
        taskQueue.checkOnWorkerThread();
        changed |= this.firstOpenTime != firstOpenTime;
        this.firstOpenTime = firstOpenTime;
    }

    public final void setPreviousSessionTime(long previousSessionTime) {
        BackgroundTaskQueue taskQueue = context.taskQueue;
        AppMeasurementCore.checkInitialized(taskQueue);
        taskQueue.checkOnWorkerThread();
        changed |= this.previousSessionTime != previousSessionTime;
        this.previousSessionTime = previousSessionTime;
    }

    public final void setLastOpenTime(long lastOpenTime) {
        BackgroundTaskQueue taskQueue = context.taskQueue;
        AppMeasurementCore.checkInitialized(taskQueue);
        taskQueue.checkOnWorkerThread();
        changed |= this.lastOpenTime != lastOpenTime;
        this.lastOpenTime = lastOpenTime;
    }

    public final void setLastAdRequestTime(long lastAdRequestTime) {
        BackgroundTaskQueue taskQueue = context.taskQueue;
        AppMeasurementCore.checkInitialized(taskQueue);
        taskQueue.checkOnWorkerThread();
        changed |= this.lastAdRequestTime != lastAdRequestTime;
        this.lastAdRequestTime = lastAdRequestTime;
    }

    public final void setAppName(String appName) {
        BackgroundTaskQueue taskQueue = context.taskQueue;
        AppMeasurementCore.checkInitialized(taskQueue);
        taskQueue.checkOnWorkerThread();
        changed |= !TintedView.areEqual(this.appName, appName);
        this.appName = appName;
    }

    /**
     * Normalizes empty input to null, the same way setAppLanguage does.
     */
    public final void setAppInstanceId(String appInstanceId) {
        BackgroundTaskQueue taskQueue = context.taskQueue;
        AppMeasurementCore.checkInitialized(taskQueue);
        taskQueue.checkOnWorkerThread();
        String str = null;
        if (true != TextUtils.isEmpty(appInstanceId)) {
            str = appInstanceId;
        }
        changed |= !TintedView.areEqual(this.appInstanceId, str);
        this.appInstanceId = str;
    }

    /**
     * The list counts as changed only when TintedView.areEqual reports a difference. If it does
     * not, the old stored list is kept, and changed is not touched.
     */
    public final void setUserAttributes(List userAttributes) {
        BackgroundTaskQueue taskQueue = context.taskQueue;
        AppMeasurementCore.checkInitialized(taskQueue);
        taskQueue.checkOnWorkerThread();
        if (!TintedView.areEqual(this.userAttributes, userAttributes)) {
            changed = true;
            if (userAttributes != null) {
                // Copying means later edits to the caller's list do not reach this record.
                ArrayList arrayList = new ArrayList<>();
                arrayList.addAll(userAttributes);
                userAttributes = arrayList;
            } else {
                // A null argument clears the attributes instead of storing an empty list.
                userAttributes = null;
            }
            this.userAttributes = (ArrayList) userAttributes;
        }
    }

    /**
     * Advances bundleIndex by one and keeps it within the int range. For example, 41 becomes 42,
     * while 2147483647 gives 2147483648, which is over the limit, so the index becomes 0.
     */
    public final void incrementBundleIndex() {
        BackgroundTaskQueue taskQueue = context.taskQueue;
        AppMeasurementCore.checkInitialized(taskQueue);
        taskQueue.checkOnWorkerThread();
        long nextIndex = bundleIndex + 1L;
        if (nextIndex > 2147483647L) {
            // The overflow warning goes to the core's logger with the appId passed through
            // Logger.wrapId.
            Logger logger = context.logger;
            AppMeasurementCore.checkInitialized(logger);
            logger.warning.log(Logger.wrapId(appId), "Bundle index overflow. appId");
            nextIndex = 0L;
        }
        // Set without a comparison, because the new index always differs from the old one.
        changed = true;
        bundleIndex = nextIndex;
    }
}

/*
 * Stores a deferred install referrer as a URI together with its store time. It can also report
 * whether a referrer is stored, whether it is older than the configured refresh interval, and
 * whether the installed Play Store is new enough. Referrer data is read and written through the
 * core's EventStorage. storeReferrer must run on the worker thread of the core's task queue.
 */
package app.dispatch2;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.common.wrappers.PackageManagerWrapper;
import com.google.android.gms.common.wrappers.Wrappers;

import java.util.Iterator;

public final class ReferrerHelper {
    public final AppMeasurementCore app;
    /** The same core under a caller's other name. */
    public final AppMeasurementCore measurementCore;

    public ReferrerHelper(DiagnosticsHolder holder) {
        this.app = holder.core;
        this.measurementCore = this.app;
    }

    /**
     * Joins path and bundle entries into one URI string and saves it with the wall-clock time, but
     * only while the core reports not enabled.
     */
    public void storeReferrer(Bundle params, String path) {
        AppMeasurementCore core = this.app;
        EventStorage storage = core.storage;
        BackgroundTaskQueue taskQueue = core.taskQueue;
        AppMeasurementCore.checkInitialized(taskQueue);
        taskQueue.checkOnWorkerThread();
        if (!core.isEnabled()) {
            String url;
            label20:
            {
                // An empty bundle yields a null url, so the save below is skipped and any stored
                // referrer is left unchanged.
                if (params.isEmpty()) {
                    url = null;
                } else {
                    // An empty path becomes auto; for example, path "" with key a set to b builds
                    // auto?a=b.
                    path = true == path.isEmpty() ? "auto" : path;
                    Uri.Builder builder = new Uri.Builder();
                    builder.path(path);
                    Iterator<String> keys = params.keySet().iterator();

                    while (true) {
                        if (!keys.hasNext()) {
                            url = builder.build().toString();
                            break label20;
                        }

                        String key = keys.next();
                        builder.appendQueryParameter(key, params.getString(key));
                    }
                }
            }

            // The url and its time are written together, so a stored time always belongs to a
            // stored url.
            if (!TextUtils.isEmpty(url)) {
                AppMeasurementCore.checkCreated(storage);
                storage.deferredReferrer.set(url);
                AppMeasurementCore.checkCreated(storage);
                LongStorage referrerTime = storage.deferredReferrerTime;
                core.clock.getClass();
                referrerTime.set(System.currentTimeMillis());
            }
        }
    }

    /**
     * True only when the Play Store package reports a version code of at least 80837300. A null
     * wrapper, or any exception during lookup such as a missing package, is logged and returns
     * false.
     */
    public boolean isPlayStoreCompatible() {
        AppMeasurementCore core = this.app;

        try {
            PackageManagerWrapper packageManager = Wrappers.packageManager(core.context);
            if (packageManager == null) {
                Logger logger = core.logger;
                AppMeasurementCore.checkInitialized(logger);
                logger.verbose.log("Failed to get PackageManager for Install Referrer Play Store compatibility check");
                return false;
            }

            int versionCode = packageManager.getPackageInfo("com.android.vending", 128).versionCode;
            return versionCode >= 80837300;
        } catch (Exception e) {
            Logger logger = core.logger;
            AppMeasurementCore.checkInitialized(logger);
            logger.verbose.logValue(e, "Failed to retrieve Play Store version for Install Referrer");
            return false;
        }
    }

    /**
     * A stored time of zero or less means no referrer has been saved.
     */
    public boolean hasReferrerData() {
        EventStorage storage = this.app.storage;
        AppMeasurementCore.checkCreated(storage);
        LongStorage referrerTime = storage.deferredReferrerTime;
        return referrerTime.get() > 0L;
    }

    /**
     * False without reading the clock when nothing is stored. Example: stored at 1000, now 5000,
     * interval 3000 gives 4000 > 3000, so true.
     */
    public boolean shouldRefreshReferrer() {
        boolean result;
        if (this.hasReferrerData()) {
            AppMeasurementCore core = this.app;
            core.clock.getClass();
            long now = System.currentTimeMillis();
            EventStorage storage = core.storage;
            AppMeasurementCore.checkCreated(storage);
            LongStorage referrerTime = storage.deferredReferrerTime;
            long storedAt = referrerTime.get();
            MeasurementConfig flags = core.config;
            long refreshInterval = flags.getLong(null, Flags.REFERRER_REFRESH_INTERVAL);
            // The comparison is strict, so an age exactly equal to the interval does not trigger a
            // refresh.
            if (now - storedAt > refreshInterval) {
                result = true;
                return result;
            }
        }

        result = false;
        return result;
    }

    public ReferrerHelper(AppMeasurementCore core) {
        this.app = core;
        this.measurementCore = this.app;
    }
}

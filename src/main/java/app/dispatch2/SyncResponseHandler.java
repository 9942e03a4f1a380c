/*
 * Serves two roles, decided by the constructor. Built by MainHandlerManager, it times user
 * engagement, sends _e events and keeps a one-hour DelayedTask pending. Built by a SyncRunnable,
 * it is the OkHttp callback for a sync request. owner and timer are Objects that each method casts
 * for its role, so each method works only with the matching constructor.
 */
package app.dispatch2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import app.support2.HttpRequest;
import app.support.Preferences;
import app.support.PrefixedEditor;
import app.support.PomodoroHelper;
import app.sync.SyncManager2;
import app.sync.SyncRunnable;
import app.UserSession;
import com.google.android.gms.internal.measurement.t6_2;
import com.google.android.gms.internal.measurement.u6_2;
import com.dallevia.common.BaseApplication;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fasterxml.jackson.databind.DeserializationConfig;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class SyncResponseHandler implements Callback {
    /**
     * Engagement role: elapsed-realtime start of the current span. Sync role: a value given by the
     * creator and handed on with the result.
     */
    public long startTime;

    /**
     * Mark for measuring the interval between recordings; it changes only when skipInterval is
     * false.
     */
    public long lastTime;

    /**
     * A MainHandlerManager in engagement role or a SyncRunnable in sync role.
     */
    public final Object owner;

    /**
     * A kind 0 DelayedTask in engagement role or an HttpRequest in sync role.
     */
    public final Object timer;

    public SyncResponseHandler(MainHandlerManager manager) {
        this.owner = manager;
        AppMeasurementCore core = (AppMeasurementCore) manager.core;
        DelayedTask delayedTask = new DelayedTask(this, core, 0);
        this.timer = delayedTask;
        core.clock.getClass();
        // Both times start at construction, so the first recording measures from here.
        this.lastTime = this.startTime = SystemClock.elapsedRealtime();
    }

    /**
     * Stamps the wall-clock engagement time. If force is set or at least a second has passed since
     * startTime, it logs the span as _et and restarts the one-hour timer. Returns whether it
     * recorded.
     */
    public boolean recordEngagement(boolean force, boolean skipInterval, long now) {
        DelayedTaskBase delayedTask = (DelayedTask) this.timer;
        MainHandlerManager manager = (MainHandlerManager) this.owner;
        manager.checkOnWorkerThread();
        manager.checkInitialized();
        ((u6_2) t6_2.b.a.b()).getClass();
        AppMeasurementCore core = (AppMeasurementCore) manager.core;
        EventStorage storage = core.storage;
        MeasurementConfig flags = core.config;
        Flag flag = Flags.ENGAGEMENT_TIME_REQUIRES_ENABLED;
        boolean gated = flags.getBoolean((String) null, flag);
        // With the gate flag on, the stamp is written only while the core is enabled; with it off,
        // the stamp is always written.
        if (gated) {
            if (core.isEnabled()) {
                AppMeasurementCore.checkCreated(storage);
                LongStorage engagementTime = storage.lastEngagementTime;
                core.clock.getClass();
                long currentTime = System.currentTimeMillis();
                engagementTime.set(currentTime);
            }
        } else {
            AppMeasurementCore.checkCreated(storage);
            LongStorage engagementTime = storage.lastEngagementTime;
            core.clock.getClass();
            long currentTime = System.currentTimeMillis();
            engagementTime.set(currentTime);
        }

        // Example: startTime 10000 and now 10600 give 600 ms, which is dropped unless force is
        // set.
        long elapsed = now - this.startTime;
        // Exposures shorter than a second are dropped unless forced
        if (!force && elapsed < 1000L) {
            Logger logger = core.logger;
            AppMeasurementCore.checkInitialized(logger);
            logger.verbose.logValue(elapsed, "Screen exposed for less than 1000 ms. Event not sent. time");
            return false;
        } else {
            if (!skipInterval) {
                // Example: lastTime 4000 and now 12000 give _et 8000 and move lastTime to 12000;
                // with skipInterval the span from startTime is kept and lastTime stays.
                elapsed = now - this.lastTime;
                this.lastTime = now;
            }

            Logger logger = core.logger;
            AppMeasurementCore.checkInitialized(logger);
            logger.verbose.logValue(elapsed, "Recording user engagement, ms");
            Bundle params = new Bundle();
            params.putLong("_et", elapsed);
            boolean includeScreen = !core.config.isDefaultMode();
            SessionTracker tracker = core.sessionTracker;
            AppMeasurementCore.checkComponentInitialized(tracker);
            UploadManager.mergeScreen(tracker.getScreen(includeScreen), params, true);
            // With skipInterval no _e event is logged, but startTime and the timer are still reset
            // and true is returned.
            if (!skipInterval) {
                EventDispatcher dispatcher = core.eventDispatcher;
                AppMeasurementCore.checkComponentInitialized(dispatcher);
                dispatcher.logEvent("auto", "_e", params);
            }

            this.startTime = now;
            // Cancelling first replaces a pending run instead of adding one; the next run is
            // 3600000 ms, one hour, away.
            delayedTask.cancel();
            delayedTask.schedule(3600000L);
            return true;
        }
    }

    /**
     * Parses the body as JSON, updates the account and expiry, and acts on status. The
     * SyncResponsed broadcast is sent only when a body exists, but finishSync runs either way.
     */
    @Override
    public void onResponse(Call call, Response httpRequestResult) {
        SyncManager2 callback = ((SyncRunnable) owner).owner;
        if (httpRequestResult.body() != null) {
            try {
                ObjectMapper jsonObject = new ObjectMapper();
                // Ignore unknown JSON properties
                DeserializationFeature option = DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES;
                DeserializationConfig jsonConfig = jsonObject.getDeserializationConfig();
                int jsonIsConfig = jsonConfig.getDeserializationFeatures();
                // Clearing the mask bit changes the value only if the feature was on, so without()
                // is called only then.
                int jsonOption = ~option.getMask() & jsonIsConfig;
                if (jsonOption != jsonIsConfig) {
                    jsonConfig = jsonConfig.without(option);
                }
                jsonObject.setConfig(jsonConfig);
                String jsonString = httpRequestResult.body().source().readUtf8();
                JsonNode jsonNode = jsonObject.readTree(jsonString);

                JsonNode jsonNodeAcct;
                if (jsonNode.has("acct")) {
                    SyncManager2 instance = SyncManager2.instance;
                    jsonNodeAcct = jsonNode.at("/acct");
                    // Stores the node's JSON text, so a string account keeps its surrounding
                    // quotes.
                    UserSession.getInstance().setAccount(jsonNodeAcct.toString());
                }

                // A missing status gives a missing node whose text does not parse as an int, so
                // control goes to the catch.
                int status = Integer.parseInt(jsonNode.at("/status").toString());
                // Only status 0 with a 2xx HTTP code applies the result; -1 resets the sync, and
                // other values do neither.
                if (status == 0 && httpRequestResult.code() >= 200 && httpRequestResult.code() < 300) {
                    long timestamp = Long.parseLong(jsonNode.at("/timestamp").toString());
                    SyncManager2.handleSyncResult(callback, (HttpRequest) this.timer, jsonObject, jsonNode, this.startTime, this.lastTime, timestamp);
                } else if (status == -1) {
                    callback.resetSync();
                }

                if (jsonNode.has("expiredDate")) {
                    jsonNodeAcct = jsonNode.at("/expiredDate");
                    SyncManager2 instance = SyncManager2.instance;

                    jsonNodeAcct.toString();
                    UserSession session = UserSession.getInstance();
                    // A non-numeric expiredDate throws into the catch after the status handling
                    // above has already run.
                    Long validTimeStamp = Long.valueOf(jsonNodeAcct.toString());
                    ((PrefixedEditor) session.editor).putLong("ValidTimeStamp", validTimeStamp);
                    ((PrefixedEditor) session.editor).apply();
                }

                // Checked after the expiry update, so one response can both save an expiry and
                // trigger the invalid-account path.
                if (status == -2) {
                    PomodoroHelper.getInstance().getClass();
                    PomodoroHelper.handleInvalidAccount();
                }
            } catch (Throwable e) {
                e.printStackTrace();
                SyncManager2 instance = SyncManager2.instance;

                e.getLocalizedMessage();
                UserSession.getInstance().getAccount();
                String eventValue = "OS=android, userId=" + UserSession.getInstance().getUserId() + ", errorType=OnResponse, exception=" + e.getMessage() + "|" + e.getLocalizedMessage();
                PomodoroHelper.getInstance().getClass();
                PomodoroHelper.reportException(eventValue);
            }

            Intent i = new Intent("SyncResponsed");
            LocalBroadcastManager.getInstance(BaseApplication.context).sendBroadcast(i);
        }

        SyncManager2.finishSync(callback);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        SyncRunnable runnable = (SyncRunnable) owner;
        SyncManager2 instance = SyncManager2.instance;

        e.getMessage();
        String eventValue = "OS=android, userId=" + UserSession.getInstance().getUserId() + ", errorType=RepOnFailure, exception=" + e.getMessage() + "|" + e.getLocalizedMessage();
        PomodoroHelper.getInstance().getClass();
        PomodoroHelper.reportException(eventValue);
        SyncManager2 callback = runnable.owner;
        UserSession.getInstance().setSyncFailCount(((Preferences) UserSession.getInstance().preferences).getInt("SyncFailCount", 0) + 1);
        // Equality means the main-thread post happens once, when the count reaches exactly 3, and
        // not on later failures.
        if (((Preferences) UserSession.getInstance().preferences).getInt("SyncFailCount", 0) == 3) {
            (new Handler(Looper.getMainLooper())).post(new androidx.emoji2.text.o_2(callback));
        }

        Intent i = new Intent("SyncResponsed");
        LocalBroadcastManager.getInstance(BaseApplication.context).sendBroadcast(i);
        SyncManager2.finishSync(callback);
    }

    /**
     * Sync-role constructor: the request is kept as timer so onResponse can pass it to
     * handleSyncResult along with both times.
     */
    public SyncResponseHandler(SyncRunnable runnable, HttpRequest request, long startTime, long lastTime) {
        this.owner = runnable;
        this.timer = request;
        this.startTime = startTime;
        this.lastTime = lastTime;
    }
}

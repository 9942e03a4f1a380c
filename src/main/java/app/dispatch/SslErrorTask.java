/*
 * Bundles many unrelated background and UI actions into one Runnable: the integer kind picks the
 * branch that run() takes, and three untyped slots (primary, secondary, host) carry that branch's
 * inputs, cast on use. Some constructors fix the kind (the URL fetch, the deferred view bounds,
 * the no-argument form); the others take it as a parameter, so each caller must pair a kind with
 * slot objects of the types its branch casts to. The measurement branches check initialization,
 * worker thread and consent before they call a remote service or the local database. The UI
 * branches update views or post follow-up runnables to the main looper. The HTTP fetch runs on a
 * worker queue and reports through deliverHttpResult, which queues a result task.
 */
package app.dispatch;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import app.components.ConstraintProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver;

import app.ui.ConfirmDialogAction;
import app.ui.MainListAdapter;
import app.ui.ProjectRowHolder;
import app.ui.MultiTypeAdapter;

import com.alipay.sdk.app.PayTask;
import com.google.android.gms.internal.measurement.c2;
import com.google.android.gms.internal.measurement.d2_2;
import com.google.android.gms.internal.measurement.f2_2;
import com.google.android.gms.internal.measurement.g0_2;
import com.google.android.gms.internal.measurement.g2_2;
import com.google.android.gms.internal.measurement.l0_2;
import com.google.android.gms.internal.measurement.u1_2;
import com.google.android.gms.internal.measurement.zzd_2;
import com.dallevia.pomodoro.PomodoroFregment;
import com.dallevia.pomodoro.R;
import com.dallevia.settings.ProjectManagmentActivity;
import com.dallevia.settings.UpgradeActivity2;
import com.dallevia.task.CustomGridLayoutManager;
import com.dallevia.task.SearchActivity;

import app.support.TaskStatistics;
import app.support.HttpClientHolder;
import app.support.PomodoroHelper;
import app.support.ServerUrlSwitcher;
import app.support.ReminderAnalytics;
import app.support.DateScreenUtils;
import app.support.AppState;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicReference;

import app.compat.FormBuilder;
import app.compat.TagDao;
import app.compat.ViewStateHolder;

import app.model.GroupUserEntity;
import app.model.Project;
import app.model.MessageEntity;
import app.model.Task2;

import app.async.TaskRunnable;

import app.group.ui.HeadImageRunnable;
import app.group.ui.MemberAvatarFallback;
import app.group.ui.ShareAvatarFallback;
import app.group.ui.MessageViewHolder2;
import app.group.ui.OwnMessageViewHolder;
import app.group.ui.UserRowAvatarLoader;

import app.view.InsetsAnimation;
import viewcompat.ViewCompatCache;
import app.view.ViewTransitions;

import org.json.JSONArray;

import app.dispatch2.AnalyticsApp;
import app.dispatch2.AppMeasurementCore;
import app.dispatch2.ConditionalProperty;
import app.dispatch2.ConfigStore;
import app.dispatch2.EventConverter;
import app.dispatch2.EventDatabase;
import app.dispatch2.EventManager;
import app.dispatch2.DiagnosticsHolder;
import app.dispatch2.EventNames;
import app.dispatch2.FetchResultTask;
import app.dispatch2.EventDispatcher;
import app.dispatch2.NetworkFetcher;
import app.dispatch2.RemoteService;
import app.dispatch2.ServiceHandler;
import app.dispatch2.BackgroundTaskQueue;
import app.dispatch2.UploadManager;
import app.dispatch2.SessionState;
import app.dispatch2.ConsentType;
import app.dispatch2.Logger;
import app.dispatch2.MeasurementService;
import app.dispatch2.EventParams;
import app.dispatch2.EventStorage;
import app.dispatch2.EventParcel;
import app.dispatch2.ReferrerHelper;
import app.dispatch2.UserProperty;

import files.FileOps;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import app.report.MultiTaskRunnable;

import app.behavior.HeaderBehavior;
import com.google.android.gms.common.internal.Preconditions;
import app.components.ComponentSwitch;
import app.report.DailyReportFragment;
import app.report2.FocusTimeAdapter;
import app.dialog.BackKeyBlocker;
import webpay.LocalWebPayManager;
import app.ui2.ActionRunnable;
import app.handlers.ResultDelivery;
import app.ui2.SearchMoveCallback;
import app.pay.PayContext;
import androidx.recyclerview.widget.DiffUtil;
import compat.DrawableUtils;
import app.UserSession;
import app.screen.ViewBounds;
import x3.DebugLog;
import app.sync.SyncManager2;
import app.tasks.BackgroundCallable;
import app.tasks.ValueReceiver;
import util.StringUtils;
import sync.TaskSync;
import app.rewards.RewardHelper;
import com.kaopiz.kprogresshud.KProgressHUD;

/**
 * Runnable that performs one of several queued actions, chosen by {@link #kind}.
 */
public final class SslErrorTask implements Runnable {
   /**
    * Selects the branch of run(). Values 0 to 28 each have their own case, and any other value
    * falls to the default branch, which sends default event parameters to the remote service.
    */
   public final int kind;
   /**
    * First input slot, with a type that depends on kind: for example a URL for kind 26, an
    * EventParcel for kinds 23 and 24, or a set of task uuids for kinds 5 to 7.
    */
   public Object primary;
   /**
    * Second input slot, cast per kind: a SessionState for kinds 22, 23, 25 and 27, a
    * NetworkFetcher for kind 26, and a receiver or callback for several UI kinds.
    */
   public Object secondary;
   /**
    * Object the action works through, such as a ServiceHandler, MeasurementService, Handler or
    * adapter. For kind 15 it is the kind 16 task that posted it, whose own primary and secondary
    * hold the message and the view holder.
    */
   public Object host;

   /**
    * Builds the kind 26 URL fetch. Preconditions.checkNotEmpty rejects a null or empty name before
    * any slot is set. The listener kept in host travels with this task into the FetchResultTask
    * that deliverHttpResult creates.
    */
   public SslErrorTask(NetworkFetcher fetcher, String name, URL url, ReferrerHelper listener) {
      kind = 26;
      secondary = fetcher;
      Preconditions.checkNotEmpty(name);
      primary = url;
      host = listener;
   }

   /**
    * Kind 23: passes one event through the per-package evaluator before
    * ServiceHandler.handleEvent. Every path that returns normally calls handleEvent at least once,
    * with the original event, its edited form, or extra created events added after it.
    */
   private final void applyEventEditing() {
      ServiceHandler handler = (ServiceHandler) host;
      DiagnosticsHolder manager = handler.holder;
      EventParcel event = (EventParcel) primary;
      String name = event.name;
      EventParams params = event.params;
      // An event named _cmp whose _cis value is one of the two referrer sources is logged as
      // filtered and replaced by a copy named _cmpx with the same params, origin and timestamp.
      // For example, _cis "referrer API" leads to _cmpx, while any other _cis keeps _cmp. The rest
      // of the method works on that replacement.
      if ("_cmp".equals(name) && params != null) {
         BaseBundle bundle = params.bundle;
         // An empty bundle is skipped, so the _cis lookup only happens when params carry at least
         // one value.
         if (bundle.size() != 0) {
            String source = bundle.getString("_cis");
            if ("referrer broadcast".equals(source) || "referrer API".equals(source)) {
               manager.logger().notice.logValue(event.toString(), "Event has been filtered ");
               event = new EventParcel("_cmpx", event.params, event.origin, event.timestamp);
            }
         }
      }
      String eventName = event.name;
      SessionState session = (SessionState) secondary;
      ConfigStore configStore = manager.configStore;
      EventConverter converter = manager.converter;
      EventManager.checkInitialized(configStore);
      String packageName = session.packageName;
      // The evaluator path runs only when the session names a package and the ConfigStore holds a
      // config for it whose q() is non-zero. Otherwise control drops to the final handleEvent with
      // the event unchanged.
      if (!TextUtils.isEmpty(packageName)) {
         u1_2 config = (u1_2) configStore.configs.get(packageName);
         if (config != null && config.q() != 0) {
            manager.logger().debug.logValue(packageName, "EES config found for");
            ConfigStore store = manager.configStore;
            EventManager.checkInitialized(store);
            g0_2 evaluator;
            if (TextUtils.isEmpty(packageName)) {
               evaluator = null;
            } else {
               // Evaluators are looked up by package name in the same ConfigStore. A package that
               // has a config but no evaluator logs "not loaded" and passes the unedited event on.
               evaluator = (g0_2) store.evaluators.get(packageName);
            }
            if (evaluator != null) {
               ViewStateHolder state = null;
               boolean applied = false;
               try {
                  state = evaluator.c;
                  EventManager.checkInitialized(converter);
                  // The evaluator gets a map built from a copy of the params, plus the event name
                  // run through the EventNames tables. When translate finds no mapping it returns
                  // null, and the original name is used instead.
                  HashMap map = EventConverter.toParamMap(true, event.params.copyBundle());
                  String mapped = EventNames.translate(eventName, EventNames.publicNames, EventNames.internalNames);
                  String evaluatedName = mapped == null ? eventName : mapped;
                  applied = evaluator.b(new com.google.android.gms.internal.measurement.b_2(evaluatedName, event.timestamp, map));
               } catch (zzd_2 e) {
                  manager.logger().error.log(session.packageName, "EES error. appId, eventName", eventName);
               }
               // When the evaluator call returned false, or threw zzd_2 (which leaves applied
               // false), the original event is handled as is. The holder's alternate and created
               // events are then not looked at.
               if (!applied) {
                  manager.logger().debug.logValue(eventName, "EES was not applied to event");
                  handler.handleEvent(event, session);
                  return;
               }
               // The holder's primary and secondary events are compared. If they differ, the
               // secondary one is converted back to an EventParcel and handled in place of the
               // original, so exactly one form of the main event goes on.
               if (!((com.google.android.gms.internal.measurement.b_2) state.secondary)
                     .equals((com.google.android.gms.internal.measurement.b_2) state.primary)) {
                  manager.logger().debug.logValue(eventName, "EES edited event");
                  EventManager.checkInitialized(converter);
                  handler.handleEvent(EventConverter.toEventParcel((com.google.android.gms.internal.measurement.b_2) state.secondary), session);
               } else {
                  handler.handleEvent(event, session);
               }
               // Each entry in the holder's tertiary list becomes an extra event. It is converted
               // and handled with the same session after the main event, in list order. An empty
               // list adds nothing.
               if (!((ArrayList) state.tertiary).isEmpty()) {
                  ArrayList created = (ArrayList) state.tertiary;
                  int size = created.size();
                  int i = 0;
                  while (i < size) {
                     Object item = created.get(i);
                     i++;
                     com.google.android.gms.internal.measurement.b_2 createdEvent = (com.google.android.gms.internal.measurement.b_2) item;
                     manager.logger().debug.logValue(createdEvent.a, "EES logging created event");
                     EventManager.checkInitialized(converter);
                     handler.handleEvent(EventConverter.toEventParcel(createdEvent), session);
                  }
               }
               return;
            }
            manager.logger().debug.logValue(packageName, "EES not loaded for");
            handler.handleEvent(event, session);
            return;
         }
      }
      handler.handleEvent(event, session);
   }

   /**
    * Kind 25 applies one user property for the session after manager.checkReady(). A null value()
    * turns the request into a delete by property name, and any other value is stored through
    * setUserProperty.
    */
   private final void dispatchBundle() {
      SessionState session = (SessionState) secondary;
      DiagnosticsHolder manager = ((ServiceHandler) host).holder;
      manager.checkReady();
      UserProperty property = (UserProperty) primary;
      if (property.value() == null) {
         manager.deleteUserProperty(property.name, session);
         return;
      }
      manager.setUserProperty(property, session);
   }

   /**
    * Kind 26 reads the URL in primary on the measurement worker thread and reports the status
    * code, body and headers. Each call reaches deliverHttpResult exactly once: on success, on
    * IOException, or before another Throwable is rethrown.
    */
   private final void fetchUrlResponse() {
      NetworkFetcher fetcher = (NetworkFetcher) secondary;
      AppMeasurementCore app = (AppMeasurementCore) fetcher.core;
      BackgroundTaskQueue scheduler = app.taskQueue;
      AnalyticsApp.requireInitialized(scheduler);
      // Confirms that the call is on the queue's worker thread, because the connection below
      // blocks for up to a minute.
      scheduler.checkOnWorkerThread();
      int responseCode = 0;
      Map<String, List<String>> headers = null;
      HttpURLConnection connection = null;
      byte[] body;
      try {
         URLConnection urlConnection = ((URL) primary).openConnection();
         if (!(urlConnection instanceof HttpURLConnection)) {
            throw new IOException("Failed to obtain HTTP connection");
         }
         connection = (HttpURLConnection) urlConnection;
         connection.setDefaultUseCaches(false);
         // Allows 60 s to connect and 61 s to read. Redirects are not followed, so a 3xx reply is
         // reported with its own code and headers rather than those of its target.
         connection.setConnectTimeout(60000);
         connection.setReadTimeout(61000);
         connection.setInstanceFollowRedirects(false);
         connection.setDoInput(true);
         // The status code and headers are captured before the body is read. An IOException while
         // streaming therefore still reports them. If the failure comes earlier, responseCode
         // stays 0 and headers stays null.
         responseCode = connection.getResponseCode();
         headers = connection.getHeaderFields();
         InputStream stream = null;
         try {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            stream = connection.getInputStream();
            byte[] buffer = new byte[1024];
            while (true) {
               // The loop stops when read returns -1 or 0. A reply with no body produces an empty
               // array, not null.
               int read = stream.read(buffer);
               if (read <= 0) {
                  break;
               }
               output.write(buffer, 0, read);
            }
            body = output.toByteArray();
         } finally {
            if (stream != null) {
               stream.close();
            }
         }
      } catch (IOException e) {
         // For an I/O failure the connection is disconnected and the exception is delivered with a
         // null body.
         if (connection != null) {
            connection.disconnect();
         }
         deliverHttpResult(responseCode, e, null, headers);
         return;
      } catch (Throwable e) {
         // Any other Throwable still queues a result (with no error and no body) before it is
         // rethrown, so the result task is created even when the fetch fails in an unexpected way.
         if (connection != null) {
            connection.disconnect();
         }
         deliverHttpResult(responseCode, null, null, headers);
         throw e;
      }
      // Success path: body holds every byte read, and it is delivered with a null error after the
      // connection is closed.
      connection.disconnect();
      deliverHttpResult(responseCode, null, body, headers);
   }

   /**
    * Kind 27 fills the AtomicReference in primary with the app instance id while holding that
    * reference's monitor. The finally block calls notify on that monitor on every outcome,
    * including the early returns: an id was found, the remote returned null, consent was denied,
    * no service was bound, or a RemoteException occurred.
    */
   private final void retrieveAppInstanceIdAsync() {
      synchronized ((AtomicReference) primary) {
         try {
            EventStorage storage = ((AppMeasurementCore) ((MeasurementService) host).core).storage;
            AnalyticsApp.requireStarted(storage);
            // Analytics-storage consent gates the lookup. When consent is denied, the cached id in
            // EventDispatcher, the id in EventStorage and the shared reference are all set to
            // null.
            boolean allowed = storage.getConsent().isAllowed(ConsentType.ANALYTICS_STORAGE);
            MeasurementService service = (MeasurementService) host;
            if (allowed) {
               RemoteService remote = service.service;
               // With no bound RemoteService only an error is logged, and the shared reference
               // keeps whatever value it had.
               if (remote == null) {
                  Logger logger = ((AppMeasurementCore) service.core).logger;
                  AnalyticsApp.requireInitialized(logger);
                  logger.error.log("Failed to get app instance id");
                  return;
               }
               SessionState session = (SessionState) secondary;
               ((AtomicReference) primary).set(remote.getAppInstanceId(session));
               String id = (String) ((AtomicReference) primary).get();
               // A non-null id is copied into both EventDispatcher and EventStorage. A null id
               // leaves those caches unchanged, but the shared reference now holds null.
               if (id != null) {
                  EventDispatcher identity = ((AppMeasurementCore) ((MeasurementService) host).core).eventDispatcher;
                  AnalyticsApp.requireActive(identity);
                  identity.cachedAppInstanceId.set(id);
                  EventStorage idStorage = ((AppMeasurementCore) ((MeasurementService) host).core).storage;
                  AnalyticsApp.requireStarted(idStorage);
                  idStorage.appInstanceId.set(id);
               }
               ((MeasurementService) host).resetTimeout();
               return;
            }
            Logger logger = ((AppMeasurementCore) service.core).logger;
            AnalyticsApp.requireInitialized(logger);
            logger.info.log("Analytics storage consent denied; will not get app instance id");
            EventDispatcher identity = ((AppMeasurementCore) ((MeasurementService) host).core).eventDispatcher;
            AnalyticsApp.requireActive(identity);
            identity.cachedAppInstanceId.set(null);
            EventStorage idStorage = ((AppMeasurementCore) ((MeasurementService) host).core).storage;
            AnalyticsApp.requireStarted(idStorage);
            idStorage.appInstanceId.set(null);
            ((AtomicReference) primary).set(null);
         } catch (RemoteException e) {
            Logger logger = ((AppMeasurementCore) ((MeasurementService) host).core).logger;
            AnalyticsApp.requireInitialized(logger);
            logger.error.logValue(e, "Failed to get app instance id");
         } finally {
            ((AtomicReference) primary).notify();
         }
      }
   }

   /**
    * Kind 28 does the same consent-gated lookup as kind 27, but it hands the result to the l0_2
    * object in secondary through UploadManager.sendString, from the finally block, so that object
    * receives a value on every path. The id stays null when consent is denied, no service is bound
    * or the remote call throws.
    */
   private final void retrieveAppInstanceId() {
      SessionState session = (SessionState) primary;
      l0_2 callback = (l0_2) secondary;
      MeasurementService service = (MeasurementService) host;
      AppMeasurementCore app = (AppMeasurementCore) service.core;
      String id = null;
      try {
         EventStorage storage = app.storage;
         AnalyticsApp.requireStarted(storage);
         if (!storage.getConsent().isAllowed(ConsentType.ANALYTICS_STORAGE)) {
            Logger logger = app.logger;
            AnalyticsApp.requireInitialized(logger);
            logger.info.log("Analytics storage consent denied; will not get app instance id");
            EventDispatcher identity = app.eventDispatcher;
            AnalyticsApp.requireActive(identity);
            identity.cachedAppInstanceId.set(null);
            EventStorage idStorage = app.storage;
            AnalyticsApp.requireStarted(idStorage);
            idStorage.appInstanceId.set(null);
         } else {
            RemoteService remote = service.service;
            if (remote == null) {
               Logger logger = app.logger;
               AnalyticsApp.requireInitialized(logger);
               logger.error.log("Failed to get app instance id");
            } else {
               id = remote.getAppInstanceId(session);
               if (id != null) {
                  EventDispatcher identity = app.eventDispatcher;
                  AnalyticsApp.requireActive(identity);
                  identity.cachedAppInstanceId.set(id);
                  EventStorage idStorage = app.storage;
                  AnalyticsApp.requireStarted(idStorage);
                  idStorage.appInstanceId.set(id);
               }
               service.resetTimeout();
            }
         }
      } catch (RemoteException e) {
         Logger logger = app.logger;
         AnalyticsApp.requireInitialized(logger);
         logger.error.logValue(e, "Failed to get app instance id");
      } finally {
         UploadManager uploads = app.uploadManager;
         AnalyticsApp.requireStarted(uploads);
         uploads.sendString(id, callback);
      }
   }

   /**
    * Queues a FetchResultTask carrying this task, the status code, the exception or null, the body
    * or null, and the headers on the fetcher's BackgroundTaskQueue, so the result is handled from
    * the queue rather than inside the fetch.
    */
   public void deliverHttpResult(int responseCode, IOException error, byte[] body, Map headers) {
      BackgroundTaskQueue scheduler = ((AppMeasurementCore) ((NetworkFetcher) secondary).core).taskQueue;
      AnalyticsApp.requireInitialized(scheduler);
      scheduler.submit(new FetchResultTask(this, responseCode, error, body, headers));
   }

   /**
    * Branches on kind. Each case casts the slots to the types its action needs, so a slot holding
    * the wrong type fails here with a ClassCastException.
    */
   @Override
   public final void run() {
      int kind = this.kind;
      Object result = null;
      switch (kind) {
         case 0:
            // Kind 0 passes the PayTask in host, the PayContext in primary and the string in
            // secondary to the static PayTask.a.
            PayTask.a((PayTask) host, (PayContext) primary, (String) secondary);
            return;
         // Kind 1 refreshes a project row's visibility icon: state 1 selects the hide drawable,
         // and any other state selects the show drawable. The host adapter's context must be a
         // ProjectManagmentActivity.
         case 1:
            {
               ProjectManagmentActivity activity = (ProjectManagmentActivity) ((MainListAdapter) host).context;
               int hideState = ((Project) primary).state;
               PomodoroFregment pomodoroFragment = AppState.pomodoroFragment;
               ProjectRowHolder holder = (ProjectRowHolder) secondary;
               if (hideState == 1) {
                  holder.visibilityIcon.setImageDrawable(DrawableUtils.getDrawable(activity, R.drawable.project_managment_hide));
               } else {
                  holder.visibilityIcon.setImageDrawable(DrawableUtils.getDrawable(activity, R.drawable.project_managment_show));
               }
               return;
            }
         // Kind 2 runs only when the session has a non-empty account. It posts the token from
         // secondary and the product id from primary as a form to the purchase path under the base
         // URL, which comes from the server.purchase system property when that is set. The reply
         // is handled asynchronously by a TagDao that holds this task and the activity's progress
         // HUD.
         case 2:
            if (!StringUtils.isEmpty(UserSession.getInstance().getAccount())) {
               KProgressHUD progressHud = UpgradeActivity2.progressHud((UpgradeActivity2) host);
               OkHttpClient.Builder clientBuilder = HttpClientHolder.newBuilder();
               clientBuilder.cookieJar(ReminderAnalytics.receiptLogger);
               OkHttpClient client = clientBuilder.build();
               FormBuilder form = new FormBuilder(12);
               form.add("token", (String) secondary);
               form.add("productId", (String) primary);
               FormBody formBody = form.build();
               Request.Builder request = new Request.Builder();
               ServerUrlSwitcher.getInstance();
               request.url(System.getProperty("server.purchase", "https://api.service.example/") + "v60/purchase/googlepay");
               request.method("POST", formBody);
               client.newCall(request.build()).enqueue(new TagDao(this, progressHud));
            }
            return;
         case 3:
            {
               ArrayList tasks = (ArrayList) primary;
               MultiTaskRunnable views = (MultiTaskRunnable) host;
               View emptyText = (TextView) views.third;
               ImageView emptyImage = (ImageView) views.second;
               RecyclerView list = (RecyclerView) views.first;
               DailyReportFragment fragment = (DailyReportFragment) views.payload;
               // isAdded() guards everything below, including the getActivity() calls used to
               // build the adapter and convert dp to pixels.
               if (fragment.isAdded()) {
                  // Visibility 8 is View.GONE and 0 is View.VISIBLE. An empty task list hides the
                  // RecyclerView and shows the empty image and text, and a non-empty list does the
                  // reverse.
                  if (((ArrayList) primary).size() == 0) {
                     list.setVisibility(8);
                     emptyImage.setVisibility(0);
                     emptyText.setVisibility(0);
                  } else {
                     list.setVisibility(0);
                     emptyImage.setVisibility(8);
                     emptyText.setVisibility(8);
                     list.setLayoutManager(new CustomGridLayoutManager(1, 1));
                     fragment.reportPresenter = new FocusTimeAdapter(0, fragment.getActivity(), tasks, true);
                     list.setAdapter(fragment.reportPresenter);
                     ViewGroup.LayoutParams layoutParams = list.getLayoutParams();
                     int size = tasks.size();
                     // The list height is fixed at 54 dp per task. For example, three tasks give
                     // 162 dp, converted to pixels by DateScreenUtils.dpToPx.
                     layoutParams.height = DateScreenUtils.dpToPx(fragment.getActivity(), 54) * size;
                     list.setLayoutParams(layoutParams);
                  }
               }
               return;
            }
         // Kind 4 applies a precomputed DiffUtil result to the search adapter. When the new result
         // list in secondary is empty, the empty layout is shown with the no-task image and text;
         // otherwise the layout is set to GONE.
         case 4:
            {
               DiffUtil.DiffResult diff = (DiffUtil.DiffResult) primary;
               SearchActivity activity = (SearchActivity) ((SearchMoveCallback) host).activity;
               diff.dispatchUpdatesTo(activity.searchAdapter);
               if (((ArrayList) secondary).size() == 0) {
                  activity.emptyLayout.setVisibility(0);
                  activity.emptyImage.setImageDrawable(DrawableUtils.getDrawable(activity, R.drawable.search_empty_image));
                  activity.emptyText.setText(activity.getString(R.string.search_no_task_desc));
               } else {
                  activity.emptyLayout.setVisibility(8);
               }
               return;
            }
         // Kinds 5 to 7 apply one bulk edit to every task whose uuid is in the set, mark each task
         // unsynced and save it, then post an ActionRunnable (kinds 9, 10 and 12 respectively) to
         // the main looper. Kind 5 writes the Date in secondary, which may be null, as the
         // deadline.
         case 5:
            {
               for (String id : (HashSet<String>) primary) {
                  TaskStatistics.getInstance();
                  Task2 task = TaskStatistics.getTaskByUuid(id);
                  // A cleared deadline also drops the reminder and any repeat rule.
                  if ((task.deadline = (Date) secondary) == null) {
                     task.reminder = null;
                     // Only tasks that had a repeat rule also get their summary reset to "days"
                     // and colorHex cleared, along with repeatType 0.
                     if (task.repeatType != 0) {
                        task.repeatType = 0;
                        task.summary = "days";
                        task.colorHex = "";
                     }
                  }
                  task.synced = false;
                  TaskStatistics.saveTask(task);
               }
               // The delayed sync is scheduled once, after the whole set has been saved, rather
               // than once for each task.
               SyncManager2.instance.scheduleDelayedSync();
               new Handler(Looper.getMainLooper()).post(new ActionRunnable(9, this));
               return;
            }
         // Kind 6 moves every selected task into the project in secondary by copying that
         // project's uuid into projectId.
         case 6:
            {
               for (String id : (HashSet<String>) primary) {
                  TaskStatistics.getInstance();
                  Task2 task = TaskStatistics.getTaskByUuid(id);
                  task.projectId = ((Project) secondary).uuid;
                  task.synced = false;
                  TaskStatistics.saveTask(task);
               }
               SyncManager2.instance.scheduleDelayedSync();
               new Handler(Looper.getMainLooper()).post(new ActionRunnable(10, this));
               return;
            }
         // Kind 7 merges tags. The task's comma-separated tags and the new ones in secondary are
         // deduplicated through a HashSet and joined into task.memo. For example, "a,b" plus
         // ["b","c"] gives a, b and c once each, in HashSet order.
         case 7:
            {
               for (String id : (HashSet<String>) primary) {
                  TaskStatistics.getInstance();
                  Task2 task = TaskStatistics.getTaskByUuid(id);
                  ArrayList list = new ArrayList<>(Arrays.asList(task.getTags().split(",")));
                  HashSet set = new HashSet<>();
                  list.addAll((ArrayList) secondary);
                  for (int i = 0; i < list.size(); i++) {
                     set.add((String) list.get(i));
                  }
                  PomodoroHelper.getInstance();
                  ArrayList tagList = new ArrayList<>(set);
                  task.memo = PomodoroHelper.joinNonEmpty(tagList);
                  task.synced = false;
                  TaskStatistics.saveTask(task);
               }
               new Handler(Looper.getMainLooper()).post(new ActionRunnable(12, this));
               return;
            }
         // Kind 8 completes the task in primary, notifies that tasks changed, and after 200 ms
         // posts ActionRunnable kind 15 to the main looper.
         case 8:
            {
               PomodoroHelper.getInstance().completeTask((Task2) primary);
               PomodoroHelper.getInstance();
               PomodoroHelper.notifyTasksChanged();
               new Handler(Looper.getMainLooper()).postDelayed(new ActionRunnable(15, this), 200L);
               return;
            }
         // Kind 9 collects task data for the string in secondary from the TaskSync in host. It
         // sends that data as one JSON array string to the /send_task path through RewardHelper's
         // background sync, using the Context in primary.
         case 9:
            {
               PomodoroHelper.getInstance();
               ArrayList tasks = TaskSync.collectTaskData((TaskSync) host, (String) secondary);
               new RewardHelper(13).startBackgroundSync((Context) primary, "/send_task", new JSONArray(tasks).toString());
               PomodoroHelper.getInstance();
               return;
            }
         // Kind 10 downloads a zip into a fresh temp directory. An existing directory is deleted
         // and then recreated, and the URL is taken from the holder in primary.
         case 10:
            {
               String directory = ((LocalWebPayManager) host).tempDirPath;
               File folder = new File(directory);
               if (folder.exists()) {
                  FileOps.delete(directory);
               }
               folder.mkdir();
               String url = (String) ((ViewStateHolder) primary).secondary;
               String zipPath = StringUtils.appendPath(new StringBuilder(), ((LocalWebPayManager) host).tempDirPath, "/downloading.zip");
               TagDao callback = (TagDao) secondary;
               try {
                  HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                  connection.connect();
                  // Any status other than 200 throws, so it ends in the same catch as network or
                  // file errors.
                  if (connection.getResponseCode() != 200) {
                     throw new IOException("Server returned HTTP " + connection.getResponseCode());
                  }
                  connection.getContentLength();
                  // An old downloading.zip is removed first, so the new file starts empty.
                  File zipFile = new File(zipPath);
                  if (zipFile.exists()) {
                     zipFile.delete();
                  }
                  try (InputStream inputStream = connection.getInputStream();
                       FileOutputStream stream = new FileOutputStream(zipFile)) {
                     // The body is copied in 4 KB chunks until read returns -1. onDownloadSuccess
                     // is called only after the whole body has been written.
                     byte[] buffer = new byte[4096];
                     while (true) {
                        int read = inputStream.read(buffer);
                        if (read == -1) {
                           break;
                        }
                        stream.write(buffer, 0, read);
                     }
                     callback.onDownloadSuccess();
                  }
               } catch (Throwable e) {
                  DebugLog.e(e);
                  ((LocalWebPayManager) callback.first).isUpdating = false;
               }
               return;
            }
         // Kind 11 builds a modal alert on the activity in primary with a single negative button
         // wired to ConfirmDialogAction kind 8. Touches outside the dialog do not cancel it, and a
         // BackKeyBlocker receives its key events.
         case 11:
            {
               Activity activity = (Activity) primary;
               ConfirmDialogAction action = new ConfirmDialogAction(8, this);
               AlertDialog.Builder builder = new AlertDialog.Builder(activity);
               TextUtils.isEmpty(null);
               if (!TextUtils.isEmpty("\u786e\u5b9a")) {
                  builder.setNegativeButton("\u786e\u5b9a", action);
               }
               builder.setTitle("\u5b89\u5168\u8b66\u544a");
               builder.setMessage("\u5b89\u5168\u8fde\u63a5\u8bc1\u4e66\u6821\u9a8c\u65e0\u6548\uff0c\u5c06\u65e0\u6cd5\u4fdd\u8bc1\u8bbf\u95ee\u6570\u636e\u7684\u5b89\u5168\u6027\uff0c\u8bf7\u5b89\u88c5\u652f\u4ed8\u5b9d\u540e\u91cd\u8bd5\u3002");
               Dialog dialog = builder.create();
               dialog.setCanceledOnTouchOutside(false);
               dialog.setOnKeyListener(new BackKeyBlocker());
               // A failure in show() is caught and logged, so it does not propagate out of run().
               try {
                  dialog.show();
               } catch (Throwable e) {
                  DebugLog.d("mspl", "showDialog ");
                  StringWriter writer = new StringWriter();
                  e.printStackTrace(new PrintWriter(writer));
                  writer.toString();
               }
               return;
            }
         // Kind 12 runs the BackgroundCallable and posts the value to the receiver through the
         // Handler in host. If call() throws an Exception, the receiver still gets a
         // ResultDelivery, with a null result.
         case 12:
            {
               try {
                  result = ((BackgroundCallable) primary).call();
               } catch (Exception e) {}
               ValueReceiver receiver = (ValueReceiver) secondary;
               ((Handler) host).post(new ResultDelivery(23, receiver, result, false));
               return;
            }
         // Kind 13 reads four constraint-proxy flags from the intent, each false when missing, and
         // enables or disables the matching ConstraintProxy component. pendingResult.finish() is
         // in finally, so the broadcast is completed even if a toggle throws.
         case 13:
            {
               BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult) host;
               Context context = (Context) secondary;
               Intent intent = (Intent) primary;
               try {
                  boolean batteryNotLow = intent.getBooleanExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", false);
                  boolean batteryCharging = intent.getBooleanExtra("KEY_BATTERY_CHARGING_PROXY_ENABLED", false);
                  boolean storageNotLow = intent.getBooleanExtra("KEY_STORAGE_NOT_LOW_PROXY_ENABLED", false);
                  boolean networkState = intent.getBooleanExtra("KEY_NETWORK_STATE_PROXY_ENABLED", false);
                  androidx.work.Logger.get();
                  String tag = androidx.work.Logger.tagWithPrefix("ConstrntProxyUpdtRecvr");
                  ComponentSwitch.setEnabled(context, ConstraintProxy.BatteryNotLowProxy.class, batteryNotLow);
                  ComponentSwitch.setEnabled(context, ConstraintProxy.BatteryChargingProxy.class, batteryCharging);
                  ComponentSwitch.setEnabled(context, ConstraintProxy.StorageNotLowProxy.class, storageNotLow);
                  ComponentSwitch.setEnabled(context, ConstraintProxy.NetworkStateProxy.class, networkState);
               } finally {
                  pendingResult.finish();
               }
               return;
            }
         // Kind 14 steps a scroll animation. While the Scroller still reports an offset, it moves
         // the list so its top equals getCurrY(), stores that top in HeaderBehavior.currentTop,
         // notifies the CoordinatorLayout so dependent views follow, and re-posts itself for the
         // next frame. For example, top 100 and currY 80 shift the list by -20. It stops once
         // computeScrollOffset() returns false.
         case 14:
            {
               View list = (RecyclerView) secondary;
               Scroller scroller = (Scroller) primary;
               if (scroller.computeScrollOffset()) {
                  list.offsetTopAndBottom(scroller.getCurrY() - list.getTop());
                  HeaderBehavior.currentTop = list.getTop();
                  ((CoordinatorLayout) host).dispatchDependentViewsChanged(list);
                  WeakHashMap animators = ViewCompatCache.animatorMap;
                  list.postOnAnimation(this);
               }
               return;
            }
         // Kind 15 runs on the main looper after kind 16 has looked up the users. A plain holder
         // shows the sender's name, while an OwnMessageViewHolder shows sender, a ▸ mark, then
         // receiver. A null user falls back to the matching username field of the message, passed
         // through MultiTypeAdapter.decodeBase64Url.
         case 15:
            {
               SslErrorTask parent = (SslErrorTask) host;
               MessageEntity shared = (MessageEntity) parent.primary;
               MessageViewHolder2 holder = (MessageViewHolder2) parent.secondary;
               boolean isTransfer = holder instanceof OwnMessageViewHolder;
               GroupUserEntity sender = (GroupUserEntity) primary;
               if (!isTransfer) {
                  if (sender == null) {
                     holder.nameView.setText(MultiTypeAdapter.decodeBase64Url(shared.username));
                  } else {
                     holder.nameView.setText(sender.name);
                  }
               } else {
                  String from = sender == null ? MultiTypeAdapter.decodeBase64Url(shared.username) : sender.name;
                  GroupUserEntity receiver = (GroupUserEntity) secondary;
                  String to = receiver == null ? MultiTypeAdapter.decodeBase64Url(shared.replyUsername) : receiver.name;
                  holder.nameView.setText(from + "  \u25b8 " + to);
               }
               return;
            }
         // Kind 16 looks up the sender (userId) and receiver (replyUserId) in the message's group,
         // then decodes the sender's avatar and posts it as TaskRunnable kind 7. A failure posts
         // ShareAvatarFallback with a code: 0 for no sender, 1 for an encoding error, 2 for a
         // missing part after the comma or bad Base64, and 3 for a NullPointerException such as a
         // null portrait.
         case 16:
            {
               TaskStatistics.getInstance();
               MessageEntity shared = (MessageEntity) primary;
               String groupId = shared.groupId;
               String senderId = shared.userId;
               GroupUserEntity sender = TaskStatistics.getEventByUuid(groupId, senderId);
               TaskStatistics.getInstance();
               String receiverGroupId = shared.groupId;
               String receiverId = shared.replyUserId;
               GroupUserEntity receiver = TaskStatistics.getEventByUuid(receiverGroupId, receiverId);
               if (sender == null) {
                  new Handler(Looper.getMainLooper()).post(new ShareAvatarFallback(this, 0));
               } else {
                  try {
                     // The avatar is a data URL; the part after the comma is Base64.
                     byte[] bytes = Base64.decode(sender.portrait.split(",")[1].getBytes("UTF-8"), 0);
                     Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                     new Handler(Looper.getMainLooper()).post(new TaskRunnable(this, 7, bitmap));
                  } catch (UnsupportedEncodingException e) {
                     new Handler(Looper.getMainLooper()).post(new ShareAvatarFallback(this, 1));
                     e.printStackTrace();
                  } catch (ArrayIndexOutOfBoundsException | IllegalArgumentException e) {
                     new Handler(Looper.getMainLooper()).post(new ShareAvatarFallback(this, 2));
                     e.printStackTrace();
                  } catch (NullPointerException e) {
                     new Handler(Looper.getMainLooper()).post(new ShareAvatarFallback(this, 3));
                     e.printStackTrace();
                  }
               }
               // After either branch, a kind 15 task holding the sender and receiver is posted to
               // set the name text. It reaches the message and view holder through this task.
               new Handler(Looper.getMainLooper()).post(new SslErrorTask(this, sender, receiver, 15));
               return;
            }
         // Kinds 17, 18 and 19 decode a member's avatar the same way as kind 16 and post the
         // bitmap as TaskRunnable kinds 8, 9 and 11. Failures post MemberAvatarFallback,
         // UserRowAvatarLoader or HeadImageRunnable respectively, with code 0 for an encoding
         // error, 1 for a missing part after the comma and 2 for a NullPointerException.
         case 17:
            try {
               byte[] bytes = Base64.decode(((GroupUserEntity) primary).portrait.split(",")[1].getBytes("UTF-8"), 0);
               Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
               new Handler(Looper.getMainLooper()).post(new TaskRunnable(this, 8, bitmap));
            } catch (UnsupportedEncodingException e) {
               new Handler(Looper.getMainLooper()).post(new MemberAvatarFallback(this, 0));
               e.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e) {
               new Handler(Looper.getMainLooper()).post(new MemberAvatarFallback(this, 1));
               e.printStackTrace();
            } catch (NullPointerException e) {
               new Handler(Looper.getMainLooper()).post(new MemberAvatarFallback(this, 2));
               e.printStackTrace();
            }
            return;
         case 18:
            try {
               byte[] bytes = Base64.decode(((GroupUserEntity) primary).portrait.split(",")[1].getBytes("UTF-8"), 0);
               Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
               new Handler(Looper.getMainLooper()).post(new TaskRunnable(this, 9, bitmap));
            } catch (UnsupportedEncodingException e) {
               new Handler(Looper.getMainLooper()).post(new UserRowAvatarLoader(this, 0));
               e.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e) {
               new Handler(Looper.getMainLooper()).post(new UserRowAvatarLoader(this, 1));
               e.printStackTrace();
            } catch (NullPointerException e) {
               new Handler(Looper.getMainLooper()).post(new UserRowAvatarLoader(this, 2));
               e.printStackTrace();
            }
            return;
         case 19:
            try {
               byte[] bytes = Base64.decode(((GroupUserEntity) primary).portrait.split(",")[1].getBytes("UTF-8"), 0);
               Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
               new Handler(Looper.getMainLooper()).post(new TaskRunnable(this, 11, bitmap));
            } catch (UnsupportedEncodingException e) {
               new Handler(Looper.getMainLooper()).post(new HeadImageRunnable(this, 0));
               e.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e) {
               new Handler(Looper.getMainLooper()).post(new HeadImageRunnable(this, 1));
               e.printStackTrace();
            } catch (NullPointerException e) {
               new Handler(Looper.getMainLooper()).post(new HeadImageRunnable(this, 2));
               e.printStackTrace();
            }
            return;
         // Kind 20 first applies the saved bounds to the view, then starts the animator.
         case 20:
            ViewTransitions.applyBounds((View) primary, (ViewBounds) secondary);
            ((ValueAnimator) host).start();
            return;
         // Kind 21 stores default event parameters for appId on the database worker thread. A null
         // or empty bundle stores an empty parameter set.
         case 21:
            {
               ServiceHandler handler = (ServiceHandler) primary;
               String appId = (String) secondary;
               Bundle params = (Bundle) host;
               EventDatabase database = handler.holder.database;
               EventManager.checkInitialized(database);
               database.checkOnWorkerThread();
               database.checkInitialized();
               AppMeasurementCore app = (AppMeasurementCore) database.core;
               Preconditions.checkNotEmpty(appId);
               Preconditions.checkNotEmpty("dep");
               TextUtils.isEmpty("");
               EventParams eventParams;
               if (params != null && !params.isEmpty()) {
                  // The params are copied, so entries can be removed during iteration without
                  // touching the caller's Bundle.
                  Bundle bundle = new Bundle(params);
                  Iterator<String> iterator = bundle.keySet().iterator();
                  while (iterator.hasNext()) {
                     String key = iterator.next();
                     // A null key, or a value that normalizeParam turns into null, is logged and
                     // dropped. Every other value is written back through putParam.
                     if (key == null) {
                        Logger logger = app.logger;
                        AnalyticsApp.requireInitialized(logger);
                        logger.error.log("Param name can't be null");
                        iterator.remove();
                        continue;
                     }
                     UploadManager uploads = app.uploadManager;
                     AnalyticsApp.requireStarted(uploads);
                     Object value = uploads.normalizeParam(bundle.get(key), key);
                     if (value == null) {
                        Logger logger = app.logger;
                        AnalyticsApp.requireInitialized(logger);
                        logger.warning.logValue(app.formatter.describeParam(key), "Param value can't be null");
                        iterator.remove();
                        continue;
                     }
                     UploadManager valueUploads = app.uploadManager;
                     AnalyticsApp.requireStarted(valueUploads);
                     valueUploads.putParam(value, key, bundle);
                  }
                  eventParams = new EventParams(bundle);
               } else {
                  eventParams = new EventParams(new Bundle());
               }
               BaseBundle values = eventParams.bundle;
               EventConverter converter = database.holder.converter;
               EventManager.checkInitialized(converter);
               c2 builder = d2_2.u();
               builder.e();
               d2_2.F(0L, (d2_2) builder.b);
               // Each remaining key and value is added to the builder through the converter, and
               // the built bytes are what the row stores. Their length is logged before the
               // insert.
               for (String key : values.keySet()) {
                  f2_2 param = g2_2.u();
                  param.g(key);
                  Object value = values.get(key);
                  Preconditions.checkNotNull(value);
                  converter.setParamValue(param, value);
                  builder.h(param);
               }
               byte[] bytes = ((d2_2) builder.c()).c();
               Logger logger = app.logger;
               AnalyticsApp.requireInitialized(logger);
               logger.debug.logValues(app.formatter.describe(appId), "Saving default event parameters, appId, data size", bytes.length);
               ContentValues contentValues = new ContentValues();
               contentValues.put("app_id", appId);
               contentValues.put("parameters", bytes);
               try {
                  // Conflict algorithm 5 is SQLiteDatabase.CONFLICT_REPLACE, so a conflicting row
                  // is replaced. A -1 result and a SQLiteException are both only logged.
                  if (database.getDatabase().insertWithOnConflict("default_event_params", null, contentValues, 5) == -1L) {
                     AnalyticsApp.requireInitialized(logger);
                     logger.error.logValue(Logger.wrapAppId(appId), "Failed to insert default event parameters (got -1). appId");
                  }
               } catch (SQLiteException e) {
                  AnalyticsApp.requireInitialized(logger);
                  logger.error.logValues(Logger.wrapAppId(appId), "Error storing default event parameters. appId", e);
               }
               return;
            }
         // Kind 22 handles conditional properties the same way kind 25 handles user properties: a
         // null value on the wrapped property deletes it for the session, and any other value sets
         // it.
         case 22:
            {
               SessionState session = (SessionState) secondary;
               DiagnosticsHolder manager = ((ServiceHandler) host).holder;
               manager.checkReady();
               ConditionalProperty property = (ConditionalProperty) primary;
               if (property.property.value() == null) {
                  manager.deleteConditionalProperty(property, session);
               } else {
                  manager.setConditionalProperty(property, session);
               }
               return;
            }
         case 23:
            applyEventEditing();
            return;
         // Kind 24 checks the manager is ready, then logs the event parcel in primary with the
         // string in secondary.
         case 24:
            {
               DiagnosticsHolder manager = ((ServiceHandler) host).holder;
               manager.checkReady();
               manager.logEvent((EventParcel) primary, (String) secondary);
               return;
            }
         case 25:
            dispatchBundle();
            return;
         case 26:
            fetchUrlResponse();
            return;
         case 27:
            retrieveAppInstanceIdAsync();
            return;
         case 28:
            retrieveAppInstanceId();
            return;
         // Any kind outside 0 to 28 sends the Bundle in secondary to the remote service as default
         // event parameters for the session. With no bound service, or on a RemoteException, only
         // an error is logged.
         default:
            {
               SessionState session = (SessionState) primary;
               MeasurementService service = (MeasurementService) host;
               RemoteService remote = service.service;
               AppMeasurementCore app = (AppMeasurementCore) service.core;
               if (remote == null) {
                  Logger logger = app.logger;
                  AnalyticsApp.requireInitialized(logger);
                  logger.error.log("Failed to send default event parameters to service");
               } else {
                  try {
                     remote.setDefaultEventParameters((Bundle) secondary, session);
                  } catch (RemoteException e) {
                     Logger logger = app.logger;
                     AnalyticsApp.requireInitialized(logger);
                     logger.error.logValue(e, "Failed to send default event parameters to service");
                  }
               }
               return;
            }
      }
   }

   /**
    * Stores kind and the three slots exactly as passed, in the order kind, primary, secondary,
    * host.
    */
   public SslErrorTask(int kind, Object primary, Object secondary, Object host, boolean unused) {
      this.kind = kind;
      this.primary = primary;
      this.secondary = secondary;
      this.host = host;
   }

   /**
    * Argument order is host, primary, secondary, kind. Kind 16 uses it to post kind 15 with the
    * sender as primary and the receiver as secondary.
    */
   public SslErrorTask(Object host, Object primary, Object secondary, int kind) {
      this.kind = kind;
      this.host = host;
      this.primary = primary;
      this.secondary = secondary;
   }

   /**
    * The second argument goes to secondary here, not to primary. Java picks this overload over the
    * all-Object one whenever that argument's static type is String, so new SslErrorTask(h, "s", x,
    * k) stores "s" in secondary and x in primary.
    */
   public SslErrorTask(Object host, String secondary, Object primary, int kind) {
      this.kind = kind;
      this.host = host;
      this.secondary = secondary;
      this.primary = primary;
   }

   /**
    * All three slots start null with kind 12. host must be set to a Handler before run(), because
    * kind 12 posts through it.
    */
   public SslErrorTask() {
      kind = 12;
   }

   /**
    * Kind 20 keeps the view in primary, the bounds in secondary and the animator in host, which
    * are the types run() casts to for that kind.
    */
   public SslErrorTask(View view, InsetsAnimation animation, ViewBounds bounds, ValueAnimator animator) {
      kind = 20;
      primary = view;
      secondary = bounds;
      host = animator;
   }
}

/*
 * Routes many unrelated callback interfaces through one class: the kind code and target object
 * chosen at construction decide which branch each method runs and what target is cast to.
 * resetIndex, provideInstance, execute, handlePickedImage and onSuccess switch on kind and send
 * any unlisted code to their default branch. The other methods ignore kind and cast target
 * directly, so an instance only works through the interface its target type matches; any other
 * call fails with a ClassCastException. The jobs range from a gzipped JSON upload over HTTP, a
 * database helper factory and keyboard content commits to billing, storage, image cropping, app
 * updates and window insets.
 */
package app.dispatch;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.measurement.w3_2;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.firebase.encoders.EncodingException;
import com.lzy.imagepicker.ui.ImageCropActivity;
import com.dallevia.common.BaseActivity;
import com.dallevia.group.EditGroupActivity;
import com.dallevia.group.NewGroupActivity;
import com.dallevia.login.UserInfoActivity;
import com.dallevia.newtask.AddTaskFragment;
import com.dallevia.newtask.NewTaskActivity;
import com.dallevia.project.ProjectActivity;
import com.dallevia.settings.UpgradeActivity2;
import com.xiaomi.xms.wearable.tasks.OnSuccessListener;

import account.SerializableTag;

import backend.LogRequest;
import backend.ResponseParser;

import com.android.billingclient.api.BillingResult;

import callback.ResultCallback;

import click.ClickHandler;

import command.Task;

import component.CompletedTitleViewHolder;
import app.ui3.ComponentContainer;

import config.ConfigProvider;

import content.PreDrawListener;

import app.core.AppDispatcher;

import crop.CropStyle;

import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;

import encoding.EncoderConfig;
import encoding.JsonWriter;

import events.EventClickListener;

import app.model.TaskRecord;

import picker.PickerSettings;

import registry.ComponentRegistrar2;
import registry.QualifiedKey;

import report.LogEventRecord;
import report.MonthReportFragment;

import result.ErrorCallback;

import scheduling.TaskScheduler;

import sqlite.ConsentType;

import storage.StorageController;

import app.support.DateScreenUtils;
import app.support.PomodoroHelper;

import sync.ResultHandler;

import app.dallelia.ActionDispatcher;
import dallelia.DalleLiaFactory;

import transport.CctConfig;

import update.AppStore;
import update.DialogHelper;
import update.TaskItemViewHolder;

import upload.ErrorReporter;

import util.CollectionUtils;

import view.CompatContentBuilder;
import view.ContentBuilder;
import view.InstanceProvider;
import view.PriorityHeaderHolder;
import viewcompat.ViewCompatCache;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class DispatchCallback implements
        InstanceProvider, Task, ComponentRegistrar2, ResultCallback, OnSuccessListener,
        SupportSQLiteOpenHelper.Factory, ErrorCallback, ResultHandler, ClickHandler {

    // Selects which callback behaviour this instance performs.
    public final int kind;
    /**
     * Its runtime type is set by how the instance is used: each method casts it to the type its
     * branch needs, for example an AddTaskFragment for kind 14 in resetIndex but a CctConfig in
     * sendRequest.
     */
    public final Object target;

    /**
     * Stores both values unchecked; a mismatched pair only fails later, at the cast in whichever
     * method is called.
     */
    public DispatchCallback(int kind_, Object target_) {
        kind = kind_;
        target = target_;
    }

    @Override
    public void resetIndex() {
        // Kind 14 clears the selection on the fragment. Every other kind assumes the target is the
        // task activity, and -1 stands for no selected index.
        switch (this.kind) {
            case 14: ((AddTaskFragment) target).selectedIndex =-1; break;
            default: ((NewTaskActivity) target).selectedIndex =-1; break;
        }
    }

    @Override
    public Object provideInstance(ComponentContainer container) {
        // Only kind 3 builds something new, wiring the factory from the container's context,
        // scheduler key, dispatcher set, config provider and the executor qualified by the stored
        // key. Every other kind hands back the target itself.
        switch (this.kind) {
            case 3:
                QualifiedKey key = (QualifiedKey) this.target;
                return new DalleLiaFactory(
                        (Context) container.get(Context.class),
                        ((TaskScheduler) container.get(TaskScheduler.class)).getKey(),
                        container.setOf(ActionDispatcher.class),
                        container.getProvider(ConfigProvider.class),
                        (Executor) container.getQualified(key));
            default: return this.target;
        }
    }

    /**
     * POSTs the request body as gzipped JSON and turns the outcome into a result carrying a status
     * code, an optional redirect URL and a next-request delay in milliseconds. Connection and
     * encoding failures while sending become synthetic codes 500 and 400, but an IOException from
     * getResponseCode or from reading the reply still reaches the caller.
     */
    public w3_2 sendRequest(CompletedTitleViewHolder request) throws IOException {
        CctConfig config = (CctConfig) this.target;

        URL url = (URL) request.url;
        if (Log.isLoggable(CollectionUtils.tag("CctTransportBackend"), 4)) {
            String.format("Making request to: %s", url);
        }

        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // Connect timeout is fixed at 30 seconds, while the read timeout comes from the config.
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(config.readTimeout);
        connection.setDoOutput(true);
        // Redirects are not followed here; a 301, 302 or 307 goes back to the caller with its
        // Location so the caller decides whether to retry.
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("User-Agent", "datatransport/3.1.8 android/");
        connection.setRequestProperty("Content-Encoding", "gzip");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = (String) request.apiKey;
        // The API key header is sent only when the request carries a key.
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }

        // Only failures while writing the gzipped body are mapped to 500 / 400 responses.
        try {
            OutputStream outputStream = connection.getOutputStream();
            try {
                // The gzip stream must be closed before the response is read: closing it writes
                // the gzip trailer, so skipping the close would send a truncated body.
                GZIPOutputStream stream = new GZIPOutputStream(outputStream);
                try {
                    EventClickListener encoder = config.encoder;
                    LogRequest logRequest = (LogRequest) request.body;
                    BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(stream));
                    EncoderConfig encoderConfig = (EncoderConfig) encoder.config;
                    // The writer is built from the config's object encoders, value encoders,
                    // fallback encoder and null-skipping flag, so the JSON shape is fixed by the
                    // encoder config rather than here.
                    JsonWriter jsonWriter = new JsonWriter(writer, encoderConfig.objectEncoders, encoderConfig.valueEncoders, encoderConfig.fallbackEncoder, encoderConfig.ignoreNullValues);
                    jsonWriter.write(logRequest);
                    jsonWriter.finish();
                    jsonWriter.writer.flush();
                } catch (Throwable th6) {
                    try {
                        stream.close();
                    } catch (Throwable th2) {
                        th6.addSuppressed(th2);
                    }
                    throw th6;
                }
                stream.close();
            } catch (Throwable th7) {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Throwable th8) {
                        th7.addSuppressed(th8);
                    }
                }
                throw th7;
            }
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (ConnectException | UnknownHostException e) {
            CollectionUtils.tag("CctTransportBackend");
            return new w3_2(500, null, 0L);
        } catch (EncodingException | IOException e2) {
            CollectionUtils.tag("CctTransportBackend");
            return new w3_2(400, null, 0L);
        }

        int responseCode = connection.getResponseCode();
        if (Log.isLoggable(CollectionUtils.tag("CctTransportBackend"), 4)) {
            String.format("Status Code: %d", responseCode);
        }
        CollectionUtils.logFormatted(connection.getHeaderField("Content-Type"), "CctTransportBackend", "Content-Type: %s");
        CollectionUtils.logFormatted(connection.getHeaderField("Content-Encoding"), "CctTransportBackend", "Content-Encoding: %s");
        // For a redirect, the Location header becomes the URL in the result and the delay is 0.
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            String headerField = connection.getHeaderField("Location");
            return new w3_2(responseCode, new URL(headerField), 0L);
        }
        // Any other status besides 200 is returned with no URL and a delay of 0, and the body is
        // never read.
        if (responseCode != 200) {
            return new w3_2(responseCode, null, 0L);
        }
        InputStream inputStream = connection.getInputStream();
        w3_2 response;
        try {
            // The reply is decompressed only when the server labels it gzip; otherwise the raw
            // stream is parsed.
            InputStream gzipInputStream = "gzip".equals(connection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream;
            try {
                // Only nextRequestMillis is kept from the parsed reply; a parse failure propagates
                // after both streams are closed.
                long nextRequestMillis = ResponseParser.parse(new BufferedReader(new InputStreamReader(gzipInputStream))).nextRequestMillis;
                response = new w3_2(responseCode, null, nextRequestMillis);
            } catch (Throwable th4) {
                if (gzipInputStream != null) {
                    try {
                        gzipInputStream.close();
                    } catch (Throwable th3) {
                        th4.addSuppressed(th3);
                    }
                }
                throw th4;
            }
            if (gzipInputStream != null) {
                gzipInputStream.close();
            }
        } catch (Throwable th5) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Throwable th) {
                    th5.addSuppressed(th);
                }
            }
            throw th5;
        }
        if (inputStream != null) {
            inputStream.close();
        }
        return response;
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        String name = configuration.name;
        SupportSQLiteOpenHelper.Callback configurationInfo = configuration.callback;
        if (name == null || name.length() == 0) {
            MonthReportFragment.fail("Must set a non-null database name to a configuration that uses the no backup directory.");
            return null;
        }
        new SupportSQLiteOpenHelper.Configuration((Context) this.target, configuration.name, configuration.callback, true, true);
        return new ConsentType((Context) this.target, name, configurationInfo, true, true);
    }

    /**
     * Commits content from a keyboard into the target edit text by wrapping it in a clip with
     * source 2. It returns true only when receiveContent returns null.
     */
    public boolean commitContent(AppDispatcher viewDispatcher, int i, Bundle bundle) {
        Bundle extras;
        // Only on API 25 and up, and only when bit 1 of the flags is set, is permission requested
        // first; a failure there aborts with false. For example, flags 3 take this path, while
        // flags 2 skip it.
        if (Build.VERSION.SDK_INT >= 25 && (i & 1) != 0) {
            try {
                ((PreDrawListener) viewDispatcher.target).requestPermission();
            } catch (Exception e) {
                return false;
            }
            Parcelable inputContentInfo = (Parcelable) ((PreDrawListener) viewDispatcher.target).unwrap();
            if (bundle == null) {
                // The caller's bundle is copied rather than changed, so adding the content info
                // key never alters the bundle it passed in.
                extras = new Bundle();
            } else {
                extras = new Bundle(bundle);
            }
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo);
            bundle = extras;
        }
        ClipData clipData = new ClipData(((PreDrawListener) viewDispatcher.target).getDescription(), new ClipData.Item(((PreDrawListener) viewDispatcher.target).getContentUri()));
        ContentBuilder builder;
        // API 31 and up builds the payload with AppDispatcher; older versions fill the compat
        // builder's clip and source fields directly. Both paths then receive the same link URI and
        // extras.
        if (Build.VERSION.SDK_INT >= 31) {
            builder = new AppDispatcher(clipData, 2);
        } else {
            CompatContentBuilder compatBuilder = new CompatContentBuilder();
            builder = compatBuilder;
            compatBuilder.clip = clipData;
            compatBuilder.source = 2;
        }
        builder.setLinkUri(((PreDrawListener) viewDispatcher.target).getLinkUri());
        builder.setExtras(bundle);
        if (ViewCompatCache.receiveContent((AppCompatEditText) this.target, builder.build()) == null) {
            return true;
        }
        return false;
    }

    /**
     * Acts only when the billing response code is 0 and a list is present. Pending purchases are
     * skipped, and handlePurchase runs once for each product id that equals the quarterly or
     * forever id, so a purchase listing both ids is handled twice.
     */
    public void handlePurchases(BillingResult billingResult, List list) {
        UpgradeActivity2 upgradeActivity2 = (UpgradeActivity2) this.target;
        if (billingResult.getResponseCode() == 0 && list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Purchase purchase = (Purchase) it.next();
                if (purchase.getPurchaseState() != Purchase.PurchaseState.PENDING) {
                    Iterator it2 = purchase.getProducts().iterator();
                    while (it2.hasNext()) {
                        String str = (String) it2.next();
                        if (str.equals(upgradeActivity2.quarterlyProductId) || str.equals(upgradeActivity2.foreverProductId)) {
                            upgradeActivity2.handlePurchase(purchase);
                        }
                    }
                }
            }
        }
    }

    @Override
    public Object execute(){
        // Kind 11 clears dropped-event rows and stamps the metrics upload time in one transaction;
        // every other kind treats the target as the container and reschedules stored records.
        switch (this.kind) {
            case 11:
                StorageController storage = (StorageController) ((ErrorReporter) this.target).store;
                SQLiteDatabase database = storage.getDatabase();
                // Both statements share one transaction. If either throws, endTransaction runs
                // without setTransactionSuccessful, so both changes roll back together.
                database.beginTransaction();
                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute();
                    // The current clock time is written directly into the SQL text as the new
                    // last_metrics_upload_ms value.
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + storage.clock.getTime()).execute();
                    database.setTransactionSuccessful();
                    database.endTransaction();
                    return null;
                } catch (Throwable th) {
                    database.endTransaction();
                    throw th;
                }
            default:
                ComponentContainer container = (ComponentContainer) this.target;
                // Each record returned by the store query is passed to the scheduler with the
                // arguments 1 and false, one call per record, in query order.
                for (LogEventRecord record : (Iterable<LogEventRecord>) ((StorageController) container.store).query(new MonthReportFragment(18))) {
                    ((CompletedTitleViewHolder) container.scheduler).schedule(record, 1, false);
                }
                return null;
        }
    }

    @Override
    public boolean onHandleClick(View view) {
        // The click result is whatever the drag handle view's method returns; nothing else in this
        // instance is touched.
        BottomSheetDragHandleView bottomSheetDragHandleView = (BottomSheetDragHandleView) this.target;
        return bottomSheetDragHandleView.b();
    }

    @Override
    public void handlePickedImage(Object obj) {
        // Kinds 10 and 9 serve the new-group and edit-group screens with a rectangular crop of 100
        // by 100. Every other kind serves the user-info screen with a circular crop of 64 by 64. A
        // null URI does nothing.
        switch (this.kind) {
            case 10:
                NewGroupActivity activity = (NewGroupActivity) this.target;
                Uri uri = (Uri) obj;
                if (uri != null) {
                    uri.toString();
                    // Copy the picked image into the cache directory so the cropper can open it by path.
                    File file;
                    // The timestamp in the file name keeps repeated picks from overwriting one
                    // another. If the resolver returns no stream or the copy throws, file stays
                    // null and no cropper starts.
                    try (InputStream stream = activity.getContentResolver().openInputStream(uri)) {
                        if (stream == null) {
                            file = null;
                        } else {
                            file = new File(activity.getCacheDir(), "group_pick_" + System.currentTimeMillis() + ".jpg");
                            try (FileOutputStream stream1 = new FileOutputStream(file)) {
                                byte[] buffer = new byte[8192];
                                while (true) {
                                    int read = stream.read(buffer);
                                    if (read == -1) {
                                        break;
                                    }
                                    stream1.write(buffer, 0, read);
                                }
                            }
                        }
                    } catch (IOException e) {
                        file = null;
                    }
                    if (file != null) {
                        // The picker settings come from getInstance and are overwritten here, then
                        // read by the crop screen, so they must be set before the activity starts.
                        PickerSettings options = PickerSettings.getInstance();
                        options.imageLoader = new SerializableTag();
                        options.crop = true;
                        options.multiMode = false;
                        CropStyle shape = CropStyle.RECTANGLE;
                        options.shape = shape;
                        options.saveRectangle = true;
                        // The crop frame is a square 88% of the screen width, truncated: for
                        // example, 1080 pixels gives 950.4, so 950.
                        options.focusHeight = options.focusWidth = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.88f);
                        options.outputX = 100;
                        options.outputY = 100;
                        ArrayList arrayList = new ArrayList();
                        TaskRecord image = new TaskRecord();
                        // The single selected entry carries the cached file's absolute path in its
                        // uuid field, which is how the crop screen finds the image.
                        image.uuid = file.getAbsolutePath();
                        arrayList.add(image);
                        options.selectedImages = arrayList;
                        // Request code 100 ties the crop result back to this activity's
                        // onActivityResult.
                        activity.startActivityForResult(new Intent(activity, ImageCropActivity.class), 100);
                        return;
                    }
                    return;
                }
                return;
            case 9:
                EditGroupActivity activity2 = (EditGroupActivity) this.target;
                Uri uri2 = (Uri) obj;
                if (uri2 != null) {
                    uri2.toString();
                    // Copy the picked image into the cache directory so the cropper can open it by path.
                    File file2;
                    // Same copy-then-crop path as kind 10, but started from the edit-group
                    // activity.
                    try (InputStream stream = activity2.getContentResolver().openInputStream(uri2)) {
                        if (stream == null) {
                            file2 = null;
                        } else {
                            file2 = new File(activity2.getCacheDir(), "group_pick_" + System.currentTimeMillis() + ".jpg");
                            try (FileOutputStream stream1 = new FileOutputStream(file2)) {
                                byte[] buffer = new byte[8192];
                                while (true) {
                                    int read = stream.read(buffer);
                                    if (read == -1) {
                                        break;
                                    }
                                    stream1.write(buffer, 0, read);
                                }
                            }
                        }
                    } catch (IOException e) {
                        file2 = null;
                    }
                    // Settings match kind 10 exactly: a rectangular 88%-width frame and a 100 by
                    // 100 output.
                    if (file2 != null) {
                        PickerSettings options2 = PickerSettings.getInstance();
                        options2.imageLoader = new SerializableTag();
                        options2.crop = true;
                        options2.multiMode = false;
                        CropStyle shape2 = CropStyle.RECTANGLE;
                        options2.shape = shape2;
                        options2.saveRectangle = true;
                        options2.focusHeight = options2.focusWidth = (int) (activity2.getResources().getDisplayMetrics().widthPixels * 0.88f);
                        options2.outputX = 100;
                        options2.outputY = 100;
                        ArrayList arrayList2 = new ArrayList();
                        TaskRecord image2 = new TaskRecord();
                        image2.uuid = file2.getAbsolutePath();
                        arrayList2.add(image2);
                        options2.selectedImages = arrayList2;
                        activity2.startActivityForResult(new Intent(activity2, ImageCropActivity.class), 100);
                        return;
                    }
                    return;
                }
                return;
            default:
                UserInfoActivity userInfoActivity = (UserInfoActivity) this.target;
                Uri uri3 = (Uri) obj;
                if (uri3 != null) {
                    uri3.toString();
                    // Copy the picked image into the cache directory so the cropper can open it by path.
                    File file3;
                    try (InputStream stream = userInfoActivity.getContentResolver().openInputStream(uri3)) {
                        if (stream == null) {
                            file3 = null;
                        } else {
                            // Avatar picks use their own file-name prefix in the same cache
                            // directory.
                            file3 = new File(userInfoActivity.getCacheDir(), "avatar_pick_" + System.currentTimeMillis() + ".jpg");
                            try (FileOutputStream stream1 = new FileOutputStream(file3)) {
                                byte[] buffer = new byte[8192];
                                while (true) {
                                    int read = stream.read(buffer);
                                    if (read == -1) {
                                        break;
                                    }
                                    stream1.write(buffer, 0, read);
                                }
                            }
                        }
                    } catch (IOException e) {
                        file3 = null;
                    }
                    if (file3 != null) {
                        PickerSettings options3 = PickerSettings.getInstance();
                        options3.imageLoader = new SerializableTag();
                        options3.crop = true;
                        options3.multiMode = false;
                        CropStyle shape3 = CropStyle.CIRCLE;
                        options3.shape = shape3;
                        options3.saveRectangle = true;
                        // Takes 44% of the value from pxToDp, truncates it, converts that many dp
                        // (unit 1) back to pixels, then doubles it. For example, if pxToDp returns
                        // 360 at a density of 3: 158.4 becomes 158, 158 dp becomes 474 px, and
                        // doubling gives 948.
                        options3.focusHeight = options3.focusWidth = ((int) TypedValue.applyDimension(1, (int) (DateScreenUtils.pxToDp(userInfoActivity, userInfoActivity.getResources().getDisplayMetrics().widthPixels) * 0.44d), userInfoActivity.getResources().getDisplayMetrics())) * 2;
                        options3.outputX = 64;
                        options3.outputY = 64;
                        ArrayList arrayList3 = new ArrayList();
                        TaskRecord image3 = new TaskRecord();
                        image3.uuid = file3.getAbsolutePath();
                        arrayList3.add(image3);
                        options3.selectedImages = arrayList3;
                        userInfoActivity.startActivityForResult(new Intent(userInfoActivity, ImageCropActivity.class), 100);
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public void onSuccess(Object obj) {
        // Kind 5 reacts to an update's install status, kind 6 only touches the helper singleton,
        // and every other kind decides whether to start an update flow for the project activity.
        switch (this.kind) {
            case 5:
                BaseActivity baseActivity = (BaseActivity) this.target;
                AppStore updateInfo = (AppStore) obj;
                // Only install status 11 triggers onUpdateDownloaded; every other status is
                // ignored.
                if (updateInfo.installStatus == 11) {
                    baseActivity.onUpdateDownloaded();
                    return;
                }
                return;
            case 6:
                Void result = (Void) obj;
                Objects.toString(result);
                PomodoroHelper.getInstance();
                return;
            default:
                ProjectActivity activity = (ProjectActivity) this.target;
                AppStore updateInfo2 = (AppStore) obj;
                // Nothing happens unless update availability is 2. A null staleness skips straight
                // to option 0.
                if (updateInfo2.updateAvailability == 2) {
                    Integer num = updateInfo2.stalenessDays;
                    try {
                        // Option 1 is tried first once the staleness reaches 365 days, otherwise option 0.
                        if (num != null && num.intValue() >= 365) {
                            // If option 1 is not offered, control falls through to option 0. For
                            // example, at 400 days of staleness with only option 0 available,
                            // option 0 still starts.
                            if (updateInfo2.optionFor(TaskItemViewHolder.newBuilder(1).build()) != null) {
                                DialogHelper.start(updateInfo2, activity, TaskItemViewHolder.newBuilder(1).build());
                                return;
                            }
                        }
                        if (updateInfo2.optionFor(TaskItemViewHolder.newBuilder(0).build()) != null) {
                            DialogHelper.start(updateInfo2, activity, TaskItemViewHolder.newBuilder(0).build());
                            return;
                        }
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                return;
        }
    }

    @Override
    public PriorityHeaderHolder applyWindowInsets(View view, PriorityHeaderHolder windowInsetsCompat) {
        View view2 = (View) this.target;
        // Replaces any existing left and right padding with 0 and sets top and bottom to the inset
        // values. The same insets object is returned, so nothing is consumed.
        view2.setPadding(0, windowInsetsCompat.topInset(), 0, windowInsetsCompat.bottomInset());
        return windowInsetsCompat;
    }
}

/*
 * Holds one of several unrelated callbacks and helpers, chosen by an int kind set in the
 * constructor, with two untyped slots, first and second, whose contents depend on the constructor
 * used. Network callbacks read a response and either hand it to a forest screen's UI thread or
 * process group members and save an edit-group screen. Picker and dialog callbacks write a
 * preference or update an event screen. Other paths persist an installation record as JSON in the
 * app's files directory, encode a drawable's bitmap to a file, queue work runnables on an
 * executor, and map a query row to a PomodoroRecord. Most instance methods cast first and second
 * to the types their matching constructor stored, so they throw a ClassCastException when a slot
 * holds another type.
 */
package app.compat;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;

import app.collections.CrashLogger;
import app.dispatch2.LoadTaskRunnable;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;
import androidx.sqlite.SQLiteStatement;
import app.dbutil.StatementUtil;
import dbutil.DatabaseUtils;

import app.UserSession;
import app.focus.ItemClickCallback;
import app.focus.TaskSelectorDialog;
import app.support.DateScreenUtils;
import app.support.PrefixedEditor;
import app.support.Preferences;
import app.support.TaskStatistics;
import app.model.GroupUserEntity;
import app.model.Subtask;
import app.model.Task2;
import app.ui.MultiTypeAdapter;
import app.ui.WheelPickerHolder2;
import app.ui2.ProjectDetailAdapter;
import app.ui2.SearchRunnable;

import appcore.AppInstance;

import bitmapcodec.BitmapWriter;
import bitmapcodec.PooledBitmap;

import cachekeys.ClassTripleKey;



import com.aigestudio.wheelpicker.WheelPicker;
import com.dallevia.common.BaseActivity;
import com.dallevia.common.BaseApplication;
import com.dallevia.data.room.PomodoroRoomDatabase;
import com.dallevia.data.room.PomodoroRoomDatabase_Impl;
import com.dallevia.forest.ForestActivity;
import com.dallevia.group.EditGroupActivity;
import com.dallevia.newtask.NewTaskActivity;
import com.dallevia.pomodoro.R;
import com.dallevia.project.completed.EventInfoActivity;



import dispatch.StopTaskRunnable;

import encoding.EncodeOptions;
import encoding.ResourceWriter;

import app.model.PomodoroRecord;

import errors.Logs;


import installation.InstallationEntry;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import jc.DateConverter;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import load.LoadLogger;

import naming.MethodNameBuilder;

import org.json.JSONException;
import org.json.JSONObject;

import resource.DrawableHolder;

import task.ProjectPickerDialog;
import runtime.RunToken;
import runtime.WorkProcessor;

import solver.Strings;


public final class DialogCallback
        implements
        WheelPicker.OnItemSelectedListener,
        Callback,
        ResourceWriter,
        ItemClickCallback {

    /**
     * kind is read only by onResponse and onFailure, where 7 selects the forest path and any other
     * value the edit-group path; the constructors set it to 0, 2, 4, 5, 6, 9, 10 or to the value
     * passed in.
     */
    public final int kind;
    /**
     * first and second are untyped; each constructor's assignments show what they hold, and
     * callers must pair each method with a matching constructor.
     */
    public Object first;
    public Object second;

    public DialogCallback(int kind) {
        this.kind = kind;
        // Kind 12 leaves both slots null; any other kind gets an empty AtomicReference in first
        // and an empty ArrayMap in second, the map that putCache writes to.
        switch (kind) {
            case 12:
                return;
            default:
                this.first = new AtomicReference<>();
                this.second = new ArrayMap(0);
                return;
        }
    }

    @Override
    public void onResponse(Call call, Response result) throws IOException {
        String responseStr;
        switch (this.kind) {
            case 7: {
                // body().string() consumes the body, so it is read once here on the callback
                // thread, and only the text is passed to the UI-thread runnable.
                responseStr = result.body().string();
                ((ForestActivity) this.second).runOnUiThread(new SearchRunnable(this, 26, responseStr));
                return;
            }
            default: {
                // On the edit-group path, first holds the ids to process and second the screen
                // that sent the request.
                ArrayList<String> arrayList = (ArrayList<String>) this.first;
                EditGroupActivity editGroupActivity = (EditGroupActivity) this.second;
                responseStr = result.body().string();
                try {
                    // Only a JSON status of 0 triggers work; any other status leaves the screen
                    // unchanged, and an unparseable body goes to the catch below.
                    if (new JSONObject(responseStr).getInt("status") == 0) {
                        for (int i = 0; i < arrayList.size(); i++) {
                            TaskStatistics statistics = TaskStatistics.getInstance();
                            String groupId = editGroupActivity.group.groupId;
                            String itemId = arrayList.get(i);
                            statistics.getClass();
                            // Looks up the group member entity for the group id and this id; when
                            // none is found or no database is available, the database step is
                            // skipped but the save below still runs.
                            GroupUserEntity groupMap = TaskStatistics.getEventByUuid(groupId, itemId);
                            TaskStatistics.getInstance().getClass();
                            if (groupMap != null) {
                                PomodoroRoomDatabase db = DateConverter.getDatabase(BaseApplication.context);
                                if (db != null) {
                                    ViewStateHolder dao = db.groupUserDao();
                                    // Runs GroupMemberQuery in mode 2 for the found entity through
                                    // DatabaseUtils.performBlocking on the DAO's database, so the
                                    // call returns only after that work ends.
                                    DatabaseUtils.performBlocking((PomodoroRoomDatabase_Impl) dao.primary, false, true, new GroupMemberQuery(dao, 2, groupMap));
                                }
                            }
                            // These two lines sit inside the loop, so saveChanges runs once per
                            // id: three ids give three calls, and an empty list gives none.
                            editGroupActivity.membersDirty = true;
                            editGroupActivity.saveChanges();
                        }
                    }
                } catch (JSONException exception) {
                    // If the response is not valid JSON, the save button is re-enabled and
                    // recoloured on the UI thread so the user can retry.
                    exception.printStackTrace();
                    editGroupActivity.runOnUiThread(() -> {
                        editGroupActivity.saveButton.setEnabled(true);
                        editGroupActivity.saveButton.setTextColor(ContextCompat.getColor(editGroupActivity, R.color.textTitle));
                    });
                }
                return;
            }
        }
    }

    @Override
    public void onClose() {
        ((TaskSelectorDialog) this.first).dismiss();
        // The adapter's dataOrActivity must be an EventInfoActivity; after the task selector is
        // dismissed it starts NewTaskActivity with the extra mode set to 1.
        EventInfoActivity eventInfoActivity = (EventInfoActivity) ((ProjectDetailAdapter) this.second).dataOrActivity;
        eventInfoActivity.getClass();
        Intent intent = new Intent(eventInfoActivity, NewTaskActivity.class);
        intent.putExtra("mode", 1);
        eventInfoActivity.startActivity(intent);
    }

    @Override
    public int strategy(EncodeOptions options) {
        // Returns 2 for every options value.
        return 2;
    }

    public boolean isSet() {
        // True when second is non-null; second must be a Boolean or null, otherwise the cast
        // throws.
        return ((Boolean) this.second) != null;
    }

    /**
     * Builds the installation file path lazily with double-checked locking: the outer null test
     * skips the lock once the path is set, and the inner test stops two threads that both saw null
     * from building it twice. For a storage key "k" the file is PersistedInstallation.k.json in
     * the app's files directory.
     */
    public File getInstallationFile() {
        if ((File) this.first == null) {
            synchronized (this) {
                if ((File) this.first == null) {
                    AppInstance installations = (AppInstance) this.second;
                    installations.ensureActive();
                    File file = installations.context.getFilesDir();
                    String name = "PersistedInstallation." + ((AppInstance) this.second).storageKey() + ".json";
                    this.first = new File(file, name);
                }
            }
        }
        return (File) this.first;
    }

    @Override
    public boolean write(Object data, File file, EncodeOptions options) {
        DrawableHolder resource = (DrawableHolder) data;
        Drawable drawable = (Drawable) resource.get();
        // first holds the bitmap pool and second the BitmapWriter, as set by the (m5.a_2,
        // BitmapWriter) constructor.
        m5.a_2 bitmapPool = (m5.a_2) this.first;
        // The resource's drawable must be a BitmapDrawable, otherwise this cast throws; the bitmap
        // is wrapped with the pool, and encoding is delegated to the writer, whose result is
        // returned.
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        return ((BitmapWriter) this.second).write(new PooledBitmap(bitmap, bitmapPool), file, options);
    }

    public void writeInstallation(InstallationEntry installation) {
        try {
            // The keys written here are the ones readInstallation reads back.
            JSONObject json = new JSONObject();
            json.put("Fid", installation.fid);
            json.put("Status", Strings.statusName(installation.status));
            json.put("AuthToken", installation.authToken);
            json.put("RefreshToken", installation.refreshToken);
            json.put("TokenCreationEpochInSecs", installation.tokenCreationEpoch);
            json.put("ExpiresInSecs", installation.expiresIn);
            json.put("FisError", installation.fisError);
            AppInstance installations = (AppInstance) this.second;
            installations.ensureActive();
            // The JSON goes to a fresh temp file in the files directory and is then renamed onto
            // the installation file, so the old file stays in place until the rename. A failed
            // rename throws an IOException that the catch below absorbs along with any JSON or
            // write error, so the method returns normally either way.
            File file = File.createTempFile("PersistedInstallation", "tmp", installations.context.getFilesDir());
            FileOutputStream out = new FileOutputStream(file);
            out.write(json.toString().getBytes("UTF-8"));
            out.close();
            if (!file.renameTo(getInstallationFile())) {
                throw new IOException("unable to rename the tmpfile to PersistedInstallation");
            }
        } catch (JSONException | IOException ex) {
        }
    }

    /**
     * Two-point kind 4 form: first holds the two ids in order and second the matching fractions
     * 0.0 and 1.0.
     */
    public DialogCallback(int newTrackId, int previousTrackId) {
        this.kind = 4;
        this.first = new int[]{newTrackId, previousTrackId};
        this.second = new float[]{0.0F, 1.0F};
    }

    /**
     * Three-point form with fractions 0.0, 0.5 and 1.0, so the middle id sits halfway.
     */
    public DialogCallback(int newTrackId, int oldTrackId, int previousTrackId) {
        this.kind = 4;
        this.first = new int[]{newTrackId, oldTrackId, previousTrackId};
        this.second = new float[]{0.0F, 0.5F, 1.0F};
    }

    /**
     * Copies two parallel lists into the arrays; the length follows ids, so values must have at
     * least as many entries, and a null element throws on unboxing.
     */
    public DialogCallback(ArrayList ids, ArrayList values) {
        this.kind = 4;
        int size = ids.size();
        this.first = new int[size];
        this.second = new float[size];
        for (int i = 0; i < size; ++i) {
            ((int[])this.first)[i] = (Integer)ids.get(i);
            ((float[])this.second)[i] = (Float)values.get(i);
        }
    }

    /**
     * Maps the current row of a prepared statement to a PomodoroRecord by looking up each column
     * by name; an index of -1 means the query did not select that column, and the field keeps its
     * default. Column names must match the schema exactly as written here.
     */
    public static PomodoroRecord readRecord(SQLiteStatement cursor) {
        int indexRecordId = StatementUtil.columnIndex(cursor, "_id");
        int indexUUID = StatementUtil.columnIndex(cursor, "UUID");
        int indexCreatedDate = StatementUtil.columnIndex(cursor, "CREATED_DATE");
        int indexEndDate = StatementUtil.columnIndex(cursor, "END_DATE");
        int indexSync = StatementUtil.columnIndex(cursor, "SYNC");
        int indexInterval = StatementUtil.columnIndex(cursor, "INTERVAL");
        int indexTaskUUID = StatementUtil.columnIndex(cursor, "TASK_UUID");
        int indexIsFragment = StatementUtil.columnIndex(cursor, "IS_FRAGMENT");
        int indexIsManuallyAdded = StatementUtil.columnIndex(cursor, "IS_MANUAL_ADDED");
        int indexPomodoroPercentage = StatementUtil.columnIndex(cursor, "POMODORO_PERCENTAGE");
        int indexTomatoesId = StatementUtil.columnIndex(cursor, "SUBTASK_UUID");
        int indexPomodoroLength = StatementUtil.columnIndex(cursor, "POMODORO_LENGHT");
        int indexPomodoroState = StatementUtil.columnIndex(cursor, "POMODORO_STATE");
        int indexSecondTaskUUID = StatementUtil.columnIndex(cursor, "INTERRUPT_UUID");
        // Note the column-to-field pairing: POMODORO_PERCENTAGE fills targetCount, SUBTASK_UUID
        // fills tagNote, POMODORO_STATE fills breakLength and INTERRUPT_UUID fills memo.
        PomodoroRecord record = new PomodoroRecord();
        if (indexRecordId != -1) {
            // Nullable columns become null on SQL NULL; SYNC, INTERVAL, IS_FRAGMENT and
            // IS_MANUAL_ADDED are read with getLong directly.
            record.id = cursor.isNull(indexRecordId) ? null : Long.valueOf(cursor.getLong(indexRecordId));
        }
        if (indexUUID != -1) {
            record.uuid = cursor.isNull(indexUUID) ? null : cursor.getText(indexUUID);
        }
        if (indexCreatedDate != -1) {
            // Dates are read as longs and converted by DateConverter.toDate, with SQL NULL passed
            // in as a null Long.
            record.startTime = DateConverter.toDate(cursor.isNull(indexCreatedDate) ? null : Long.valueOf(cursor.getLong(indexCreatedDate)));
        }
        if (indexEndDate != -1) {
            record.endDate = DateConverter.toDate(cursor.isNull(indexEndDate) ? null : Long.valueOf(cursor.getLong(indexEndDate)));
        }
        if (indexSync != -1) {
            // Flag columns become booleans by testing against zero: a stored 1 gives true and 0
            // gives false.
            record.finished = ((int) cursor.getLong(indexSync)) != 0;
        }
        if (indexInterval != -1) {
            record.duration = (int) cursor.getLong(indexInterval);
        }
        if (indexTaskUUID != -1) {
            record.taskUuid = cursor.isNull(indexTaskUUID) ? null : cursor.getText(indexTaskUUID);
        }
        if (indexIsFragment != -1) {
            record.paused = (int) cursor.getLong(indexIsFragment) != 0;
        }
        if (indexIsManuallyAdded != -1) {
            record.breakTaken = (int) cursor.getLong(indexIsManuallyAdded) != 0;
        }
        if (indexPomodoroPercentage != -1) {
            record.targetCount = cursor.isNull(indexPomodoroPercentage) ? null : Integer.valueOf((int) cursor.getLong(indexPomodoroPercentage));
        }
        if (indexTomatoesId != -1) {
            record.tagNote = cursor.isNull(indexTomatoesId) ? null : cursor.getText(indexTomatoesId);
        }
        if (indexPomodoroLength != -1) {
            record.pomodoroLength = cursor.isNull(indexPomodoroLength) ? null : Integer.valueOf((int) cursor.getLong(indexPomodoroLength));
        }
        if (indexPomodoroState != -1) {
            record.breakLength = cursor.isNull(indexPomodoroState) ? null : Integer.valueOf((int) cursor.getLong(indexPomodoroState));
        }
        if (indexSecondTaskUUID != -1) {
            record.memo = cursor.isNull(indexSecondTaskUUID) ? null : cursor.getText(indexSecondTaskUUID);
        }
        return record;
    }

    public DialogCallback(WorkProcessor processor, Executor container) {
        this.kind = 6;
        // The getClass calls reject a null processor or executor with a NullPointerException
        // before either is stored.
        processor.getClass();
        container.getClass();
        this.first = processor;
        this.second = container;
    }

    public DialogCallback(m5.a_2 config, BitmapWriter streamEncoder) {
        this.kind = 10;
        this.first = config;
        this.second = streamEncoder;
    }

    /**
     * An Animator goes in second with first null, while the Animation form below fills first
     * instead, so the non-null slot shows which type was given.
     */
    public DialogCallback(Animator animation) {
        this.kind = 2;
        this.first = null;
        this.second = animation;
    }

    /**
     * Stores the builder's method name in first and its prefix string in second, both computed
     * once at construction.
     */
    public DialogCallback(MethodNameBuilder builder) {
        this.kind = 9;
        String methodName = builder.buildMethodName();
        String prefix = builder.withPrefix();
        this.first = methodName;
        this.second = prefix;
    }

    public DialogCallback(Animation animation) {
        this.kind = 2;
        this.first = animation;
        this.second = null;
    }

    /**
     * Kind 5 keeps the installation object in second and leaves first null until
     * getInstallationFile fills it with the file.
     */
    public DialogCallback(AppInstance staticInstallation) {
        this.kind = 5;
        this.second = staticInstallation;
    }

    /**
     * Note the order: o goes to second and component to first, and kind is taken from d;
     * onResponse and onFailure branch on it.
     */
    public DialogCallback(Object o, int d, Object component) {
        this.kind = d;
        this.second = o;
        this.first = component;
    }

    /**
     * Wraps the processor, token and listener in a LoadTaskRunnable and hands it to the executor,
     * so it runs on whatever thread that executor uses.
     */
    public void enqueueSessionRequest(RunToken task, LoadLogger listener) {
        LoadTaskRunnable command = new LoadTaskRunnable((WorkProcessor) this.first, task, listener);
        ((Executor) this.second).execute(command);
    }

    public DialogCallback(PomodoroRoomDatabase_Impl pomodoroRoomDatabase) {
        this.kind = 0;
        this.first = pomodoroRoomDatabase;
        // Kind 0 keeps the database in first and a new EntityInsertAdapter of mode 4 in second.
        this.second = new EntityInsertAdapter(4);
    }

    public InstallationEntry readInstallation() {
        // Reads the whole installation file in 16 KB chunks until read returns -1; a missing,
        // unreadable or malformed file yields an empty JSON object, so every field below falls
        // back to its default.
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        JSONObject json;
        try (FileInputStream fileInputStream = new FileInputStream(this.getInstallationFile())) {
            byte[] buf = new byte[16384];
            int bytesRead;
            while ((bytesRead = fileInputStream.read(buf, 0, buf.length)) >= 0) {
                os.write(buf, 0, bytesRead);
            }
            json = new JSONObject(os.toString());
        } catch (IOException | JSONException exception) {
            json = new JSONObject();
        }
        String valueFid = json.optString("Fid", (String) null);
        int valueStatus = json.optInt("Status", 0);
        String valueAuthToken = json.optString("AuthToken", (String) null);
        String valueRefreshToken = json.optString("RefreshToken", (String) null);
        long valueTokenCreationTime = json.optLong("TokenCreationEpochInSecs", 0L);
        long valueExpires = json.optLong("ExpiresInSecs", 0L);
        String valueError = json.optString("FisError", (String) null);
        // The stored status number indexes Strings.values(5); a result of 0 is logged as a null
        // registration status and the method returns null, while any nonzero result returns an
        // entry built from the parsed values.
        int status = Strings.values(5)[valueStatus];
        if (status != 0) {
            String missing;
            if (status == 0) {
                missing = " registrationStatus";
            } else {
                missing = "";
            }
            if (missing.isEmpty()) {
                // The entry constructor takes the expiry before the creation time, the reverse of
                // the key order read above.
                return new InstallationEntry(valueFid, status, valueAuthToken, valueRefreshToken,
                        valueExpires, valueTokenCreationTime, valueError);
            }
            Logs.error("Missing required properties:".concat(missing));
        } else {
            CrashLogger.error("Null registrationStatus");
        }
        return null;
    }

    public void putCache(Class type, Class string, Class stringArray, List properties) {
        // Synchronises on the ArrayMap itself, so concurrent callers put into it one at a time;
        // the key combines the three classes.
        synchronized ((ArrayMap) this.second) {
            ((ArrayMap) this.second).put(new ClassTripleKey(type, string, stringArray), properties);
        }
    }

    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        // Stores position + 1, so the first wheel row (position 0) means 1; it then reads the
        // value back with default 4 and shows it with the localized pomodoro label, so position 2
        // gives "3 " followed by that label.
        UserSession settings = UserSession.getInstance();
        ((PrefixedEditor) settings.editor).putInt("LongBreakPomdooroNum", position + 1);
        ((PrefixedEditor) settings.editor).apply();
        ((WheelPickerHolder2) this.first).titleView.setText(String.valueOf(((Preferences) UserSession.getInstance().preferences).getInt("LongBreakPomdooroNum", 4)) + " " + ((BaseActivity) ((MultiTypeAdapter) this.second).context).getString(R.string.pomodoro));
    }

    @Override
    public void onFailure(Call call, IOException ie) {
        // kind 7 passes the failure and the view in first to ForestActivity. Other kinds post a
        // ProjectPickerDialog runnable to the editor's UI thread.
        switch (this.kind) {
            case 7: {
                ie.getMessage();
                ForestActivity.handleRequestFailure((ForestActivity) this.second, (View) this.first);
                return;
            }
            default: {
                ie.getMessage();
                ((EditGroupActivity) this.second).runOnUiThread(new ProjectPickerDialog(9, this));
                return;
            }
        }
    }

    @Override
    public void onItemClick(Task2 task, Subtask subtask) {
        ProjectDetailAdapter projectDetailAdapter = (ProjectDetailAdapter) this.second;
        Objects.toString(task);
        Objects.toString(subtask);
        ((TaskSelectorDialog) this.first).dismiss();
        if (task == null || DateScreenUtils.isRapidClick()) {
            return;
        }
        EventInfoActivity eventInfoActivity = (EventInfoActivity) projectDetailAdapter.dataOrActivity;
        eventInfoActivity.getClass();
        eventInfoActivity.selectedTask = task;
        eventInfoActivity.adapter.notifyDataSetChanged();
        eventInfoActivity.refreshViews();
    }

    public void enqueueRequest(RunToken task, int sampleRatio) {
        // Rejects a null token, then queues a StopTaskRunnable carrying false and the given
        // sampleRatio on the executor in second.
        task.getClass();
        Executor container = (Executor) this.second;
        StopTaskRunnable listener = new StopTaskRunnable((WorkProcessor) this.first, task, false, sampleRatio);
        container.execute(listener);
    }
}

/*
 * Groups several unrelated roles in one class, each built around two untyped slots, holder and
 * delegate, that a constructor fills with different objects and that the methods cast back to what
 * they expect. The roles are: uploading and pruning log files over an RPC service, applying emoji
 * spans, counting blocks, failing Play services results, saving a break-interval choice, sending
 * billing telemetry, handling a rank HTTP response and keeping a grouped, recency-ordered map of
 * values. A method called on an instance built by a constructor meant for a different role fails
 * with ClassCastException or NullPointerException, so each instance should only be used through
 * the methods that match its constructor.
 */
package app.pomodoro.report;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;

import androidx.activity.k0_2;
import androidx.emoji2.text.a0_2;
import androidx.emoji2.text.q_2;
import androidx.emoji2.text.y_2;

import billing.InitHelper;

import calendar.decorator.CalendarDecorator;

import com.aigestudio.wheelpicker.WheelPicker;
import com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService;
import com.alipay.tscenter.biz.rpc.report.general.DataReportService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.internal.play_billing.f3_2;
import com.google.android.gms.internal.play_billing.g3_2;
import com.google.android.gms.internal.play_billing.k3;
import com.google.android.gms.internal.play_billing.m3_2;
import com.google.android.gms.internal.play_billing.n3_2;
import com.google.android.gms.internal.play_billing.o3_2;
import com.google.android.gms.internal.play_billing.r1_2;
import com.google.android.gms.internal.play_billing.r3_2;
import com.google.android.gms.internal.play_billing.w2_2;
import com.google.android.gms.internal.play_billing.x2_2;
import com.google.android.gms.internal.play_billing.z2_2;
import com.dallevia.common.BaseActivity;
import com.dallevia.pomodoro.R;

import app.UserSession;
import app.TaskRunnable;

import app.report.DailyReportFragment;

import destination.UploadDestination;

import app.dallelia.ActionDispatcher;

import app.event.Encoding;

import factory.CompletedTitleViewHolder;

import files.FileUtils;

import future.PomodoroCallback;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

import pool.ConsentType;
import pool.GroupEntry;

import runtime.DeliveryRuntime;
import runtime.PolicyPresenter;

import app.ui2.SearchRunnable;
import app.ui2.TagSelectListener;

import state.OperationState;

import store.AppStore;

import app.support.MainThreadExecutor;
import app.support.PrefixedEditor;
import app.support.ReminderNotifier;

import com.google.android.gms.tasks.TaskCompletionSource;

import util.StringUtils;

import transform.marginTop;

import transport.AnimatableView;

import app.ui.MultiTypeAdapter;
import app.ui.WheelPickerHolder2;


import work.FailureState;
import work.SuccessState;
import work.WorkOperation;

public final class ReportManager implements q_2, AppStore, Callback, TagSelectListener, WorkOperation, WheelPicker.OnItemSelectedListener {
    public static ReportManager instance;
    public static DataReportResult lastResult;
    /**
     * Tag chosen by the constructor that built this instance; of the shown methods only toString
     * reads it, printing the grouped map only for 6.
     */
    public final int kind;
    public Object holder;
    public Object delegate;

    /**
     * Builds the telemetry sender: holder keeps the current billing context that the send methods
     * extend, and delegate is an InitHelper whose transport sends the messages. Any failure while
     * setting up the transport, including the IllegalArgumentException thrown when the factory
     * lacks the "proto" encoding, is caught and only marks the helper disabled, so construction
     * itself never fails.
     */
    public ReportManager(Context context, g3_2 billingContext) {
        this.kind = 10;
        InitHelper initHelper = new InitHelper(7);
        try {
            DeliveryRuntime.initialize(context);
            DeliveryRuntime runtime = DeliveryRuntime.getInstance();
            CompletedTitleViewHolder factory = runtime.newFactory(UploadDestination.INSTANCE);
            Encoding encoding = new Encoding("proto");
            marginTop marginTop = new marginTop(6);
            Set set = (Set) factory.supportedEncodings;
            if (!set.contains(encoding)) {
                throw new IllegalArgumentException(String.format("%s is not supported byt this factory. Supported encodings are: %s.", encoding, set));
            }
            AnimatableView transport = new AnimatableView((PolicyPresenter) factory.context, encoding, marginTop, (DeliveryRuntime) factory.runtime);
            initHelper.transport = transport;
        } catch (Throwable unused) {
            initHelper.disabled = true;
        }
        delegate = initHelper;
        this.holder = billingContext;
    }

    /**
     * Uploads the newest log file that is not today's and deletes the older ones.
     * The uploaded file is kept when the upload did not succeed.
     */
    public static void uploadLogs(ReportManager manager) throws JSONException {
        synchronized (manager) {
            File logDir = (File) manager.holder;
            if (logDir == null) {
                return;
            }
            if (!logDir.exists() || !logDir.isDirectory() || logDir.list().length == 0) {
                return;
            }
            ArrayList<String> names = new ArrayList<>();
            String[] files = logDir.list();
            for (String file : files) {
                names.add(file);
            }
            Collections.sort(names);
            String name = names.get(names.size() - 1);
            int deleteCount = names.size();
            Date now = Calendar.getInstance().getTime();
            if (name.equals(new SimpleDateFormat("yyyyMMdd").format(now) + ".log")) {
                // Today's file is the only file, so there is nothing finished to upload.
                if (names.size() < 2) {
                    return;
                }
                name = names.get(names.size() - 2);
                deleteCount--;
            }
            String content = FileUtils.readFile(logDir.getAbsolutePath(), name);
            JSONObject object = new JSONObject();
            String payload;
            try {
                object.put("type", "id");
                object.put("error", content);
                payload = object.toString();
            } catch (Exception e) {
                // An empty payload skips the upload, which counts as a failure, so the chosen file
                // is kept.
                payload = "";
            }
            ReportManager rpc = CalendarDecorator.reportManager;
            boolean success = false;
            if (!StringUtils.isBlank(payload)) {
                BugTrackMessageService service = (BugTrackMessageService) rpc.holder;
                if (service != null) {
                    String response;
                    try {
                        response = service.logCollect(StringUtils.encode(payload));
                    } catch (Throwable e) {
                        response = null;
                    }
                    if (!StringUtils.isBlank(response)) {
                        // A response without a "success" key makes get throw JSONException, which
                        // leaves the method before any file is deleted.
                        success = (Boolean) new JSONObject(response).get("success");
                    }
                }
            }
            if (!success) {
                deleteCount--;
            }
            for (int i = 0; i < deleteCount; i++) {
                new File(logDir, names.get(i)).delete();
            }
        }
    }

    @Override
    public final boolean a(CharSequence charSequence, int start, int end, androidx.emoji2.text.x_2 rasterizer) {
        if ((rasterizer.c & 4) > 0) {
            return true;
        }
        if (((a0_2) holder) == null) {
            holder = new a0_2(charSequence instanceof Spannable ? (Spannable) charSequence : new SpannableString(charSequence));
        }
        ((ActionDispatcher) delegate).getClass();
        y_2 span = new y_2(rasterizer);
        ((a0_2) holder).setSpan(span, start, end, 33);
        return true;
    }

    /**
     * Counts an active block in holder only while the delegate flag is false, and returns whether
     * the count was raised. Only a true result should be matched by a call to unblock.
     */
    public final boolean block() {
        boolean blocked;
        synchronized (this) {
            blocked = false;
            if (!((AtomicBoolean) delegate).get()) {
                ((AtomicInteger) holder).incrementAndGet();
                blocked = true;
            }
        }
        return blocked;
    }

    public final void unblock() {
        // The decrement happens before the check, so an unbalanced call leaves the counter
        // negative when it throws.
        synchronized (this) {
            ((AtomicInteger) this.holder).decrementAndGet();
            if (((AtomicInteger) this.holder).get() >= 0) {
                return;
            }
            throw new IllegalStateException("Unbalanced call to unblock() detected.");
        }
    }

    /**
     * Both maps are copied under their own locks so that results are failed outside those locks.
     * With failAll false, only entries mapped to Boolean.TRUE are failed. Entries are not removed
     * from either map here.
     */
    public final void failPendingResults(boolean failAll, Status status) {
        Map.Entry entry;
        HashMap results;
        synchronized (((Map) holder)) {
            results = new HashMap((Map) holder);
        }
        HashMap tasks = null;
        synchronized (((Map) delegate)) {
            tasks = new HashMap((Map) delegate);
        }
        Iterator resultIterator = results.entrySet().iterator();
        while (true) {
            boolean hasNext = resultIterator.hasNext();
            boolean shouldFail = true;
            if (!hasNext) {
                break;
            }
            entry = (Map.Entry) resultIterator.next();
            if (!failAll) {
                if (!((Boolean) entry.getValue()).booleanValue()) {
                    shouldFail = false;
                }
            }
            if (!shouldFail) continue;
            ((BasePendingResult) entry.getKey()).zab(status);
        }
        Iterator taskIterator = tasks.entrySet().iterator();
        while (true) {
            boolean hasNext = taskIterator.hasNext();
            boolean shouldFail = true;
            if (!hasNext) {
                break;
            }
            entry = (Map.Entry) taskIterator.next();
            if (!failAll) {
                if (!((Boolean) entry.getValue()).booleanValue()) {
                    shouldFail = false;
                }
            }
            if (!shouldFail) continue;
            ((TaskCompletionSource) entry.getKey()).trySetException(new ApiException(status));
        }
    }

    @Override
    public final void onItemSelected(WheelPicker wheelPicker, Object data, int position) {
        UserSession settings = UserSession.getInstance();
        ((PrefixedEditor) settings.editor).putInt("ShortBreakInterval", position + 1);
        ((PrefixedEditor) settings.editor).apply();
        ((WheelPickerHolder2) this.holder).titleView.setText(String.valueOf(UserSession.getInstance().getBreakMinutes()) + " " + ((BaseActivity) ((MultiTypeAdapter) this.delegate).context).getString(R.string.minutes));
    }

    @Override
    public final void onFailure(Call call, IOException exception) {
        exception.getMessage();
    }

    /**
     * The count is written into the billing context kept in holder, so it applies to all later
     * messages, while the timestamp is added only to a local copy for this one message; a
     * timestamp of 0 means none is added. Every exception is swallowed, so a failed send is
     * silent.
     */
    public final void sendWithCount(x2_2 event, int count, long timestamp) {
        try {
            r1_2 contextBuilder = (f3_2) ((g3_2) this.holder).g();
            contextBuilder.b();
            g3_2.p((g3_2) contextBuilder.b, count);
            g3_2 billingContext = (g3_2) contextBuilder.a();
            this.holder = billingContext;
            if (timestamp != 0L) {
                r1_2 timeBuilder = (f3_2) billingContext.g();
                timeBuilder.b();
                g3_2.r((g3_2) timeBuilder.b, timestamp);
                billingContext = (g3_2) timeBuilder.a();
            }
            this.dispatch(event, billingContext);
        }
        catch (Throwable throwable) {
        }
    }

    /**
     * Builds a copy of the event whose details carry the flag, leaving the stored context
     * unchanged. If that copy can't be built, nothing is sent.
     */
    public final void sendWithFlag(x2_2 event, long timestamp, boolean flag) {
        x2_2 updatedEvent;
        try {
            r1_2 eventBuilder = (w2_2) event.g();
            r1_2 detailsBuilder = (k3) event.o().g();
            detailsBuilder.b();
            m3_2.n((m3_2) detailsBuilder.b, flag);
            eventBuilder.b();
            x2_2.r((x2_2) eventBuilder.b, (m3_2) detailsBuilder.a());
            updatedEvent = (x2_2) eventBuilder.a();
        }
        catch (Throwable throwable) {
            return;
        }
        g3_2 billingContext = (g3_2) this.holder;
        try {
            if (timestamp != 0L) {
                r1_2 timeBuilder = (f3_2) billingContext.g();
                timeBuilder.b();
                g3_2.r((g3_2) timeBuilder.b, timestamp);
                billingContext = (g3_2) timeBuilder.a();
            }
            this.dispatch(updatedEvent, billingContext);
        }
        catch (Throwable throwable) {
        }
    }

    /**
     * The new count is stored in holder before the event is rebuilt, so if the rebuild throws, the
     * count is kept even though nothing is sent.
     */
    public final void sendWithCountAndFlag(x2_2 event, int count, long timestamp, boolean flag) {
        x2_2 updatedEvent;
        try {
            r1_2 contextBuilder = (f3_2) ((g3_2) this.holder).g();
            contextBuilder.b();
            g3_2.p((g3_2) contextBuilder.b, count);
            this.holder = (g3_2) contextBuilder.a();
            r1_2 eventBuilder = (w2_2) event.g();
            r1_2 detailsBuilder = (k3) event.o().g();
            detailsBuilder.b();
            m3_2.n((m3_2) detailsBuilder.b, flag);
            eventBuilder.b();
            x2_2.r((x2_2) eventBuilder.b, (m3_2) detailsBuilder.a());
            updatedEvent = (x2_2) eventBuilder.a();
        }
        catch (Throwable throwable) {
            return;
        }
        g3_2 billingContext = (g3_2) this.holder;
        try {
            if (timestamp != 0L) {
                r1_2 timeBuilder = (f3_2) billingContext.g();
                timeBuilder.b();
                g3_2.r((g3_2) timeBuilder.b, timestamp);
                billingContext = (g3_2) timeBuilder.a();
            }
            this.dispatch(updatedEvent, billingContext);
        }
        catch (Throwable throwable) {
        }
    }

    /**
     * Wraps the event with the stored context as it is, without a timestamp, and hands the message
     * to the InitHelper; errors are swallowed.
     */
    public final void sendEvent(r3_2 event) {
        try {
            InitHelper initHelper = (InitHelper) this.delegate;
            n3_2 builder = o3_2.t();
            builder.c((g3_2) this.holder);
            builder.b();
            o3_2.r((o3_2) builder.b, event);
            initHelper.send((o3_2) builder.a());
        }
        catch (Throwable throwable) {
        }
    }

    /**
     * Shared by the send methods for x2_2 events; a null event is dropped without a message.
     */
    public final void dispatch(x2_2 event, g3_2 billingContext) {
        if (event == null) {
            return;
        }
        try {
            n3_2 builder = o3_2.t();
            builder.c(billingContext);
            builder.b();
            o3_2.n((o3_2) builder.b, event);
            o3_2 message = (o3_2) builder.a();
            ((InitHelper) this.delegate).send(message);
        }
        catch (Throwable throwable) {
        }
    }

    @Override
    public final void onTagsSelected(ArrayList list) {
        // Posts to the main looper, so the selection may arrive on any thread while SearchRunnable
        // (mode 4) runs on the UI thread.
        new Handler(Looper.getMainLooper()).post(new SearchRunnable(this, 4, list));
    }

    /**
     * Like dispatch, except that the result is set through o3_2.o instead of o3_2.n.
     */
    public final void sendResult(z2_2 result, g3_2 billingContext) {
        if (result == null) {
            return;
        }
        try {
            n3_2 builder = o3_2.t();
            builder.c(billingContext);
            builder.b();
            o3_2.o((o3_2) builder.b, result);
            ((InitHelper) this.delegate).send((o3_2) builder.a());
        }
        catch (Throwable throwable) {
        }
    }

    /**
     * Generic constructor for the roles where callers supply both slots, such as the
     * DailyReportFragment that onResponse expects in delegate.
     */
    public ReportManager(Object delegate, int kind, Object holder) {
        this.kind = kind;
        this.delegate = delegate;
        this.holder = holder;
    }

    /**
     * Emoji role: holder may start null and is then created by the first span added in a.
     */
    public ReportManager(a0_2 spannable, ActionDispatcher actionDispatcher) {
        this.kind = 1;
        this.holder = spannable;
        this.delegate = actionDispatcher;
    }

    @Override
    public final Object getResult() {
        // Stays null when no span was applied, and otherwise is the spannable the spans were added
        // to.
        return (a0_2) this.holder;
    }

    /**
     * RPC role: holder gets the bug-track service that uploadLogs calls, and delegate gets the
     * data-report service, both built for the given gateway URL.
     */
    public ReportManager(Context context, String gatewayUrl) {
        this.kind = 0;
        this.holder = null;
        this.delegate = null;
        com.alipay.android.phone.mrpc.core.ab_2 rpcConfigBuilder = new com.alipay.android.phone.mrpc.core.ab_2();
        rpcConfigBuilder.a(gatewayUrl);
        com.alipay.android.phone.mrpc.core.h_2 rpcFactory = new com.alipay.android.phone.mrpc.core.h_2(context);
        this.holder = (BugTrackMessageService) rpcFactory.a(BugTrackMessageService.class, rpcConfigBuilder);
        this.delegate = (DataReportService) rpcFactory.a(DataReportService.class, rpcConfigBuilder);
    }

    /**
     * Kind 6 sets up the grouped map with a head sentinel and an empty key index, and kind 11 sets
     * up the two synchronized weak maps read by failPendingResults. Kind 9 leaves both slots null.
     * Any other kind creates a state holder and a future and publishes the in-progress state at
     * once.
     */
    public ReportManager(int kind) {
        this.kind = kind;
        switch (kind) {
            default: {
                this.holder = new androidx.lifecycle.x_2();
                this.delegate = new PomodoroCallback();
                this.register(WorkOperation.IN_PROGRESS);
                return;
            }
            case 6: {
                this.holder = new GroupEntry(null);
                this.delegate = new HashMap();
                return;
            }
            case 11: {
                this.holder = Collections.synchronizedMap(new WeakHashMap());
                this.delegate = Collections.synchronizedMap(new WeakHashMap());
                return;
            }
            case 9:
        }
    }

    /**
     * Block counter role: the count starts at zero and the flag at false, so block succeeds until
     * the flag is set.
     */
    public ReportManager(k0_2 owner) {
        this.kind = 8;
        AtomicInteger atomicInteger = new AtomicInteger(0);
        this.holder = atomicInteger;
        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        this.delegate = atomicBoolean;
    }

    /**
     * Every state is published to the holder, but only success and failure complete the future, so
     * in-progress updates never complete it.
     */
    public final void register(OperationState state) {
        PomodoroCallback future = (PomodoroCallback) this.delegate;
        ((androidx.lifecycle.x_2) this.holder).h(state);
        if (state instanceof SuccessState) {
            future.setResult((SuccessState) state);
        } else if (state instanceof FailureState) {
            future.setError(((FailureState) state).throwable);
        }
    }

    @Override
    public void onResponse(Call call, Response result) throws IOException {
        String body = result.body().string();
        DailyReportFragment dailyReportFragment = (DailyReportFragment) this.delegate;
        try {
            JSONObject jsonObject = new JSONObject(body);
            if (jsonObject.getInt("status") == 0) {
                dailyReportFragment.rankText = jsonObject.getString("rank");
                ((MainThreadExecutor) ReminderNotifier.getExecutor().target).execute(new TaskRunnable(15, this));
            }
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
            jsonException.getLocalizedMessage();
        }
    }

    /**
     * Appends the value to the group for key. A new group is linked just before the head sentinel,
     * at the oldest end of the ring. For an existing group, offer is called on the key passed in,
     * since the stored entry already holds an equal key.
     */
    public void addEntry(ConsentType key, Object value) {
        HashMap entries = (HashMap) this.delegate;
        GroupEntry entry = (GroupEntry) entries.get(key);
        if (entry == null) {
            entry = new GroupEntry(key);
            entry.prev = entry;
            // link the new entry in front of the head, i.e. at the tail
            GroupEntry head = (GroupEntry) this.holder;
            entry.prev = head.prev;
            entry.next = head;
            head.prev = entry;
            entry.prev.next = entry;
            entries.put(key, entry);
        } else {
            key.offer();
        }
        if (entry.values == null) {
            entry.values = new ArrayList();
        }
        entry.values.add(value);
    }

    /**
     * Moves the group for key to just after the head, marking it most recently used, and removes
     * and returns its newest value, or null when it has none. An absent key gets an empty group,
     * which is then linked as most recent.
     */
    public Object pollEntry(ConsentType key) {
        HashMap entries = (HashMap) this.delegate;
        GroupEntry entry = (GroupEntry) entries.get(key);
        if (entry == null) {
            entry = new GroupEntry(key);
            entries.put(key, entry);
        } else {
            key.offer();
        }
        // unlink the entry and move it right after the head
        GroupEntry previous = entry.prev;
        previous.next = entry.next;
        entry.next.prev = previous;
        GroupEntry head = (GroupEntry) this.holder;
        entry.prev = head;
        entry.next = head.next;
        entry.next.prev = entry;
        entry.prev.next = entry;
        ArrayList values = entry.values;
        int size;
        if (values != null) {
            size = values.size();
        } else {
            size = 0;
        }
        if (size > 0) {
            return entry.values.remove(size - 1);
        }
        return null;
    }

    /**
     * Walks from the oldest group towards the head and returns the newest value of the first group
     * that still has one. Each empty group passed on the way is unlinked, removed from the index
     * and has offer called on its key. The walk can continue from last.prev after unlinking
     * because the unlinked entry keeps its own prev link. With no values left, it returns null and
     * only the head remains in the ring.
     */
    public Object evictOldest() {
        GroupEntry head = (GroupEntry) this.holder;
        GroupEntry last = head.prev;
        while (!last.equals(head)) {
            Object key = last.key;
            Object removed = null;
            ArrayList values = last.values;
            int size;
            if (values != null) {
                size = values.size();
            } else {
                size = 0;
            }
            if (size > 0) {
                removed = last.values.remove(size - 1);
            }
            if (removed != null) {
                return removed;
            }
            // drop the empty group entirely
            GroupEntry previous = last.prev;
            previous.next = last.next;
            last.next.prev = previous;
            ((HashMap) this.delegate).remove(key);
            ((ConsentType) key).offer();
            last = last.prev;
        }
        return null;
    }

    @Override
    public String toString() {
        // For kind 6, lists groups from most to least recent with their value counts. For example,
        // a group a with two values followed by b with none prints GroupedLinkedMap( {a:2}, {b:0}
        // ).
        switch (this.kind) {
            case 6: {
                StringBuilder builder = new StringBuilder("GroupedLinkedMap( ");
                GroupEntry head = (GroupEntry) this.holder;
                GroupEntry current = head.next;
                boolean hasEntries = false;
                while (!current.equals(head)) {
                    builder.append('{');
                    builder.append(current.key);
                    builder.append(':');
                    ArrayList values = current.values;
                    builder.append(values != null ? values.size() : 0);
                    builder.append("}, ");
                    current = current.next;
                    hasEntries = true;
                }
                if (hasEntries) {
                    // Removes the trailing ", " left after the last group.
                    builder.delete(builder.length() - 2, builder.length());
                }
                return builder.append(" )").toString();
            }
            default: {
                return super.toString();
            }
        }
    }
}

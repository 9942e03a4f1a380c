/*
 * One class plays several unrelated roles, and the constructor used picks the role and records it
 * in kind. The roles are: snapshot maps of projects, tasks, subtasks and time records; per-parse
 * state for resolving external type ids during JSON deserialization; an open ID fetched over a
 * Binder transaction; an OkHttp Request built from a URL, method and body; an overlay painter for
 * a view; a RequestDispatcher factory fed by five providers; and a font request description. The
 * five Object slots hold different types in each role, and every method casts them to the types
 * its own constructor stored. Calling a method on an instance built for another role therefore
 * fails with a ClassCastException or works on the wrong data.
 */
package app.support2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.motion.widget.MotionLayout;

import util.StringUtils;

import a6.PathBuilder;

import ac.ActionHandler;

import c3.InitHelper;
import c3.OpenIdProxy;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.exc.MismatchedInputException;
import com.google.android.gms.internal.play_billing.p1_2;

import e7.TokenBuffer;
import e7.TokenParser;
import e7.u_2;

import app.support.DateScreenUtils;
import app.support.TaskStatistics;

import h9.AnimatableView;
import h9.Overlay;

import i7.Logs;

import j7.ConfigStore;

import di.scope.ValueProvider;

import app.compat.TypedArrayHelper;

import app.model.EventRecord;
import app.model.PomodoroRecord;
import app.model.Project;
import app.model.Subtask;
import app.model.Task2;

import n7.RequestDispatcher;

import o6.ClassInfo;
import o6.DeserializationContext;
import o6.DeserializationFeature;
import o6.InvalidTypeId;
import o6.i_2;

import org.json.JSONArray;

import p7.PreDrawListener;

import okhttp3.internal.http.HttpMethod;


import r6.SettableBeanProperty;

import javax.inject.Provider;

import s6.ExternalProperty;
import s6.ShareHolder;

import app.collections.CrashLogger;

import y6.TypeIdMember;

import okhttp3.Request;
import okhttp3.HttpUrl;
import okhttp3.RequestBody;

import java.lang.annotation.Annotation;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Only get() fulfils ValueProvider, and it works only for instances built from the five-provider
 * constructor, because it casts every slot to Provider or TypedArrayHelper.
 */
public final class HttpRequest implements ValueProvider {
    // Tells which constructor built this instance and so what the shared slots below hold.
    public final int kind;

    /**
     * The slot contents depend on kind. For kind 7 they are the HttpUrl, the method, a
     * PathBuilder, the body and an empty map. For kind 4 they are the bean type, the
     * ExternalProperty array, the name-to-index map, the type ids and the token buffers. For kind
     * 1 they are the overlay twice, the fill Paint, the position and the drawable. For kind 5 they
     * are five snapshot maps.
     */
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object fifth;

    /**
     * Builds five read-only maps keyed by each row's "id" value, each row itself an unmodifiable
     * map. LinkedHashMap keeps the source list order. If two rows share an id, the later row's map
     * replaces the earlier one's but keeps the first position.
     */
    public HttpRequest(TaskStatistics statistics) {
        this.kind = 5;
        // getClass() serves as a null check, so a null statistics fails here before any lookup
        // runs; the lookups themselves are static calls.
        statistics.getClass();
        List<Project> allProjects = TaskStatistics.listAllProjects();
        LinkedHashMap projectsById = new LinkedHashMap();
        int size = allProjects.size();
        // This counter is declared early but only drives the fifth, while-based loop; the first
        // four loops use their own i.
        int index = 0;
        for (int i = 0; i < size; i++) {
            HashMap projectMap = toProjectMap(allProjects.get(i));
            projectsById.put((String) projectMap.get("id"), Collections.unmodifiableMap(projectMap));
        }
        this.first = Collections.unmodifiableMap(projectsById);
        // Tasks come from listPendingTasks, while projects and subtasks come from list-all calls,
        // so the task map can be a subset of what the subtask map refers to.
        List<Task2> listSyncPending = TaskStatistics.listPendingTasks();
        LinkedHashMap tasksById = new LinkedHashMap();
        int size2 = listSyncPending.size();
        for (int i = 0; i < size2; i++) {
            // Each task conversion runs its own subtask lookup and record count, so this loop
            // costs two extra queries per pending task.
            HashMap taskMap = toTaskMap(statistics, listSyncPending.get(i));
            tasksById.put((String) taskMap.get("id"), Collections.unmodifiableMap(taskMap));
        }
        this.second = Collections.unmodifiableMap(tasksById);
        List<Subtask> allSubtasks = TaskStatistics.listAllSubtasks();
        LinkedHashMap subtasksById = new LinkedHashMap();
        int size3 = allSubtasks.size();
        for (int i = 0; i < size3; i++) {
            HashMap checkItemMap = toCheckItemMap(allSubtasks.get(i));
            subtasksById.put((String) checkItemMap.get("id"), Collections.unmodifiableMap(checkItemMap));
        }
        this.third = Collections.unmodifiableMap(subtasksById);
        List<PomodoroRecord> listLatestPomodoros = TaskStatistics.listLatestPomodoros();
        LinkedHashMap pomodorosById = new LinkedHashMap();
        int size4 = listLatestPomodoros.size();
        for (int i = 0; i < size4; i++) {
            HashMap pomodoroMap = toPomodoroMap(listLatestPomodoros.get(i));
            pomodorosById.put((String) pomodoroMap.get("id"), Collections.unmodifiableMap(pomodoroMap));
        }
        this.fourth = Collections.unmodifiableMap(pomodorosById);
        List<EventRecord> listAllPomodoros = TaskStatistics.listAllPomodoros();
        LinkedHashMap recordsById = new LinkedHashMap();
        int size5 = listAllPomodoros.size();
        while (index < size5) {
            HashMap intervalMap = toIntervalMap(listAllPomodoros.get(index));
            recordsById.put((String) intervalMap.get("id"), Collections.unmodifiableMap(intervalMap));
            index++;
        }
        this.fifth = Collections.unmodifiableMap(recordsById);
    }

    /**
     * Both dates must be non-null, or getTime() throws; they are stored as epoch-millisecond
     * longs. A null memo is stored as "", so subtaskId is never null in the result.
     */
    public static HashMap toIntervalMap(EventRecord record) {
        HashMap hashMap = new HashMap();
        hashMap.put("creationDate", record.startDate.getTime());
        hashMap.put("id", record.name);
        hashMap.put("endDate", record.endDate.getTime());
        hashMap.put("interval", record.progress);
        hashMap.put("taskId", record.note);
        hashMap.put("state", record.state);
        String subtaskId = record.memo;
        if (subtaskId == null) {
            subtaskId = "";
        }
        hashMap.put("subtaskId", subtaskId);
        return hashMap;
    }

    /**
     * finishedDate is 0L when completedTime is null, which callers can read as "not finished".
     * createdDate must be non-null.
     */
    public static HashMap toCheckItemMap(Subtask subtask) {
        HashMap hashMap = new HashMap();
        hashMap.put("creationDate", subtask.createdDate.getTime());
        hashMap.put("id", subtask.uuid);
        hashMap.put("name", subtask.name);
        hashMap.put("isFinished", subtask.completed);
        hashMap.put("order", subtask.order);
        hashMap.put("taskId", subtask.taskUuid);
        hashMap.put("estimatedPomoNum", subtask.estimatePomodoroNum);
        hashMap.put("state", subtask.status);
        Date date = subtask.completedTime;
        hashMap.put("finishedDate", date == null ? 0L : date.getTime());
        return hashMap;
    }

    /**
     * Unlike the other converters, creationDate is stored as a String here. A getTime() of 1500
     * becomes "1500", not the long 1500. A null color becomes "" so the key always holds a string.
     */
    public static HashMap toProjectMap(Project project) {
        HashMap hashMap = new HashMap();
        hashMap.put("creationDate", String.valueOf(project.createdDate.getTime()));
        hashMap.put("id", project.uuid);
        hashMap.put("isDefault", project.isDefault);
        hashMap.put("order", project.order);
        hashMap.put("name", project.getDisplayName());
        String color = project.color;
        if (color == null) {
            color = "";
        }
        hashMap.put("color", color);
        hashMap.put("parentId", project.getParentId());
        hashMap.put("state", project.projectState);
        hashMap.put("type", project.type);
        return hashMap;
    }

    /**
     * Same shape as toIntervalMap but adds pomodoroInterval and isManual. startTime and endDate
     * must be non-null, and a null tagNote becomes "".
     */
    public static HashMap toPomodoroMap(PomodoroRecord pomodoro) {
        HashMap hashMap = new HashMap();
        hashMap.put("creationDate", pomodoro.startTime.getTime());
        hashMap.put("id", pomodoro.uuid);
        hashMap.put("endDate", pomodoro.endDate.getTime());
        hashMap.put("interval", pomodoro.duration);
        hashMap.put("taskId", pomodoro.taskUuid);
        hashMap.put("pomodoroInterval", pomodoro.pomodoroLength);
        hashMap.put("isManual", pomodoro.breakTaken);
        hashMap.put("state", pomodoro.breakLength);
        String subtaskId = pomodoro.tagNote;
        if (subtaskId == null) {
            subtaskId = "";
        }
        hashMap.put("subtaskId", subtaskId);
        return hashMap;
    }

    /**
     * Every nullable Date becomes 0L instead of null, and a null estimateMinutes becomes 0, so
     * numeric keys never hold null.
     */
    public static HashMap toTaskMap(TaskStatistics statistics, Task2 task) {
        int pomodoroInterval;
        HashMap hashMap = new HashMap();
        String taskId = task.uuid;
        statistics.getClass();
        List<Subtask> subtasks = TaskStatistics.listSubtasksByTask(taskId);
        // hasSubtask is true as soon as one subtask exists for this uuid; the list is used only
        // for this count.
        boolean hasSubtask = subtasks.size() > 0;
        hashMap.put("creationDate", task.createdDate.getTime());
        hashMap.put("id", task.uuid);
        hashMap.put("name", task.name);
        Date deadline = task.deadline;
        hashMap.put("deadline", deadline == null ? 0L : deadline.getTime());
        hashMap.put("order", task.score);
        hashMap.put("isFinished", task.completed);
        Date finishedDate = task.modifiedDate;
        hashMap.put("finishedDate", finishedDate == null ? 0L : finishedDate.getTime());
        hashMap.put("hasSubtask", hasSubtask);
        hashMap.put("estimatePomoNum", task.durationSeconds);
        // actualPomoNum is a live count from TaskStatistics, not a field of the task, so it
        // reflects records stored at call time.
        hashMap.put("actualPomoNum", TaskStatistics.countTaskRecords(task.uuid));
        hashMap.put("projectId", task.projectId);
        Date reminderDate = task.reminder;
        hashMap.put("reminderDate", reminderDate == null ? 0L : reminderDate.getTime());
        hashMap.put("remark", task.extra);
        hashMap.put("rCycle", task.repeatType);
        hashMap.put("rUnit", task.summary);
        Date firstDeadline = task.dueDate;
        hashMap.put("rFirstDeadline", firstDeadline == null ? 0L : firstDeadline.getTime());
        hashMap.put("rValue", task.colorHex);
        hashMap.put("priority", task.priority);
        hashMap.put("state", task.breakMinutes);
        Integer interval = task.estimateMinutes;
        if (interval == null) {
            pomodoroInterval = 0;
        } else {
            pomodoroInterval = interval.intValue();
        }
        hashMap.put("pomodoroInterval", pomodoroInterval);
        hashMap.put("rId", task.getNote());
        hashMap.put("tags", task.getTags());
        Date myDayDate = task.remindOn;
        hashMap.put("myDayDate", myDayDate == null ? 0L : myDayDate.getTime());
        return hashMap;
    }

    /**
     * Does no hashing. Only the map's values, in its iteration order, go into a JSON array, and
     * the text is URL-encoded. Keys are dropped, so a snapshot map from the first constructor
     * yields its rows in source order.
     */
    public static String toHashedJson(Map map) {
        return DateScreenUtils.urlEncode(new JSONArray(map.values()).toString());
    }

    /**
     * Combines a remembered type id with the buffered value tokens at index and hands them to the
     * property for this bean. It needs a kind-4 copy whose fifth slot already has a buffer at
     * index.
     */
    public void applyTypeIdProperty(JsonParser parser, DeserializationContext context, Object bean, int index, String typeId) {
        ExternalProperty[] properties = (ExternalProperty[]) this.second;
        TokenParser tokens = ((TokenBuffer[]) this.fifth)[index].r0(parser);
        // A buffered JSON null skips type resolution entirely: the property receives null for the
        // bean, whatever the type id says.
        if (tokens.i0() == JsonToken.VALUE_NULL) {
            properties[index].a.y(bean, null);
            return;
        }
        // A fresh TokenBuffer receives the type id and then the buffered value tokens. Its parser
        // is positioned at the first token before the property reads it, so the property sees the
        // id next to the value.
        TokenBuffer wrapped = new TokenBuffer(parser, context);
        wrapped.X();
        wrapped.f0(typeId);
        wrapped.t0(tokens);
        wrapped.D();
        TokenParser wrappedTokens = wrapped.r0(parser);
        wrappedTokens.i0();
        properties[index].a.i(wrappedTokens, context, bean);
    }

    /**
     * Returns false when name is not the type-id property name of entry index, so the caller can
     * treat the field another way. If the value is already buffered and a bean exists, the
     * property is applied at once and its buffer cleared so it is not applied twice. Otherwise the
     * id is kept until the value arrives.
     */
    public boolean tryAssignProperty(JsonParser parser, DeserializationContext context, String name, Object bean, String typeId, int index) {
        TokenBuffer[] tokenBuffers = (TokenBuffer[]) this.fifth;
        if (!name.equals(((ExternalProperty[]) this.second)[index].c)) {
            return false;
        }
        if (bean != null && tokenBuffers[index] != null) {
            applyTypeIdProperty(parser, context, bean, index, typeId);
            tokenBuffers[index] = null;
        } else {
            ((String[]) this.fourth)[index] = typeId;
        }
        return true;
    }

    /**
     * Package name and signing fingerprint are computed once and cached in the second and third
     * slots. Later calls skip straight to the transaction.
     */
    public String getOpenId(Context context) throws RemoteException {
        if (TextUtils.isEmpty((String) this.second)) {
            this.second = context.getPackageName();
        }
        if (TextUtils.isEmpty((String) this.third)) {
            String packageName = (String) this.second;
            Signature[] signatures = null;
            try {
                // Asks the PackageManager for this package's signatures. A missing package is only
                // logged, leaving signatures null.
                signatures = context.getPackageManager().getPackageInfo(packageName, 64).signatures;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            String fingerprint = null;
            // Only the first signature is hashed. With no signatures the fingerprint stays null
            // and is sent as a null string.
            if (signatures != null && signatures.length > 0) {
                byte[] signatureBytes = signatures[0].toByteArray();
                try {
                    MessageDigest messageDigest = MessageDigest.getInstance("SHA1");
                    if (messageDigest != null) {
                        byte[] digest = messageDigest.digest(signatureBytes);
                        StringBuilder hex = new StringBuilder();
                        for (byte digestByte : digest) {
                            // Two lowercase hex digits are kept per byte, with zero padding. Byte
                            // -1 gives 255 | 256 = 0x1ff, text "1ff", kept as "ff". Byte 10 gives
                            // 0x10a, text "10a", kept as "0a".
                            hex.append(Integer.toHexString(digestByte & 255 | 256).substring(1, 3));
                        }
                        fingerprint = hex.toString();
                    }
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
            }
            // A null fingerprint stays "empty" to TextUtils.isEmpty, so the next call retries the
            // lookup.
            this.third = fingerprint;
        }
        InitHelper service = (InitHelper) this.first;
        String packageName = (String) this.second;
        String fingerprint = (String) this.third;
        OpenIdProxy openIdProxy = (OpenIdProxy) service;
        openIdProxy.getClass();
        // Both parcels come from the pool and are recycled in finally, even when transact or
        // readException throws.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // The interface token, package name, fingerprint and the constant "OUID" are written
            // in this order, which is the order the remote side reads them.
            data.writeInterfaceToken("com.heytap.openid.IOpenID");
            data.writeString(packageName);
            data.writeString(fingerprint);
            data.writeString("OUID");
            openIdProxy.c.transact(1, data, reply, 0);
            // Rethrows an exception reported by the remote side before the reply string is read.
            reply.readException();
            String openId = reply.readString();
            // A null or empty reply is normalized to "", so callers never receive null.
            if (TextUtils.isEmpty(openId)) {
                openId = "";
            }
            return openId;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * setUrl must have run first. Without a URL this logs and returns null instead of a Request.
     * Method and body come from the slots that setMethod fills.
     */
    public Request build() {
        HttpUrl url = (HttpUrl) this.first;
        if (url != null) {
            return new Request.Builder().url(url).method((String) this.second, (RequestBody) this.fourth).build();
        }
        Logs.error("url == null");
        return null;
    }

    /**
     * Used when the bean is built through a creator. Each external property gets a type id and a
     * value, and entries whose m() is non-negative go into the ShareHolder before creator.d builds
     * the object. The remaining entries are set on the built object afterward.
     */
    public Object deserializeWithTypeIds(JsonParser parser, DeserializationContext context, ShareHolder buffer, u_2 creator) {
        try {
            ClassInfo beanType = (ClassInfo) this.first;
            TokenBuffer[] tokenBuffers = (TokenBuffer[]) this.fifth;
            ExternalProperty[] properties = (ExternalProperty[]) this.second;
            int length = properties.length;
            Object[] values = new Object[length];
            for (int i = 0; i < length; i++) {
                String typeId = ((String[]) this.fourth)[i];
                Object typeIdValue = typeId;
                ExternalProperty property = properties[i];
                Object value = null;
                // No type id was seen. With no value either, the property is skipped entirely,
                // including the ShareHolder step below.
                if (typeIdValue == null) {
                    if (tokenBuffers[i] == null) {
                        continue;
                    }
                    x6.f typeDeserializer = property.b;
                    ClassInfo defaultImpl = ((TypeIdMember) typeDeserializer).d;
                    Annotation[] noAnnotations = com.fasterxml.jackson.databind.util.a_2.a;
                    // A value without a type id is accepted only when a default implementation
                    // class exists. Otherwise parsing fails with "Missing external type id
                    // property".
                    if ((defaultImpl == null ? null : defaultImpl.a) == null) {
                        String propertyName = property.a.c.a;
                        Object[] formatArgs = {property.c};
                        context.getClass();
                        Class beanClass = beanType.a;
                        String message = String.format("Missing external type id property '%s'", formatArgs);
                        JsonParser contextParser = context.g;
                        JsonMappingException exception = MismatchedInputException.from(contextParser, beanClass, message);
                        if (propertyName != null) {
                            exception.prependPath(new InvalidTypeId(beanClass, propertyName));
                        }
                        throw exception;
                    }
                    TypeIdMember typeIdMember = (TypeIdMember) typeDeserializer;
                    ClassInfo defaultType = typeIdMember.d;
                    Class defaultClass;
                    if (defaultType == null) {
                        defaultClass = null;
                    } else {
                        defaultClass = defaultType.a;
                    }
                    // With a default class present, the type id is derived from it through the
                    // type id member, so the value is read as that default class.
                    if (defaultClass == null) {
                        typeId = null;
                        typeIdValue = null;
                    } else {
                        typeId = typeIdMember.a.c(null, defaultClass);
                        typeIdValue = typeId;
                    }
                } else if (tokenBuffers[i] == null) {
                    SettableBeanProperty valueProperty = property.a;
                    Boolean required = valueProperty.a.a;
                    if ((required != null && required.booleanValue()) || context.isEnabled(DeserializationFeature.FAIL_ON_MISSING_EXTERNAL_TYPE_ID_PROPERTY)) {
                        String propertyName = valueProperty.c.a;
                        Object[] formatArgs = {propertyName, properties[i].c};
                        context.getClass();
                        Class beanClass = beanType.a;
                        String message = String.format("Missing property '%s' for external type id '%s'", formatArgs);
                        JsonParser contextParser = context.g;
                        JsonMappingException exception = MismatchedInputException.from(contextParser, beanClass, message);
                        if (propertyName != null) {
                            exception.prependPath(new InvalidTypeId(beanClass, propertyName));
                        }
                        throw exception;
                    }
                }
                TokenBuffer tokenBuffer = tokenBuffers[i];
                if (tokenBuffer != null) {
                    TokenParser tokens = tokenBuffer.r0(parser);
                    // A buffered JSON null is stored as null without any type resolution; other
                    // values are wrapped with the type id as in applyTypeIdProperty.
                    if (tokens.i0() != JsonToken.VALUE_NULL) {
                        TokenBuffer wrapped = new TokenBuffer(parser, context);
                        wrapped.X();
                        wrapped.f0(typeId);
                        wrapped.t0(tokens);
                        wrapped.D();
                        TokenParser wrappedTokens = wrapped.r0(parser);
                        wrappedTokens.i0();
                        value = properties[i].a.h(wrappedTokens, context);
                    }
                    values[i] = value;
                }
                SettableBeanProperty valueProperty = property.a;
                if (valueProperty.m() >= 0) {
                    buffer.b(valueProperty, values[i]);
                    SettableBeanProperty typeProperty = property.d;
                    if (typeProperty != null && typeProperty.m() >= 0) {
                        // When the type-id property does not pass the String.class check, the id
                        // text goes through that property's own deserializer so it arrives in its
                        // declared type. Otherwise the raw string is passed.
                        if (!typeProperty.d.I(String.class)) {
                            TokenBuffer idBuffer = new TokenBuffer(parser, context);
                            idBuffer.f0(typeId);
                            i_2 deserializer = typeProperty.q();
                            TokenParser idTokens = idBuffer.s0(idBuffer.b);
                            idTokens.i0();
                            typeIdValue = deserializer.d(idTokens, context);
                        }
                        buffer.b(typeProperty, typeIdValue);
                    }
                }
            }
            Object result = creator.d(context, buffer);
            // Entries not handed to the creator are assigned now, after the object exists; they
            // hold null when nothing was read for them.
            for (int i = 0; i < length; i++) {
                SettableBeanProperty valueProperty = properties[i].a;
                if (valueProperty.m() < 0) {
                    valueProperty.y(result, values[i]);
                }
            }
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Runs once all fields of an already-built bean are read. For each external property it
     * resolves the missing half of a type-id/value pair and applies the value through
     * applyTypeIdProperty.
     */
    public void assignExternalTypeIds(JsonParser parser, DeserializationContext context, Object bean) {
        try {
            ExternalProperty[] properties = (ExternalProperty[]) this.second;
            int length = properties.length;
            for (int i = 0; i < length; i++) {
                String typeId = ((String[]) this.fourth)[i];
                TokenBuffer[] tokenBuffers = (TokenBuffer[]) this.fifth;
                if (typeId == null) {
                    TokenBuffer tokenBuffer = tokenBuffers[i];
                    if (tokenBuffer == null) {
                        continue;
                    }
                    // When the first buffered token passes the y.c(0).x check, the value is first
                    // offered to x6.f.a. A non-null result is set on the bean directly and no type
                    // id is needed.
                    if (tokenBuffer.y.c(0).x) {
                        TokenParser tokens = tokenBuffer.r0(parser);
                        tokens.i0();
                        SettableBeanProperty valueProperty = properties[i].a;
                        Object naturalValue = x6.f.a(tokens, valueProperty.d);
                        if (naturalValue != null) {
                            valueProperty.y(bean, naturalValue);
                            continue;
                        }
                        x6.f typeDeserializer = properties[i].b;
                        ClassInfo defaultImpl = ((TypeIdMember) typeDeserializer).d;
                        Annotation[] noAnnotations = com.fasterxml.jackson.databind.util.a_2.a;
                        // Without a default implementation class, a value with no type id fails
                        // with "Missing external type id property".
                        if ((defaultImpl == null ? null : defaultImpl.a) == null) {
                            Class beanClass = bean.getClass();
                            String propertyName = valueProperty.c.a;
                            Object[] formatArgs = {properties[i].c};
                            context.getClass();
                            String message = String.format("Missing external type id property '%s'", formatArgs);
                            JsonParser contextParser = context.g;
                            JsonMappingException exception = MismatchedInputException.from(contextParser, beanClass, message);
                            if (propertyName != null) {
                                exception.prependPath(new InvalidTypeId(beanClass, propertyName));
                            }
                            throw exception;
                        }
                        TypeIdMember typeIdMember = (TypeIdMember) typeDeserializer;
                        ClassInfo defaultType = typeIdMember.d;
                        Class defaultClass;
                        if (defaultType == null) {
                            defaultClass = null;
                        } else {
                            defaultClass = defaultType.a;
                        }
                        // If this check fails or no default class exists, typeId stays null and
                        // the value is still applied below with a null id.
                        if (defaultClass == null) {
                            typeId = null;
                        } else {
                            typeId = typeIdMember.a.c(null, defaultClass);
                        }
                    }
                } else if (tokenBuffers[i] == null) {
                    SettableBeanProperty valueProperty = properties[i].a;
                    Boolean required = valueProperty.a.a;
                    // A type id without a value fails only when the property is required or the
                    // strict feature is enabled.
                    if ((required != null && required.booleanValue()) || context.isEnabled(DeserializationFeature.FAIL_ON_MISSING_EXTERNAL_TYPE_ID_PROPERTY)) {
                        Class beanClass = bean.getClass();
                        String propertyName = valueProperty.c.a;
                        Object[] formatArgs = {propertyName, properties[i].c};
                        context.getClass();
                        String message = String.format("Missing property '%s' for external type id '%s'", formatArgs);
                        JsonParser contextParser = context.g;
                        JsonMappingException exception = MismatchedInputException.from(contextParser, beanClass, message);
                        if (propertyName != null) {
                            exception.prependPath(new InvalidTypeId(beanClass, propertyName));
                        }
                        throw exception;
                    }
                    return;
                }
                applyTypeIdProperty(parser, context, bean, i, typeId);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The overlay's own drawing comes first, then a full-view fill with the paint, then the
     * drawable. The fill is skipped while the paint's alpha is 0, which is the constructor's
     * default.
     */
    public void drawOnCanvas(Canvas canvas) {
        Paint paint = (Paint) this.third;
        View view = (ViewGroup) this.second;
        AnimatableView animatableView = (AnimatableView) this.fourth;
        boolean unbounded = animatableView == null || animatableView.limit == Float.MAX_VALUE;
        ViewGroup viewGroup = (ViewGroup) this.first;
        if (!unbounded) {
            ((Overlay) viewGroup).drawOverlays(canvas);
            if (Color.alpha(paint.getColor()) != 0) {
                canvas.drawRect(0.0f, 0.0f, view.getWidth(), view.getHeight(), paint);
            }
        } else {
            ((Overlay) viewGroup).drawOverlays(canvas);
            if (Color.alpha(paint.getColor()) != 0) {
                canvas.drawRect(0.0f, 0.0f, view.getWidth(), view.getHeight(), paint);
            }
        }
        // The drawable is drawn only when both it and a position exist.
        Drawable drawable = (Drawable) this.fifth;
        if (drawable != null && ((AnimatableView) this.fourth) != null) {
            Rect bounds = drawable.getBounds();
            // Centers the drawable's bounds on the position. At position (100, 50) with 40x20
            // bounds, the canvas shifts by (80, 40).
            float offsetX = ((AnimatableView) this.fourth).x - bounds.width() / 2.0f;
            float offsetY = ((AnimatableView) this.fourth).y - bounds.height() / 2.0f;
            canvas.translate(offsetX, offsetY);
            ((Drawable) this.fifth).draw(canvas);
            // Undoes the shift so drawing that follows is not displaced.
            canvas.translate(-offsetX, -offsetY);
        }
    }

    @Override
    public Object get() {
        // Each call pulls fresh values from all five sources and builds a new RequestDispatcher.
        // Nothing is cached, so provider scoping decides sharing.
        Executor executor = (Executor) ((Provider) this.first).get();
        ConfigStore configStore = (ConfigStore) ((Provider) this.second).get();
        Object holder = ((TypedArrayHelper) this.third).get();
        PreDrawListener firstListener = (PreDrawListener) ((Provider) this.fourth).get();
        PreDrawListener secondListener = (PreDrawListener) ((Provider) this.fifth).get();
        return new RequestDispatcher(executor, configStore, holder, firstListener, secondListener);
    }

    public void doGet() {
        // Goes through setMethod's checks; GET with a null body is always accepted there.
        setMethod("GET", null);
    }

    /**
     * Returns a copy so callers cannot change the stored position. It returns null when no
     * position is set.
     */
    public AnimatableView getPosition() {
        AnimatableView animatableView = (AnimatableView) this.fourth;
        if (animatableView == null) {
            return null;
        }
        AnimatableView copy = new AnimatableView(animatableView);
        // The Float.MAX_VALUE sentinel from setPosition is replaced in the copy by the bound
        // p1_2.f computes from the position and view size. Callers therefore get a finite limit.
        if (copy.limit == Float.MAX_VALUE) {
            float x = copy.x;
            float y = copy.y;
            View view = (ViewGroup) this.second;
            copy.limit = p1_2.f(x, y, view.getWidth(), view.getHeight());
        }
        return copy;
    }

    /**
     * True only while the overlay reports active and the position is absent or carries the
     * Float.MAX_VALUE sentinel.
     */
    public boolean isAnimating() {
        if (((Overlay) ((ViewGroup) this.first)).isActive()) {
            AnimatableView animatableView = (AnimatableView) this.fourth;
            if (animatableView == null || animatableView.limit == Float.MAX_VALUE) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false when name is not mapped, leaving the field to normal handling. The third slot
     * maps a name to either one Integer index or a List of indexes that share that name.
     */
    public boolean readTypeIdProperty(JsonParser parser, Object bean, String name, DeserializationContext context) throws java.io.IOException {
        ExternalProperty[] properties = (ExternalProperty[]) this.second;
        TokenBuffer[] tokenBuffers = (TokenBuffer[]) this.fifth;
        String[] typeIds = (String[]) this.fourth;
        Object indexes = ((Map) this.third).get(name);
        if (indexes == null) {
            return false;
        }
        if (indexes instanceof List) {
            Iterator iterator = ((List) indexes).iterator();
            // A List entry must hold at least one index, since next() is called without a check.
            // Only the first index decides whether name is the type-id property.
            Integer firstIndex = (Integer) iterator.next();
            if (name.equals(properties[firstIndex.intValue()].c)) {
                // The type id text is copied to every listed index, and skipChildren moves the
                // parser past any nested value.
                String text = parser.getText();
                parser.skipChildren();
                typeIds[firstIndex.intValue()] = text;
                while (iterator.hasNext()) {
                    typeIds[((Integer) iterator.next()).intValue()] = text;
                }
            } else {
                // The value is buffered once and the same TokenBuffer is shared by every listed
                // index; nothing is applied immediately on this path.
                TokenBuffer tokenBuffer = new TokenBuffer(parser, context);
                tokenBuffer.t0(parser);
                tokenBuffers[firstIndex.intValue()] = tokenBuffer;
                while (iterator.hasNext()) {
                    tokenBuffers[((Integer) iterator.next()).intValue()] = tokenBuffer;
                }
            }
        } else {
            int index = (Integer) indexes;
            if (name.equals(properties[index].c)) {
                typeIds[index] = parser.getText();
                parser.skipChildren();
                // For a single index, a pair completed by this field is applied at once. Both
                // slots are then cleared so assignExternalTypeIds does not apply it again.
                if (bean != null && tokenBuffers[index] != null) {
                    String typeId = typeIds[index];
                    typeIds[index] = null;
                    applyTypeIdProperty(parser, context, bean, index, typeId);
                    tokenBuffers[index] = null;
                }
            } else {
                TokenBuffer tokenBuffer = new TokenBuffer(parser, context);
                tokenBuffer.t0(parser);
                tokenBuffers[index] = tokenBuffer;
                // The same immediate apply happens when the value arrives after its type id.
                if (bean != null && typeIds[index] != null) {
                    String typeId = typeIds[index];
                    typeIds[index] = null;
                    applyTypeIdProperty(parser, context, bean, index, typeId);
                    tokenBuffers[index] = null;
                }
            }
        }
        return true;
    }

    /**
     * The text is read once and offered to every mapped index. tryAssignProperty ignores indexes
     * whose type-id name differs.
     */
    public void readAndAssignProperty(JsonParser parser, Object bean, String name, DeserializationContext context) throws java.io.IOException {
        Object indexes = ((Map) this.third).get(name);
        if (indexes != null) {
            String text = parser.getText();
            if (indexes instanceof List) {
                Iterator iterator = ((List) indexes).iterator();
                while (iterator.hasNext()) {
                    tryAssignProperty(parser, context, name, bean, text, ((Integer) iterator.next()).intValue());
                }
            } else {
                int index = ((Integer) indexes).intValue();
                tryAssignProperty(parser, context, name, bean, text, index);
            }
        }
    }

    /**
     * Invalid combinations are only logged and leave the previous method and body in place. A null
     * method, an empty method, a body on a method HttpMethod.permitsRequestBody refuses (such as
     * GET), or a missing body for POST, PUT, PATCH, PROPPATCH or REPORT are all rejected.
     */
    public void setMethod(String method, RequestBody body) {
        if (method == null) {
            CrashLogger.error("method == null");
            return;
        }
        if (method.length() == 0) {
            Logs.warn("method.length() == 0");
        } else {
            if (body != null && !HttpMethod.permitsRequestBody(method)) {
                Logs.warn(StringUtils.concat("method ", method, " must not have a request body."));
                return;
            }
            // For example, ("DELETE", null) passes both checks and is stored, while ("PUT", null)
            // is rejected here.
            if (body == null && (method.equals("POST") || method.equals("PUT") || method.equals("PATCH") || method.equals("PROPPATCH") || method.equals("REPORT"))) {
                Logs.warn(StringUtils.concat("method ", method, " must have a request body."));
                return;
            } else {
                this.second = method;
                this.fourth = body;
                return;
            }
        }
    }

    /**
     * Appends to the PathBuilder created by the int constructor for kind 7.
     */
    public void setPath(String path) {
        ((PathBuilder) this.third).append(path);
    }

    /**
     * invalidate() schedules a redraw so drawOnCanvas picks up the new drawable.
     */
    public void setDrawable(Drawable drawable) {
        this.fifth = drawable;
        ((ViewGroup) this.second).invalidate();
    }

    /**
     * A color with alpha 0 makes drawOnCanvas skip the full-view fill.
     */
    public void setColor2(int color) {
        ((Paint) this.third).setColor(color);
        ((ViewGroup) this.second).invalidate();
    }

    @Override
    public String toString() {
        // Only kind 2 has its own text. It lists authority, package, query and each certificate
        // set, with every certificate encoded as DEFAULT Base64. All other kinds fall back to
        // Object.toString.
        switch (this.kind) {
            case 2: {
                List certificates = (List) this.fourth;
                StringBuilder builder = new StringBuilder();
                builder.append("FontRequest {mProviderAuthority: " + ((String) this.second) + ", mProviderPackage: " + ((String) this.third) + ", mQuery: " + ((String) this.first) + ", mCertificates:");
                for (int i = 0; i < certificates.size(); i++) {
                    builder.append(" [");
                    List certificateSet = (List) certificates.get(i);
                    for (int j = 0; j < certificateSet.size(); j++) {
                        builder.append(" \"");
                        builder.append(Base64.encodeToString((byte[]) certificateSet.get(j), 0));
                        builder.append("\"");
                    }
                    builder.append(" ]");
                }
                builder.append("}");
                builder.append("mCertificatesArray: 0");
                return builder.toString();
            }
            default:
                return super.toString();
        }
    }

    /**
     * A null position clears the stored one. The first non-null position is copied so the caller's
     * object is not shared, and later ones update that copy in place. The view is invalidated in
     * every case.
     */
    public void setPosition(AnimatableView position) {
        View view = (ViewGroup) this.second;
        if (position == null) {
            this.fourth = null;
        } else {
            AnimatableView current = (AnimatableView) this.fourth;
            if (current == null) {
                this.fourth = new AnimatableView(position);
            } else {
                float x = position.x;
                float y = position.y;
                float limit = position.limit;
                current.x = x;
                current.y = y;
                current.limit = limit;
            }
            // The 0.0001 tolerance absorbs float rounding. A limit of 99.99995 against a bound of
            // 100 gives 100.00005 >= 100, so the limit becomes the Float.MAX_VALUE sentinel that
            // isAnimating, drawOnCanvas and getPosition read as unbounded.
            if (position.limit + 0.0001f >= p1_2.f(position.x, position.y, view.getWidth(), view.getHeight())) {
                ((AnimatableView) this.fourth).limit = Float.MAX_VALUE;
            }
        }
        view.invalidate();
    }

    /**
     * ws: and wss: prefixes are matched case-insensitively and rewritten to http: and https:,
     * because HttpUrl.get accepts only HTTP schemes. For example "WSS:rest" becomes "https:rest",
     * with the remainder unchanged.
     */
    public void setUrl(String url) {
        String httpUrl;
        if (url.regionMatches(true, 0, "ws:", 0, 3)) {
            httpUrl = "http:".concat(url.substring(3));
        } else if (url.regionMatches(true, 0, "wss:", 0, 4)) {
            httpUrl = "https:".concat(url.substring(4));
        } else {
            httpUrl = url;
        }
        this.first = HttpUrl.get(httpUrl);
    }

    public HttpRequest(int kind) {
        this.kind = kind;
        switch (kind) {
            // Kind 7 starts as a GET with an empty map and a fresh PathBuilder. Every other kind
            // gets null first three slots, a new Object in the fourth and an ActionHandler built
            // with this instance.
            case 7:
                this.fifth = Collections.EMPTY_MAP;
                this.second = "GET";
                this.third = new PathBuilder(2);
                break;
            default:
                this.first = null;
                this.second = null;
                this.third = null;
                this.fourth = new Object();
                this.fifth = new ActionHandler(1, this);
                break;
        }
    }

    /**
     * Slot order matches the order get() reads them and passes them to RequestDispatcher.
     */
    public HttpRequest(Provider executorProvider, Provider configProvider, TypedArrayHelper holderProvider, Provider firstListenerProvider, Provider secondListenerProvider) {
        this.kind = 3;
        this.first = executorProvider;
        this.second = configProvider;
        this.third = holderProvider;
        this.fourth = firstListenerProvider;
        this.fifth = secondListenerProvider;
    }

    /**
     * Sets kind 7 but fills no slots, so method and PathBuilder stay null, unlike the int
     * constructor with 7.
     */
    public HttpRequest(boolean unused) {
        this.kind = 7;
    }

    /**
     * Stores the MotionLayout with two empty lists in the second and fifth slots.
     */
    public HttpRequest(MotionLayout motionLayout) {
        this.kind = 6;
        this.second = new ArrayList<>();
        this.fifth = new ArrayList<>();
        this.first = motionLayout;
    }

    /**
     * Holds the shared configuration only; the per-parse type-id and buffer arrays stay null. Use
     * the copy constructor before reading properties, since those methods index into both arrays.
     */
    public HttpRequest(ClassInfo beanType, ExternalProperty[] properties, Map indexesByName) {
        this.kind = 4;
        this.first = beanType;
        this.second = properties;
        this.third = indexesByName;
        this.fourth = null;
        this.fifth = null;
    }

    /**
     * getClass() rejects a null authority, package or certificate list; query is not checked. The
     * fifth slot joins the three strings with "-", so "a", "b", "q" gives "a-b-q".
     */
    public HttpRequest(String providerAuthority, String providerPackage, String query, List certificates) {
        this.kind = 2;
        providerAuthority.getClass();
        this.second = providerAuthority;
        providerPackage.getClass();
        this.third = providerPackage;
        this.first = query;
        certificates.getClass();
        this.fourth = certificates;
        this.fifth = providerAuthority + "-" + providerPackage + "-" + query;
    }

    /**
     * The overlay serves as both slots. setWillNotDraw(false) is needed because a ViewGroup
     * otherwise skips its own drawing, so drawOnCanvas would not run. The fill paint starts
     * anti-aliased with color 0, so no fill is drawn until setColor2 sets a visible color.
     */
    public HttpRequest(Overlay overlay) {
        this.kind = 1;
        this.first = (ViewGroup) overlay;
        View view = (View) overlay;
        this.second = (ViewGroup) view;
        view.setWillNotDraw(false);
        new Path();
        new Paint(7);
        Paint paint = new Paint(1);
        this.third = paint;
        paint.setColor(0);
    }

    /**
     * Shares the template's bean type, property array and name map by reference, but allocates new
     * arrays sized to the property count. Each parse therefore tracks its own type ids and
     * buffers.
     */
    public HttpRequest(HttpRequest other) {
        this.kind = 4;
        this.first = (ClassInfo) other.first;
        ExternalProperty[] properties = (ExternalProperty[]) other.second;
        this.second = properties;
        this.third = (Map) other.third;
        int length = properties.length;
        this.fourth = new String[length];
        this.fifth = new TokenBuffer[length];
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Under erasure the cast to T is unchecked, so the original throwable propagates as is.
        // The RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}

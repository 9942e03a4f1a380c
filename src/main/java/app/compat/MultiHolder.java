/*
 * A single class that plays one of several unrelated callback or holder roles, chosen by the
 * constructor used. Each constructor sets `kind` and fills `target` and `extra`, and the instance
 * methods cast those two fields to the types their role expects, so a method called on an instance
 * built for a different role fails with a ClassCastException. The roles are: a file lock taken by
 * acquireFidLock and released by unlock; a billing consume listener for the upgrade screen; a
 * swipe-list click adapter; a flow collector; a key=value list printed by toString; a child-view
 * search over c1_2 and f2_2; and a grouped-list appender. fromCursor is a separate static mapper
 * from a statement row to a Task2.
 */
package app.compat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.c1_2;
import androidx.recyclerview.widget.f2_2;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dallevia.data.room.PomodoroRoomDatabase_Impl;
import com.dallevia.settings.UpgradeActivity2;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import app.dispatch.SslErrorTask;
import app.dispatch2.MainHandlerManager;
import app.ui3.RequestKey;

import androidx.sqlite.SQLiteStatement;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import util.ListUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONException;
import org.json.JSONObject;

public final class MultiHolder implements OnCompleteListener, FlowCollector, SwipeItemClickListener, ConsumeResponseListener {
  // Selects which of the shared roles this instance plays.
  public final int kind;

  /**
   * The role's primary object, read through a cast by that role's method. Examples are the
   * Purchase for the billing role, the FileChannel for the lock role, and the token list for kind
   * 1.
   */
  public Object target;
  /**
   * The role's secondary object, also read through a cast. Examples are the FileLock for the lock
   * role, the f2_2 scratch object for the view search, and the group stack for addItem.
   */
  public Object extra;

  /**
   * Builds a Task2 from the statement's current row, finding each column by name. A column the
   * query did not select gives index -1, and its field keeps the Task2 default. Several columns
   * land in differently named fields (ORDER into score, ESTIMATE_POMO_NUM into durationSeconds,
   * TASK_STATE into breakMinutes, REMARK into extra, REMINDERS into remark). Keep this mapping in
   * step with whatever writes the rows.
   */
  public static app.model.Task2 fromCursor(SQLiteStatement _stmt) {
    final int _cursorIndexOfId = app.dbutil.StatementUtil.columnIndex(_stmt, "_id");
    final int _cursorIndexOfUUID = app.dbutil.StatementUtil.columnIndex(_stmt, "UUID");
    final int _cursorIndexOfCreatedDate = app.dbutil.StatementUtil.columnIndex(_stmt, "CREATED_DATE");
    final int _cursorIndexOfSync = app.dbutil.StatementUtil.columnIndex(_stmt, "SYNC");
    final int _cursorIndexOfName = app.dbutil.StatementUtil.columnIndex(_stmt, "NAME");
    final int _cursorIndexOfOrder = app.dbutil.StatementUtil.columnIndex(_stmt, "ORDER");
    final int _cursorIndexOfState = app.dbutil.StatementUtil.columnIndex(_stmt, "STATE");
    final int _cursorIndexOfActualPomoNum = app.dbutil.StatementUtil.columnIndex(_stmt, "ACTUAL_POMO_NUM");
    final int _cursorIndexOfDeadLine = app.dbutil.StatementUtil.columnIndex(_stmt, "DEAD_LINE");
    final int _cursorIndexOfCompletedTime = app.dbutil.StatementUtil.columnIndex(_stmt, "COMPLETED_TIME");
    final int _cursorIndexOfEstimatePomoNum = app.dbutil.StatementUtil.columnIndex(_stmt, "ESTIMATE_POMO_NUM");
    final int _cursorIndexOfHasSubTask = app.dbutil.StatementUtil.columnIndex(_stmt, "HAS_SUB_TASK");
    final int _cursorIndexOfIsFinished = app.dbutil.StatementUtil.columnIndex(_stmt, "IS_FINISHED");
    final int _cursorIndexOfIsDeleted = app.dbutil.StatementUtil.columnIndex(_stmt, "IS_DELETED");
    final int _cursorIndexOfProjectId = app.dbutil.StatementUtil.columnIndex(_stmt, "PROJECT_ID");
    final int _cursorIndexOfRemark = app.dbutil.StatementUtil.columnIndex(_stmt, "REMARK");
    final int _cursorIndexOfReminderDate = app.dbutil.StatementUtil.columnIndex(_stmt, "REMINDER_DATE");
    final int _cursorIndexOfRCycle = app.dbutil.StatementUtil.columnIndex(_stmt, "R_CYCLE");
    final int _cursorIndexOfRFirstDeadLine = app.dbutil.StatementUtil.columnIndex(_stmt, "R_FIRST_DEAD_LINE");
    final int _cursorIndexOfRUnit = app.dbutil.StatementUtil.columnIndex(_stmt, "R_UNIT");
    final int _cursorIndexOfRValue = app.dbutil.StatementUtil.columnIndex(_stmt, "R_VALUE");
    final int _cursorIndexOfTaskPriority = app.dbutil.StatementUtil.columnIndex(_stmt, "TASK_PRIORITY");
    final int _cursorIndexOfScheduleBeginTime = app.dbutil.StatementUtil.columnIndex(_stmt, "SCHEDULE_BEGIN_TIME");
    final int _cursorIndexOfScheduleEndTime = app.dbutil.StatementUtil.columnIndex(_stmt, "SCHEDULE_END_TIME");
    final int _cursorIndexOfTaskState = app.dbutil.StatementUtil.columnIndex(_stmt, "TASK_STATE");
    final int _cursorIndexOfParentRepeatTask = app.dbutil.StatementUtil.columnIndex(_stmt, "PARENT_REPEAT_TASK");
    final int _cursorIndexOfRepeatStartDate = app.dbutil.StatementUtil.columnIndex(_stmt, "REPEAT_START_DATE");
    final int _cursorIndexOfAttachment = app.dbutil.StatementUtil.columnIndex(_stmt, "ATTACHMENT");
    final int _cursorIndexOfPomodoroLength = app.dbutil.StatementUtil.columnIndex(_stmt, "POMODORO_LENGTH");
    final int _cursorIndexOfTags = app.dbutil.StatementUtil.columnIndex(_stmt, "TAGS");
    final int _cursorIndexOfIsSubtasksOpen = app.dbutil.StatementUtil.columnIndex(_stmt, "IS_SUBTASKS_OPEN");
    final int _cursorIndexOfRepeatEndDate = app.dbutil.StatementUtil.columnIndex(_stmt, "REPEAT_END_DATE");
    final int _cursorIndexOfReminders = app.dbutil.StatementUtil.columnIndex(_stmt, "REMINDERS");
    final int _cursorIndexOfMyDayDate = app.dbutil.StatementUtil.columnIndex(_stmt, "MY_DAY_DATE");
    final app.model.Task2 _item;
    _item = new app.model.Task2();
    // id is boxed, so an SQL NULL stays null instead of becoming 0.
    if (_cursorIndexOfId != -1) {
      if (_stmt.isNull(_cursorIndexOfId)) {
        _item.id = null;
      } else {
        _item.id = _stmt.getLong(_cursorIndexOfId);
      }
    }
    if (_cursorIndexOfUUID != -1) {
      _item.uuid = _stmt.isNull(_cursorIndexOfUUID) ? null : _stmt.getText(_cursorIndexOfUUID);
    }
    if (_cursorIndexOfCreatedDate != -1) {
      final Long _tmp_1;
      if (_stmt.isNull(_cursorIndexOfCreatedDate)) {
        _tmp_1 = null;
      } else {
        _tmp_1 = _stmt.getLong(_cursorIndexOfCreatedDate);
      }
      // The long, or null for a NULL cell, goes through DateConverter, so that converter decides
      // what a NULL date becomes. Every date column below follows the same pattern.
      _item.createdDate = jc.DateConverter.toDate(_tmp_1);
    }
    if (_cursorIndexOfSync != -1) {
      // Booleans are stored as integers, and any non-zero value is true (0 gives false, 1 or 2
      // give true). There is no null check here, so a NULL cell yields whatever getLong returns
      // for it.
      _item.synced = ((int) _stmt.getLong(_cursorIndexOfSync)) != 0;
    }
    if (_cursorIndexOfName != -1) {
      _item.name = _stmt.isNull(_cursorIndexOfName) ? null : _stmt.getText(_cursorIndexOfName);
    }
    if (_cursorIndexOfOrder != -1) {
      // The ORDER column is read as a double into score, so fractional ordering values survive.
      _item.score = _stmt.getDouble(_cursorIndexOfOrder);
    }
    if (_cursorIndexOfState != -1) {
      _item.status = (int) (_stmt.getLong(_cursorIndexOfState));
    }
    if (_cursorIndexOfActualPomoNum != -1) {
      _item.pomodoroCount = (int) (_stmt.getLong(_cursorIndexOfActualPomoNum));
    }
    if (_cursorIndexOfDeadLine != -1) {
      final Long _tmp_2;
      if (_stmt.isNull(_cursorIndexOfDeadLine)) {
        _tmp_2 = null;
      } else {
        _tmp_2 = _stmt.getLong(_cursorIndexOfDeadLine);
      }
      _item.deadline = jc.DateConverter.toDate(_tmp_2);
    }
    if (_cursorIndexOfCompletedTime != -1) {
      final Long _tmp_3;
      if (_stmt.isNull(_cursorIndexOfCompletedTime)) {
        _tmp_3 = null;
      } else {
        _tmp_3 = _stmt.getLong(_cursorIndexOfCompletedTime);
      }
      _item.modifiedDate = jc.DateConverter.toDate(_tmp_3);
    }
    if (_cursorIndexOfEstimatePomoNum != -1) {
      // Unlike the boxed columns below, this one and the other plain int columns have no null
      // check.
      _item.durationSeconds = (int) (_stmt.getLong(_cursorIndexOfEstimatePomoNum));
    }
    if (_cursorIndexOfHasSubTask != -1) {
      _item.hasSubtasks = ((int) _stmt.getLong(_cursorIndexOfHasSubTask)) != 0;
    }
    if (_cursorIndexOfIsFinished != -1) {
      _item.completed = ((int) _stmt.getLong(_cursorIndexOfIsFinished)) != 0;
    }
    if (_cursorIndexOfIsDeleted != -1) {
      _item.hidden = ((int) _stmt.getLong(_cursorIndexOfIsDeleted)) != 0;
    }
    if (_cursorIndexOfProjectId != -1) {
      _item.projectId = _stmt.isNull(_cursorIndexOfProjectId) ? null : _stmt.getText(_cursorIndexOfProjectId);
    }
    if (_cursorIndexOfRemark != -1) {
      _item.extra = _stmt.isNull(_cursorIndexOfRemark) ? null : _stmt.getText(_cursorIndexOfRemark);
    }
    if (_cursorIndexOfReminderDate != -1) {
      final Long _tmp_4;
      if (_stmt.isNull(_cursorIndexOfReminderDate)) {
        _tmp_4 = null;
      } else {
        _tmp_4 = _stmt.getLong(_cursorIndexOfReminderDate);
      }
      _item.reminder = jc.DateConverter.toDate(_tmp_4);
    }
    if (_cursorIndexOfRCycle != -1) {
      _item.repeatType = (int) (_stmt.getLong(_cursorIndexOfRCycle));
    }
    if (_cursorIndexOfRFirstDeadLine != -1) {
      final Long _tmp_5;
      if (_stmt.isNull(_cursorIndexOfRFirstDeadLine)) {
        _tmp_5 = null;
      } else {
        _tmp_5 = _stmt.getLong(_cursorIndexOfRFirstDeadLine);
      }
      _item.dueDate = jc.DateConverter.toDate(_tmp_5);
    }
    if (_cursorIndexOfRUnit != -1) {
      // The R_UNIT and R_VALUE text columns go to summary and colorHex respectively.
      _item.summary = _stmt.isNull(_cursorIndexOfRUnit) ? null : _stmt.getText(_cursorIndexOfRUnit);
    }
    if (_cursorIndexOfRValue != -1) {
      _item.colorHex = _stmt.isNull(_cursorIndexOfRValue) ? null : _stmt.getText(_cursorIndexOfRValue);
    }
    if (_cursorIndexOfTaskPriority != -1) {
      // Priority is nullable: it stays null for a NULL cell, otherwise the long is narrowed to
      // int.
      final Integer _tmp_6;
      if (_stmt.isNull(_cursorIndexOfTaskPriority)) {
        _tmp_6 = null;
      } else {
        _tmp_6 = (int) (_stmt.getLong(_cursorIndexOfTaskPriority));
      }
      _item.priority = _tmp_6;
    }
    if (_cursorIndexOfScheduleBeginTime != -1) {
      final Long _tmp_7;
      if (_stmt.isNull(_cursorIndexOfScheduleBeginTime)) {
        _tmp_7 = null;
      } else {
        _tmp_7 = _stmt.getLong(_cursorIndexOfScheduleBeginTime);
      }
      _item.scheduleBeginTime = jc.DateConverter.toDate(_tmp_7);
    }
    if (_cursorIndexOfScheduleEndTime != -1) {
      final Long _tmp_8;
      if (_stmt.isNull(_cursorIndexOfScheduleEndTime)) {
        _tmp_8 = null;
      } else {
        _tmp_8 = _stmt.getLong(_cursorIndexOfScheduleEndTime);
      }
      _item.scheduleEndTime = jc.DateConverter.toDate(_tmp_8);
    }
    if (_cursorIndexOfTaskState != -1) {
      final Integer _tmp_9;
      if (_stmt.isNull(_cursorIndexOfTaskState)) {
        _tmp_9 = null;
      } else {
        _tmp_9 = (int) (_stmt.getLong(_cursorIndexOfTaskState));
      }
      _item.breakMinutes = _tmp_9;
    }
    if (_cursorIndexOfParentRepeatTask != -1) {
      _item.note = _stmt.isNull(_cursorIndexOfParentRepeatTask) ? null : _stmt.getText(_cursorIndexOfParentRepeatTask);
    }
    if (_cursorIndexOfRepeatStartDate != -1) {
      final Long _tmp_10;
      if (_stmt.isNull(_cursorIndexOfRepeatStartDate)) {
        _tmp_10 = null;
      } else {
        _tmp_10 = _stmt.getLong(_cursorIndexOfRepeatStartDate);
      }
      _item.repeatStartDate = jc.DateConverter.toDate(_tmp_10);
    }
    if (_cursorIndexOfAttachment != -1) {
      _item.attachment = _stmt.isNull(_cursorIndexOfAttachment) ? null : _stmt.getText(_cursorIndexOfAttachment);
    }
    if (_cursorIndexOfPomodoroLength != -1) {
      final Integer _tmp_11;
      if (_stmt.isNull(_cursorIndexOfPomodoroLength)) {
        _tmp_11 = null;
      } else {
        _tmp_11 = (int) (_stmt.getLong(_cursorIndexOfPomodoroLength));
      }
      _item.estimateMinutes = _tmp_11;
    }
    if (_cursorIndexOfTags != -1) {
      _item.memo = _stmt.isNull(_cursorIndexOfTags) ? null : _stmt.getText(_cursorIndexOfTags);
    }
    if (_cursorIndexOfIsSubtasksOpen != -1) {
      final Integer _tmp_12;
      if (_stmt.isNull(_cursorIndexOfIsSubtasksOpen)) {
        _tmp_12 = null;
      } else {
        _tmp_12 = (int) (_stmt.getLong(_cursorIndexOfIsSubtasksOpen));
      }
      // pinned is three-valued: NULL gives null, 0 gives false, and any other number gives true.
      if (_tmp_12 == null) {
        _item.pinned = null;
      } else {
        _item.pinned = _tmp_12 != 0;
      }
    }
    if (_cursorIndexOfRepeatEndDate != -1) {
      final Long _tmp_13;
      if (_stmt.isNull(_cursorIndexOfRepeatEndDate)) {
        _tmp_13 = null;
      } else {
        _tmp_13 = _stmt.getLong(_cursorIndexOfRepeatEndDate);
      }
      _item.repeatEndDate = jc.DateConverter.toDate(_tmp_13);
    }
    if (_cursorIndexOfReminders != -1) {
      _item.remark = _stmt.isNull(_cursorIndexOfReminders) ? null : _stmt.getText(_cursorIndexOfReminders);
    }
    if (_cursorIndexOfMyDayDate != -1) {
      final Long _tmp_14;
      if (_stmt.isNull(_cursorIndexOfMyDayDate)) {
        _tmp_14 = null;
      } else {
        _tmp_14 = _stmt.getLong(_cursorIndexOfMyDayDate);
      }
      _item.remindOn = jc.DateConverter.toDate(_tmp_14);
    }
    return _item;
  }

  /**
   * Kind 8, with both target and extra left null.
   */
  public MultiHolder() {
    this.kind = 8;
  }

  /**
   * General form used by acquireFidLock (kind 4) and by roles whose target and extra are supplied
   * directly, such as the click, flow and completion callbacks.
   */
  public MultiHolder(final Object target, final int kind, final Object extra) {
    this.kind = kind;
    this.target = target;
    this.extra = extra;
  }

  /**
   * Kind 2 pairs the c1_2 with a fresh f2_2 that findChildView and isFullyVisible reuse as scratch
   * space. Its `a` starts at 0 and is overwritten before every check.
   */
  public MultiHolder(final c1_2 callback) {
    this.kind = 2;
    this.target = callback;
    final f2_2 flags = new f2_2();
    flags.a = 0;
    this.extra = flags;
  }

  /**
   * Kind 9 keeps the manager in extra and leaves target null.
   */
  public MultiHolder(final MainHandlerManager obj) {
    this.kind = 9;
    this.extra = obj;
  }

  /**
   * Kind 1 keeps the described object in extra. It starts target as an empty list of "key=value"
   * strings, which appendParam fills and toString prints.
   */
  public MultiHolder(Object obj) {
    this.kind = 1;
    this.extra = obj;
    this.target = new ArrayList();
  }

  /**
   * The activity goes into extra and the purchase into target, the arrangement onConsumeResponse
   * casts back.
   */
  public MultiHolder(final UpgradeActivity2 pUpgradeActivity2, final Purchase pPurchaseResult) {
    this.kind = 3;
    this.extra = pUpgradeActivity2;
    this.target = pPurchaseResult;
  }

  /**
   * Kind 0 keeps the database in target and a new EntityInsertAdapter(7) in extra.
   */
  public MultiHolder(final PomodoroRoomDatabase_Impl db) {
    this.kind = 0;
    this.target = db;
    this.extra = new EntityInsertAdapter(7);
  }

  /**
   * Kind 10 starts extra as an empty group stack. target is the collection that receives top-level
   * items in addItem.
   */
  public MultiHolder(final Class cls, final Collection collection) {
    this.kind = 10;
    this.extra = new ArrayList<>();
    this.target = collection;
  }

  /**
   * Opens or creates "generatefid.lock" in the app files directory and blocks in FileChannel.lock
   * until it holds an exclusive lock. On success it returns a kind-4 holder (channel in target,
   * lock in extra), which must later be passed to unlock. On IOException,
   * OverlappingFileLockException (the lock is already held within this process) or Error, it
   * returns null, so callers must handle null.
   */
  public static MultiHolder acquireFidLock(final Context context) {
    FileChannel fileChannel = null;
    FileLock lock = null;
    try {
      final File file = new File(context.getFilesDir(), "generatefid.lock");
      final RandomAccessFile randomAccessFile = new RandomAccessFile(file, "rw");
      fileChannel = randomAccessFile.getChannel();
      lock = fileChannel.lock();
      return new MultiHolder(fileChannel, 4, lock);
    } catch (final IOException e) {
      // Do nothing.
    } catch (final OverlappingFileLockException e) {
      // Do nothing.
    } catch (final Error e2) {
      // Do nothing.
    }
    // Reached only on the failure path. Both the lock and the channel are null-checked because the
    // exception can occur before either exists.
    if (lock != null) {
      try {
        lock.release();
      } catch (final IOException e3) {
        // Do nothing.
      }
    }
    if (fileChannel != null) {
      try {
        fileChannel.close();
      } catch (final IOException e4) {
        // Do nothing.
      }
    }
    return null;
  }

  @Override
  public void onItemClick(final View view, final int i) {
    // The clicked position counts header rows, so the header count is subtracted to get a data
    // position. For example, 2 headers and a tap at 5 give 3. Taps on headers give a negative
    // value and are dropped.
    final int headerItemCount = i - ((SwipeMenuRecyclerView) target).getHeaderItemCount();
    if (headerItemCount >= 0) {
      ((SwipeItemClickListener) extra).onItemClick(view, headerItemCount);
    }
  }

  @Override
  public Object emit(final Object key, final Continuation continuation) {
    final RequestKey requestKey = (RequestKey) extra;
    final app.work.ConstraintsListener controller = (app.work.ConstraintsListener) target;
    controller.onStateChanged(requestKey, (app.work.ConstraintsResult) key);
    return Unit.INSTANCE;
  }

  /**
   * Passes the outcome to the callback as a JSON object with keys success, random (the string held
   * in extra), code and status. If building the object throws JSONException, the callback is not
   * invoked.
   */
  public void sendResult(final boolean success, final JSONObject code, final String status) {
    try {
      ((app.ui5.ResultCallback) target).onResult(
          new JSONObject().put("success", success).put("random", (String) extra).put("code", code)
                  .put("status", status));
    } catch (final JSONException jSONException) {
      // Do nothing.
    }
  }

  @Override
  public void onComplete(final Task task) {
    final app.installations.InstallationIdManager installations = (app.installations.InstallationIdManager) target;
    final app.listeners.InstallationListener listener = (app.listeners.InstallationListener) extra;
    synchronized (installations.lock) {
      installations.listeners.remove(listener);
    }
  }

  /**
   * While the group stack in extra is empty, the item goes into the top-level collection.
   * Otherwise it is appended to the children of the group that ListUtils.getFromEnd(flatItems, 1)
   * picks from the end of the stack.
   */
  public void addItem(final Object mSubItems) {
    final ArrayList flatItems = (ArrayList) extra;
    if (flatItems.isEmpty()) {
      ((Collection) target).add(mSubItems);
    } else {
      ((app.items.ItemGroup) ListUtils.getFromEnd(flatItems, 1)).children.add(mSubItems);
    }
  }

  /**
   * The arguments are value first, then key. For example, appendParam(5, "size") adds "size=5". A
   * null value is written as "null" by String.valueOf.
   */
  public void appendParam(final Object val, final String key) {
    final String keyValuePair = ListUtils.concat(key, "=", String.valueOf(val));
    ((ArrayList) target).add(keyValuePair);
  }

  /**
   * Walks children from index toward last, excluding last, stepping +1 or -1: index 0 and last 3
   * visit 0, 1, 2, while 3 and 0 visit 3, 2, 1. Equal indices visit none and return null. A child
   * passing the direction1 test is returned at once. Otherwise the last child passing direction2
   * is returned, or null. A zero flag skips that test.
   */
  public View findChildView(final int index, final int last, final int direction1, final int direction2) {
    final f2_2 helper = (f2_2) extra;
    final c1_2 callback = (c1_2) target;
    final int parentStart = callback.d();
    final int parentEnd = callback.c();
    final int i = (last > index) ? 1 : -1;
    View startedSubChild = null;
    for (int idx = index; idx != last; idx += i) {
      View child;
      switch (callback.a) {
        case 0:
          child = callback.b.getChildAt(idx);
          break;
        default:
          child = callback.b.getChildAt(idx);
          break;
      }
      final int childStart = callback.b(child);
      final int childEnd = callback.a(child);
      // The parent and child bounds must be written into the helper before helper.a() runs,
      // because that check reads them.
      helper.b = parentStart;
      helper.c = parentEnd;
      helper.d = childStart;
      helper.e = childEnd;

      if (direction1 != 0) {
        helper.a = direction1;
        if (helper.a()) {
          return child;
        }
      }

      if (direction2 != 0) {
        helper.a = direction2;
        if (helper.a()) {
          // Matches keep overwriting this variable, so the last match in walk order wins. For
          // example, if children 1 and 2 pass only direction2, child 2 is returned.
          startedSubChild = child;
        }
      }
    }
    return startedSubChild;
  }

  /**
   * Uses the same bound loading as findChildView but with a fixed flag value. It overwrites the
   * shared helper's `a`, which findChildView sets again before each of its own tests.
   */
  public boolean isFullyVisible(final View view) {
    final f2_2 helper = (f2_2) extra;
    final c1_2 callback = (c1_2) target;
    final int parentStart = callback.d();
    final int parentEnd = callback.c();
    final int childStart = callback.b(view);
    final int childEnd = callback.a(view);
    helper.b = parentStart;
    helper.c = parentEnd;
    helper.d = childStart;
    helper.e = childEnd;
    // Child start and end must both lie within the parent's start and end.
    helper.a = 24579;
    return helper.a();
  }

  @Override
  public void onConsumeResponse(final BillingResult result, final String str) {
    final Purchase purchase = (Purchase) target;
    final UpgradeActivity2 activity = (UpgradeActivity2) extra;
    if (result.getResponseCode() == 0) {
      for (int i = 0; i < purchase.getProducts().size(); i++) {
        final String productId = (String) purchase.getProducts().get(i);
        // The fixed event is logged once per product, not once per purchase, and only when the
        // activity was opened from the premium prompt.
        if (activity.fromPremiumPrompt) {
          final FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(
              activity);
          firebaseAnalytics.logEvent("高级版提示购买", null);
        }
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new SslErrorTask(activity, str, productId, 2));
      }
      return;
    }
    // On failure the message is shown and the purchase buttons are enabled again.
    activity.showMessage("Purchase Failed, error message:" + result.getDebugMessage());
    activity.setButtonsEnabled(true);
  }

  /**
   * Valid only on the kind-4 holder returned by acquireFidLock. It releases the lock, then closes
   * the channel, and swallows IOException.
   */
  public void unlock() {
    try {
      ((FileLock) extra).release();
      ((FileChannel) target).close();
    } catch (final IOException e) {
      // Do nothing.
    }
  }

  @Override
  public String toString() {
    // Only kind 1 has a custom format: extra's simple class name followed by the tokens. For
    // example, an extra of class Foo with tokens "a=1" and "b=2" gives "Foo{a=1, b=2}", and an
    // empty list gives "Foo{}". Every other kind falls back to Object.toString.
    switch (kind) {
      case 1: {
        final StringBuilder sb = new StringBuilder(100);
        sb.append(extra.getClass().getSimpleName()).append('{');
        final ArrayList<String> keyTokens = (ArrayList) target;
        for (int i = 0, size = keyTokens.size(); i < size; i++) {
          sb.append(keyTokens.get(i));
          // The separator goes only between entries, so there is no trailing ", " before the
          // closing brace.
          if (i < size - 1) {
            sb.append(", ");
          }
        }
        return sb.append('}').toString();
      }
      default:
        return super.toString();
    }
  }
}

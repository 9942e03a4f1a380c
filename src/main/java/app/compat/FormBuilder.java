/*
 * Bundles several unrelated helper roles in one class; which constructor built an instance decides
 * what the untyped fields store and holder hold, and kind picks branches inside some methods. One
 * role collects name/value pairs in two parallel lists and turns them into an OkHttp form body.
 * Another keeps an ordered key list beside a map of per-key lists and filters their entries by
 * class. Other roles run blocking Room queries, forward fragment lifecycle events to a parent,
 * discover transport backend factories from service metadata, merge ViewPager child insets, and
 * act as OkHttp, wheel picker and dialog callbacks. Each method casts the fields to its own role's
 * types, so it must only be called on an instance built for that role, or the cast throws
 * ClassCastException.
 */
package app.compat;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.BaseBundle;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.g0_2;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.viewpager.widget.ViewPager;

import app.UserSession;
import app.async.DailyTask;
import app.async.TaskRunnable;
import app.focus.DailyGoalManager;
import app.focus.ItemClickCallback;
import app.focus.TaskSelectorDialog;
import app.model.GroupEntity;
import app.model.Subtask;
import app.model.Task2;
import app.support.DateScreenUtils;
import app.support.PrefixedEditor;
import app.support.TaskStatistics;
import app.ui.MultiTypeAdapter;
import app.ui.WheelPickerHolder2;

import com.aigestudio.wheelpicker.WheelPicker;
import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;
import com.dallevia.common.BaseApplication;
import com.dallevia.data.room.PomodoroRoomDatabase;
import com.dallevia.data.room.PomodoroRoomDatabase_Impl;
import com.dallevia.forest.ForestTaskActivity;
import com.dallevia.group.GroupActivity;
import com.dallevia.newtask.NewTaskActivity;
import com.dallevia.pomodoro.R;
import com.dallevia.project.completed.PomodoroInfoActivity;

import jc.DateConverter;

import javax.inject.Provider;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements several callback interfaces so one instance can be handed to any of those APIs; only
 * the callbacks that match the constructor used find the field types they cast to.
 */
public final class FormBuilder implements WheelPicker.OnItemSelectedListener, OnApplyWindowInsetsListener, Callback, Provider, s5.l_2, ItemClickCallback {

   /**
    * Read after construction only by onResponse and onFailure, which treat 7 as the task-activity
    * case and every other value as the group-activity case; the first constructor also branches on
    * 12.
    */
   public final int kind;
   /**
    * Final, but its runtime type varies by role: a key or name list, a Room database, a listener
    * list, a Rect, a Context, a dialog, a provider or a picker holder.
    */
   public final Object store;
   /**
    * Not final because findBackendFactory replaces an initial null with the discovered backend map
    * on its first call.
    */
   public Object holder;

   /**
    * Kind 12 creates two parallel lists for add and build; any other kind pairs the key list with
    * a HashMap for getValuesFor and collectMatching.
    */
   public FormBuilder(int kind) {
      this.kind = kind;
      switch(kind) {
      case 12:
         this.store = new ArrayList();
         this.holder = new ArrayList();
         break;
      default:
         this.store = new ArrayList();
         this.holder = new HashMap();
      }

   }

   /**
    * Takes holder before kind and store, unlike the four-argument overload, so argument order
    * matters when choosing between them.
    */
   public FormBuilder(Object holder, int kind, Object store) {
      this.kind = kind;
      this.holder = holder;
      this.store = store;
   }

   /**
    * The boolean is ignored; it only gives this overload a signature distinct from the
    * three-argument one.
    */
   public FormBuilder(int kind, Object store, Object holder, boolean marker) {
      this.kind = kind;
      this.store = store;
      this.holder = holder;
   }

   /**
    * Database role with kind 0: store is the Room database that queryProjects and
    * queryTasksByState run against.
    */
   public FormBuilder(PomodoroRoomDatabase_Impl database) {
      this.kind = 0;
      this.store = database;
      this.holder = new EntityInsertAdapter(5);
   }

   /**
    * Fragment dispatcher role: iterating a copy-on-write list walks a snapshot, so registrations
    * changing during a notify call do not disturb the loop.
    */
   public FormBuilder(g0_2 manager) {
      this.kind = 2;
      this.store = new CopyOnWriteArrayList();
      this.holder = manager;
   }

   /**
    * Starting holder at null marks the backend map as not yet loaded, which makes
    * findBackendFactory read the metadata on first use.
    */
   public FormBuilder(Context context) {
      this.kind = 6;
      this.holder = null;
      this.store = context;
   }

   /**
    * The Rect is reused as scratch space on every onApplyWindowInsets call instead of being
    * allocated each time.
    */
   public FormBuilder(ViewPager pager) {
      this.kind = 5;
      this.holder = pager;
      this.store = new Rect();
   }

   /**
    * One placeholder per state is appended, or exactly one when states is null, so the IN list is
    * never empty; for three states the query ends "IN (?,?,?) ORDER BY `ORDER`". IFNULL
    * substitutes the second bound parameter for a null PROJECT_STATE before the IN test. The query
    * runs read-only, outside a transaction, and blocks the calling thread.
    */
   public List queryProjects(int type, List states) {
      StringBuilder builder = new StringBuilder("SELECT * FROM PROJECT WHERE TYPE = ? AND IFNULL(PROJECT_STATE, ?) IN (");
      StringUtil.appendPlaceholders(builder, states == null?1:states.size());
      builder.append(") ORDER BY `ORDER`");
      return (List)DBUtil.performBlocking((PomodoroRoomDatabase_Impl)this.store, true, false, new ProjectQueryWithIds(builder.toString(), type, states));
   }

   /**
    * Registers the key on first request, with the contains check keeping the key list free of
    * duplicates, then lazily creates its list. The live list is returned, so entries the caller
    * adds appear in the map directly; synchronized keeps the key list and map consistent.
    */
   public synchronized List getValuesFor(String key) {
      if(!((ArrayList)this.store).contains(key)) {
         ((ArrayList)this.store).add(key);
      }

      List values = (List)((HashMap)this.holder).get(key);
      if(values == null) {
         values = new ArrayList();
         ((HashMap)this.holder).put(key, values);
      }

      return values;
   }

   /**
    * Walks keys in registration order, so results come grouped by key order, then by entry order
    * within each list. Keys that never got a list are skipped.
    */
   public synchronized ArrayList collectMatching(Class dataClass, Class resourceClass) {
      ArrayList result = new ArrayList();
      ArrayList keys = (ArrayList)this.store;
      int size = keys.size();

      for(int index = 0; index < size; ++index) {
         String key = (String)keys.get(index);
         List entries = (List)((HashMap)this.holder).get(key);
         if(entries != null) {
            Iterator iterator = entries.iterator();

            while(iterator.hasNext()) {
               a6.d_2 entry = (a6.d_2)iterator.next();
               boolean matches;
               // An entry matches when its a is dataClass or a supertype of it and its b is
               // resourceClass or a subtype; for example dataClass String, a CharSequence and
               // resourceClass Object match any b.
               if(entry.a.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(entry.b)) {
                  matches = true;
               } else {
                  matches = false;
               }

               // The contains check drops a b already collected under an earlier key or entry,
               // keeping the first occurrence's position.
               if(matches && !result.contains(entry.b)) {
                  result.add(entry.b);
               }
            }
         }
      }

      return result;
   }

   /**
    * Dismisses the dialog before opening NewTaskActivity in mode 1 from the activity held in the
    * adapter's items; the getClass call only forces a NullPointerException if that activity is
    * null.
    */
   @Override
   public void onClose() {
      ((TaskSelectorDialog)this.store).dismiss();
      PomodoroInfoActivity activity = (PomodoroInfoActivity)((MultiTypeAdapter)this.holder).items;
      activity.getClass();
      Intent intent = new Intent(activity, NewTaskActivity.class);
      intent.putExtra("mode", 1);
      activity.startActivity(intent);
   }

   /**
    * A null value is never stored and goes to td.n_2.j with a message instead, so the name and
    * value lists always stay the same length.
    */
   public void add(String name, String value) {
      if(value != null) {
         ((ArrayList)this.store).add(name);
         ((ArrayList)this.holder).add(value);
      } else {
         td.n_2.j("value == null");
      }

   }

   /**
    * Pairs index i of the name list with index i of the value list, relying on add keeping them
    * aligned; add("a","1") then add("b","2") yields fields a=1 and b=2 in that order.
    */
   public FormBody build() {
      FormBody.Builder builder = new FormBody.Builder();
      for(int index = 0; index < ((ArrayList)this.store).size(); ++index) {
         builder.add((String)((ArrayList)this.store).get(index), (String)((ArrayList)this.holder).get(index));
      }
      return builder.build();
   }

   /**
    * Forwards the event to the dispatcher reached through the parent v, with true, before looking
    * at this manager's own registrations; only the first registered element is examined, and a
    * non-null one leads to a0.h_2.c().
    */
   public void notifyFragmentStart(boolean onlyRecursive) {
      androidx.fragment.app.r_2 parent = ((g0_2)this.holder).v;
      if(parent != null) {
         parent.k().l.notifyFragmentStart(true);
      }

      Iterator iterator = ((CopyOnWriteArrayList)this.store).iterator();
      if(iterator.hasNext()) {
         if(iterator.next() == null) {
            if(onlyRecursive) {
               throw null;
            }
            throw null;
         }
         a0.h_2.c();
      }

   }

   /**
    * Reading manager.t through getClass forces a NullPointerException when it is null, before any
    * forwarding happens.
    */
   public void notifyFragmentResume(boolean onlyRecursive) {
      g0_2 manager = (g0_2)this.holder;
      manager.t.getClass();
      androidx.fragment.app.r_2 parent = manager.v;
      if(parent != null) {
         parent.k().l.notifyFragmentResume(true);
      }

      Iterator iterator = ((CopyOnWriteArrayList)this.store).iterator();
      if(iterator.hasNext()) {
         if(iterator.next() == null) {
            if(onlyRecursive) {
               throw null;
            }
            throw null;
         }
         a0.h_2.c();
      }

   }

   /**
    * Same parent-first order as notifyFragmentStart, for the pause event.
    */
   public void notifyFragmentPause(boolean onlyRecursive) {
      androidx.fragment.app.r_2 parent = ((g0_2)this.holder).v;
      if(parent != null) {
         parent.k().l.notifyFragmentPause(true);
      }

      Iterator iterator = ((CopyOnWriteArrayList)this.store).iterator();
      if(iterator.hasNext()) {
         if(iterator.next() == null) {
            if(onlyRecursive) {
               throw null;
            }
            throw null;
         }
         a0.h_2.c();
      }

   }

   /**
    * Same parent-first order as notifyFragmentStart, for the stop event.
    */
   public void notifyFragmentStop(boolean onlyRecursive) {
      androidx.fragment.app.r_2 parent = ((g0_2)this.holder).v;
      if(parent != null) {
         parent.k().l.notifyFragmentStop(true);
      }

      Iterator iterator = ((CopyOnWriteArrayList)this.store).iterator();
      if(iterator.hasNext()) {
         if(iterator.next() == null) {
            if(onlyRecursive) {
               throw null;
            }
            throw null;
         }
         a0.h_2.c();
      }

   }

   /**
    * Builds a new p7.g_2 on every call: the store provider is resolved right away and cast to
    * p7.i_2, while the holder provider is passed on unresolved.
    */
   @Override
   public Object get() {
      DailyGoalManager goalManager = new DailyGoalManager(1);
      q5.c_2 decorator = new q5.c_2(1);
      Object config = ((Provider)this.store).get();
      Provider provider = (Provider)this.holder;
      p7.i_2 scheduler = (p7.i_2)config;
      return new p7.g_2(goalManager, decorator, p7.a_2.f, scheduler, provider);
   }

   @Override
   public void onResponse(Call call, Response response) throws IOException {
      // OkHttp invokes this on its own callback thread, so kind 7 reads the body there and hands
      // the text to the activity's UI thread through TaskRunnable.
      switch(this.kind) {
      case 7:
         String result = response.body().string();
         ((ForestTaskActivity)this.holder).runOnUiThread(new TaskRunnable(this, 0, result));
         break;
      default:
         String body = response.body().string();
         GroupActivity activity = (GroupActivity)this.holder;
         String tag = activity.tag;

         try {
            JSONObject object = new JSONObject(body);
            // Each status value is tested separately: 0 means success, -1 and -2 pick the two tip
            // messages, and any other value changes nothing. A body that is not JSON or lacks
            // status ends in the JSONException handler.
            if(object.getInt("status") == 0) {
               TaskStatistics statistics = TaskStatistics.getInstance();
               String groupId = (String)this.store;
               statistics.getClass();
               // A null database leaves group null, so nothing is written, but the groups are
               // still reloaded and the views refreshed.
               PomodoroRoomDatabase database = DateConverter.getDatabase(BaseApplication.context);
               GroupEntity group;
               if(database == null) {
                  group = null;
               } else {
                  // Looks up the group whose id is the string in store, in a read-only blocking
                  // call.
                  group = (GroupEntity)DBUtil.performBlocking((PomodoroRoomDatabase_Impl)database.groupDao().source, true, false, new GroupByIdQuery(groupId, false));
               }

               if(group != null) {
                  TaskStatistics.getInstance().getClass();
                  PomodoroRoomDatabase writeDatabase = DateConverter.getDatabase(BaseApplication.context);
                  if(writeDatabase != null) {
                     TypedArrayHelper dao = writeDatabase.groupDao();
                     // The member change runs as a blocking write inside a transaction, and only
                     // when the lookup found the group.
                     DBUtil.performBlocking((PomodoroRoomDatabase_Impl)dao.source, false, true, new GroupMemberQuery(dao, 0, group));
                  }
               }

               activity.reloadGroups();
               activity.refreshViews();
            }

            if(object.getInt("status") == -1) {
               activity.showTip(activity.getString(R.string.group_add_group_not_exist_tip));
            }

            if(object.getInt("status") == -2) {
               activity.showTip(activity.getString(R.string.group_add_group_max_user_tip));
            }
         } catch (JSONException e) {
            e.printStackTrace();
         }
      }

   }

   /**
    * Same parent-first order as notifyFragmentStart, for the save-state event.
    */
   public void notifyFragmentSaveState(boolean onlyRecursive) {
      androidx.fragment.app.r_2 parent = ((g0_2)this.holder).v;
      if(parent != null) {
         parent.k().l.notifyFragmentSaveState(true);
      }

      Iterator iterator = ((CopyOnWriteArrayList)this.store).iterator();
      if(iterator.hasNext()) {
         if(iterator.next() == null) {
            if(onlyRecursive) {
               throw null;
            }
            throw null;
         }
         a0.h_2.c();
      }

   }

   /**
    * When the holder carries a stored IOException, the bitmap, if any, goes to pool.e before that
    * exception is rethrown; with no stored exception the call does nothing.
    */
   @Override
   public void j(Bitmap bitmap, m5.a_2 pool) throws IOException {
      IOException exception = ((f6.e_2)this.holder).b;
      if(exception != null) {
         if(bitmap != null) {
            pool.e(bitmap);
         }
         throw exception;
      }
   }

   @Override
   public void onItemSelected(WheelPicker picker, Object item, int position) {
      // Each wheel step is five minutes: position 3 stores 15 under FocusVoiceReminderInterval and
      // shows that value through formatMinutes.
      int interval = position * 5;
      UserSession session = UserSession.getInstance();
      ((PrefixedEditor)session.editor).putInt("FocusVoiceReminderInterval", interval);
      ((PrefixedEditor)session.editor).apply();
      ((WheelPickerHolder2)this.store).titleView.setText(((MultiTypeAdapter)this.holder).formatMinutes(interval));
   }

   @Override
   public void onFailure(Call call, IOException exception) {
      // Kind 7 shows the load-failed state for the DailyTask in store; the group case leaves the
      // UI unchanged.
      switch(this.kind) {
      case 7:
         exception.getMessage();
         ForestTaskActivity.showLoadFailed((ForestTaskActivity)this.holder, (DailyTask)this.store);
         break;
      default:
         String tag = ((GroupActivity)this.holder).tag;
         exception.getMessage();
      }

   }

   /**
    * The dialog is dismissed in every case; only a non-null task outside a rapid-click window
    * replaces the activity's task and refreshes its adapter and views.
    */
   @Override
   public void onItemClick(Task2 task, Subtask subtask) {
      MultiTypeAdapter adapter = (MultiTypeAdapter)this.holder;
      Objects.toString(task);
      Objects.toString(subtask);
      ((TaskSelectorDialog)this.store).dismiss();
      if(task != null && !DateScreenUtils.isRapidClick()) {
         PomodoroInfoActivity activity = (PomodoroInfoActivity)adapter.items;
         activity.getClass();
         activity.task = task;
         activity.adapter.notifyDataSetChanged();
         activity.refreshViews();
      }

   }

   /**
    * Sets c to the length of a while holding the lock of the object in store, so this does not
    * interleave with other code synchronized on that object.
    */
   @Override
   public void n() {
      s5.u_2 stream = (s5.u_2)this.store;
      synchronized(stream) {
         stream.c = stream.a.length;
      }
   }

   public void notifyFragmentCreateView(boolean onlyRecursive) {
      androidx.fragment.app.r_2 parent = ((g0_2)this.holder).v;
      if(parent != null) {
         parent.k().l.notifyFragmentCreateView(true);
      }

      Iterator iterator = ((CopyOnWriteArrayList)this.store).iterator();
      if(iterator.hasNext()) {
         if(iterator.next() == null) {
            if(onlyRecursive) {
               throw null;
            }
            throw null;
         }
         a0.h_2.c();
      }

   }

   /**
    * The pager handles the insets itself first; if that consumes them, they are returned
    * unchanged.
    */
   @Override
   public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
      ViewPager pager = (ViewPager)this.holder;
      WindowInsetsCompat applied = ViewCompat.onApplyWindowInsets(view, insets);
      if(applied.isConsumed()) {
         return applied;
      } else {
         Rect rect = (Rect)this.store;
         rect.left = applied.getSystemWindowInsetLeft();
         rect.top = applied.getSystemWindowInsetTop();
         rect.right = applied.getSystemWindowInsetRight();
         rect.bottom = applied.getSystemWindowInsetBottom();
         int childCount = pager.getChildCount();

         // Every child receives the same full insets, and each side keeps the smallest value seen,
         // starting from the pager's own. A pager top of 48 with children reporting 48 and 0
         // returns a top of 0.
         for(int index = 0; index < childCount; ++index) {
            WindowInsetsCompat childInsets = ViewCompat.dispatchApplyWindowInsets(pager.getChildAt(index), applied);
            rect.left = Math.min(childInsets.getSystemWindowInsetLeft(), rect.left);
            rect.top = Math.min(childInsets.getSystemWindowInsetTop(), rect.top);
            rect.right = Math.min(childInsets.getSystemWindowInsetRight(), rect.right);
            rect.bottom = Math.min(childInsets.getSystemWindowInsetBottom(), rect.bottom);
         }

         return applied.replaceSystemWindowInsets(rect.left, rect.top, rect.right, rect.bottom);
      }
   }

   /**
    * Like notifyFragmentResume, this forces a NullPointerException when manager.t is null before
    * forwarding.
    */
   public void notifyFragmentDestroyView(boolean onlyRecursive) {
      g0_2 manager = (g0_2)this.holder;
      manager.t.getClass();
      androidx.fragment.app.r_2 parent = manager.v;
      if(parent != null) {
         parent.k().l.notifyFragmentDestroyView(true);
      }

      Iterator iterator = ((CopyOnWriteArrayList)this.store).iterator();
      if(iterator.hasNext()) {
         if(iterator.next() == null) {
            if(onlyRecursive) {
               throw null;
            }
            throw null;
         }
         a0.h_2.c();
      }

   }

   /**
    * Same parent-first order as notifyFragmentStart, for the activity-created event.
    */
   public void notifyFragmentActivityCreated(boolean onlyRecursive) {
      androidx.fragment.app.r_2 parent = ((g0_2)this.holder).v;
      if(parent != null) {
         parent.k().l.notifyFragmentActivityCreated(true);
      }

      Iterator iterator = ((CopyOnWriteArrayList)this.store).iterator();
      if(iterator.hasNext()) {
         if(iterator.next() == null) {
            if(onlyRecursive) {
               throw null;
            }
            throw null;
         }
         a0.h_2.c();
      }

   }

   /**
    * Same parent-first order as notifyFragmentStart, for the attach event.
    */
   public void notifyFragmentAttach(boolean onlyRecursive) {
      androidx.fragment.app.r_2 parent = ((g0_2)this.holder).v;
      if(parent != null) {
         parent.k().l.notifyFragmentAttach(true);
      }

      Iterator iterator = ((CopyOnWriteArrayList)this.store).iterator();
      if(iterator.hasNext()) {
         if(iterator.next() == null) {
            if(onlyRecursive) {
               throw null;
            }
            throw null;
         }
         a0.h_2.c();
      }

   }

   /**
    * Same parent-first order as notifyFragmentStart, for the detach event.
    */
   public void notifyFragmentDetach(boolean onlyRecursive) {
      androidx.fragment.app.r_2 parent = ((g0_2)this.holder).v;
      if(parent != null) {
         parent.k().l.notifyFragmentDetach(true);
      }

      Iterator iterator = ((CopyOnWriteArrayList)this.store).iterator();
      if(iterator.hasNext()) {
         if(iterator.next() == null) {
            if(onlyRecursive) {
               throw null;
            }
            throw null;
         }
         a0.h_2.c();
      }

   }

   /**
    * Same parent-first order as notifyFragmentStart, for the create event.
    */
   public void notifyFragmentCreate(boolean onlyRecursive) {
      androidx.fragment.app.r_2 parent = ((g0_2)this.holder).v;
      if(parent != null) {
         parent.k().l.notifyFragmentCreate(true);
      }

      Iterator iterator = ((CopyOnWriteArrayList)this.store).iterator();
      if(iterator.hasNext()) {
         if(iterator.next() == null) {
            if(onlyRecursive) {
               throw null;
            }
            throw null;
         }
         a0.h_2.c();
      }

   }

   /**
    * Same parent-first order as notifyFragmentStart, for the pre-attach event.
    */
   public void notifyFragmentPreAttach(boolean onlyRecursive) {
      androidx.fragment.app.r_2 parent = ((g0_2)this.holder).v;
      if(parent != null) {
         parent.k().l.notifyFragmentPreAttach(true);
      }

      Iterator iterator = ((CopyOnWriteArrayList)this.store).iterator();
      if(iterator.hasNext()) {
         if(iterator.next() == null) {
            if(onlyRecursive) {
               throw null;
            }
            throw null;
         }
         a0.h_2.c();
      }

   }

   /**
    * Same parent-first order as notifyFragmentStart, for the post-resume event.
    */
   public void notifyFragmentPostResume(boolean onlyRecursive) {
      androidx.fragment.app.r_2 parent = ((g0_2)this.holder).v;
      if(parent != null) {
         parent.k().l.notifyFragmentPostResume(true);
      }

      Iterator iterator = ((CopyOnWriteArrayList)this.store).iterator();
      if(iterator.hasNext()) {
         if(iterator.next() == null) {
            if(onlyRecursive) {
               throw null;
            }
            throw null;
         }
         a0.h_2.c();
      }

   }

   /**
    * Same parent-first order as notifyFragmentStart, for the view-created event.
    */
   public void notifyFragmentViewCreated(boolean onlyRecursive) {
      androidx.fragment.app.r_2 parent = ((g0_2)this.holder).v;
      if(parent != null) {
         parent.k().l.notifyFragmentViewCreated(true);
      }

      Iterator iterator = ((CopyOnWriteArrayList)this.store).iterator();
      if(iterator.hasNext()) {
         if(iterator.next() == null) {
            if(onlyRecursive) {
               throw null;
            }
            throw null;
         }
         a0.h_2.c();
      }

   }

   /**
    * The metadata is read only while holder is null; the resulting map, even an empty one after a
    * missing package manager, service or metadata, is cached, so discovery is never retried.
    */
   public CctBackendFactory findBackendFactory(String name) {
      if((Map)this.holder == null) {
         Context context = (Context)this.store;
         BaseBundle metaData;
         try {
            PackageManager packageManager = context.getPackageManager();
            if(packageManager != null) {
               ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context, TransportBackendDiscovery.class), 128);
               if(serviceInfo != null) {
                  metaData = serviceInfo.metaData;
               } else {
                  metaData = null;
               }
            } else {
               metaData = null;
            }
         } catch (PackageManager.NameNotFoundException e) {
            metaData = null;
         }

         Map backends;
         if(metaData == null) {
            backends = Collections.EMPTY_MAP;
         } else {
            HashMap found = new HashMap();
            Iterator iterator = metaData.keySet().iterator();

            while(iterator.hasNext()) {
               String key = (String)iterator.next();
               Object value = metaData.get(key);
               // Only string values under keys starting with "backend:" count; the comma-separated
               // list is trimmed, blanks are skipped, and each name maps to the key without its
               // 8-character prefix. A key "backend:a.B" with value "x, y" maps both x and y to
               // a.B, and a later key overwrites an earlier one for the same name.
               if(value instanceof String && key.startsWith("backend:")) {
                  String[] parts = ((String)value).split(",", -1);
                  int count = parts.length;

                  for(int index = 0; index < count; ++index) {
                     String backendName = parts[index].trim();
                     if(!backendName.isEmpty()) {
                        found.put(backendName, key.substring(8));
                     }
                  }
               }
            }

            backends = found;
         }

         this.holder = backends;
      }

      // An unknown name returns null, as does any of the caught reflection failures when the class
      // is loaded and created through its no-argument constructor.
      String className = (String)((Map)this.holder).get(name);
      if(className == null) {
         return null;
      } else {
         try {
            return Class.forName(className).asSubclass(CctBackendFactory.class).getDeclaredConstructor().newInstance();
         } catch (ClassNotFoundException e) {
            new StringBuilder("Class ").append(className).append(" is not found.");
         } catch (IllegalAccessException e) {
            new StringBuilder("Could not instantiate ").append(className).append(".");
         } catch (InstantiationException e) {
            new StringBuilder("Could not instantiate ").append(className).append(".");
         } catch (NoSuchMethodException e) {
            "Could not instantiate ".concat(className);
         } catch (InvocationTargetException e) {
            "Could not instantiate ".concat(className);
         }

         return null;
      }
   }

   /**
    * Runs ProjectsByTypeQuery for the given type on the database in store, read-only and blocking
    * the calling thread.
    */
   public List queryTasksByState(int type) {
      return (List)DBUtil.performBlocking((PomodoroRoomDatabase_Impl)this.store, true, false, new ProjectsByTypeQuery(type));
   }
}

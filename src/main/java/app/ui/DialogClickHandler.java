/*
 * Handles a dialog button press by the integer type given at construction, casting owner and data
 * to what that branch expects. Branches 0 and 1 pass the press to ActivityDateHolder after 500 ms.
 * Branches 2 to 6 change a task, a group, timer preferences, a selection or a pomodoro record
 * directly. The default records a daily time goal and uploads it. which is used as the chosen row
 * only in branch 2 and is passed along in branches 0 and 1.
 */
package app.ui;

import android.content.DialogInterface;
import android.os.Handler;
import android.widget.EditText;

import com.aigestudio.wheelpicker.WheelPicker;
import com.dallevia.pomodoro.PomodoroFregment;

import app.UserSession;
import app.calendar.ui.EventInfoClickListener;
import app.calendar.ui.PomodoroEditClickListener;
import common.ActivityDateHolder;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import app.focus.DailyGoalManager;
import app.focus.PomodoroClickListener;
import app.model.PomodoroRecord;
import app.model.Project;
import app.model.Task2;
import app.rank.UiTask;
import app.support.DateScreenUtils;
import app.support.HttpClientHolder;
import app.support.PrefixedEditor;
import app.support.ReminderAnalytics;
import app.support.ServerUrlSwitcher;
import app.support.TaskStatistics;
import app.ui.callbacks.MultiRoleCallback;
import app.ui2.ActionRunnable;
import app.ui2.PickerListAdapter;
import app.ui2.ProjectDetailAdapter;
import app.ui2.SubtaskViewHolder;
import app.ui2.TaskDetailAdapter;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
   /**
    * Object whose fields a branch changes; its class depends on type.
    */
   public final Object owner;
   /**
    * Branch input: the project list, text field, picker adapter, wheel or goal array.
    */
   public final Object data;
   public final int type;

   public DialogClickHandler(Object owner, int type, Object data) {
      this.type = type;
      this.owner = owner;
      this.data = data;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // type selects which owner this listener serves and what a click does
      switch(this.type) {
      // The no-argument Handler uses the calling thread's looper. ActivityDateHolder gets this
      // handler, the button and the dialog with role 1, or role 9 in branch 1.
      case 0:
         (new Handler()).postDelayed(new ActivityDateHolder(this, which, dialog, 1), 500L);
         return;
      case 1:
         (new Handler()).postDelayed(new ActivityDateHolder(this, which, dialog, 9), 500L);
         return;
      case 2:
         ViewClickHandler projectOwner = (ViewClickHandler)this.owner;
         TaskDetailAdapter taskAdapter = (TaskDetailAdapter)projectOwner.owner;
         Task2 task = (Task2)taskAdapter.data;
         ArrayList projects = (ArrayList)this.data;
         // Gives the task the project at the chosen row, flags it unsynced and saves it. It then
         // shows the project name in the row's count text and posts ActionRunnable role 19 with
         // the dialog after 500 ms.
         task.projectId = ((Project)projects.get(which)).uuid;
         ((Task2)taskAdapter.data).synced = false;
         TaskStatistics.getInstance().saveTask((Task2)taskAdapter.data);
         ((SubtaskViewHolder)projectOwner.target).countText.setText(((Project)projects.get(which)).getName());
         (new Handler()).postDelayed(new ActionRunnable(19, dialog), 500L);
         return;
      case 3:
         EditText input = (EditText)this.data;
         // Only non-empty text sends a request. The body pairs the trimmed, URL-encoded id with a
         // JSON array holding the current user id, as in id=abc&in=["u1"]. The reply goes
         // asynchronously to MultiRoleCallback role 8, and the dialog is dismissed whether or not
         // a request was sent.
         if(!input.getText().toString().equals("")) {
            OkHttpClient.Builder clientBuilder = HttpClientHolder.newBuilder();
            clientBuilder.cookieJar(ReminderAnalytics.receiptLogger);
            OkHttpClient client = clientBuilder.build();
            (new CookieManager()).setCookiePolicy(CookiePolicy.ACCEPT_ALL);
            JSONArray members = new JSONArray();
            members.put(UserSession.getInstance().getUserId());
            String body = "id=" + DateScreenUtils.urlEncode(input.getText().toString().trim()) + "&in=" + members.toString();

            MediaType mediaType;
            try {
               mediaType = MediaType.get("application/x-www-form-urlencoded; charset=utf-8");
            } catch (IllegalArgumentException e) {
               // With a null media type OkHttp encodes the string as UTF-8 and sends no content
               // type.
               mediaType = null;
            }

            RequestBody requestBody = RequestBody.create(mediaType, body);
            Request.Builder request = new Request.Builder();
            request.url(ServerUrlSwitcher.currentServerUrl + "v64/group/member");
            request.method("POST", requestBody);
            client.newCall(request.build()).enqueue(new MultiRoleCallback(8, this));
         }

         dialog.dismiss();
         return;
      case 4:
         ArrayList items = ((PickerListAdapter)this.data).items;
         // Both flags come from the first picker row, and each must be a non-null Boolean, since
         // unboxing null throws. Both are written to preferences before the fragment reloads its
         // timer settings and switches to mode 1.
         Boolean selected = (Boolean)((HashMap)items.get(0)).get("selected");
         Boolean addable = (Boolean)((HashMap)items.get(0)).get("isAddable");
         UserSession session = UserSession.getInstance();
         boolean countDown = selected.booleanValue();
         ((PrefixedEditor)session.editor).putBoolean("IsCountDown", countDown);
         ((PrefixedEditor)session.editor).apply();
         session = UserSession.getInstance();
         boolean countDownAddable = addable.booleanValue();
         ((PrefixedEditor)session.editor).putBoolean("IsCountDownAddable", countDownAddable);
         ((PrefixedEditor)session.editor).apply();
         PomodoroFregment fragment = ((PomodoroClickListener)this.owner).fragment;
         fragment.reloadTimerSettings();
         fragment.switchMode(1);
         return;
      case 5:
         EventInfoClickListener eventListener = (EventInfoClickListener)this.owner;
         WheelPicker eventPicker = (WheelPicker)this.data;
         eventPicker.getSelectedItemPosition();
         ProjectDetailAdapter projectAdapter = eventListener.adapter;
         // The wheel row is offset by one, so wheel row 0 selects index 1.
         projectAdapter.selectedIndex = eventPicker.getSelectedItemPosition() + 1;
         projectAdapter.notifyDataSetChanged();
         return;
      case 6:
         PomodoroEditClickListener editListener = (PomodoroEditClickListener)this.owner;
         WheelPicker durationPicker = (WheelPicker)this.data;
         durationPicker.getSelectedItemPosition();
         MultiTypeAdapter recordAdapter = editListener.adapter;
         PomodoroRecord record = (PomodoroRecord)recordAdapter.extra;
         // Example: picker row 29 gives 1800 s, so on a 1500 s record the end moves 300000 ms
         // later.
         long endTime = ((PomodoroRecord)recordAdapter.extra).endDate.getTime();
         // shift the end time by the change in duration
         long newEndTime = ((durationPicker.getSelectedItemPosition() + 1) * 60 - ((PomodoroRecord)recordAdapter.extra).duration) * 1000L + endTime;
         record.endDate = new Date(newEndTime);
         ((PomodoroRecord)recordAdapter.extra).duration = (durationPicker.getSelectedItemPosition() + 1) * 60;
         PomodoroRecord current = (PomodoroRecord)recordAdapter.extra;
         // If the new duration exceeds pomodoroLength, pomodoroLength is raised to match, for
         // example from 1500 to 1800.
         if(current.duration > current.pomodoroLength.intValue()) {
            PomodoroRecord updated = (PomodoroRecord)recordAdapter.extra;
            updated.pomodoroLength = updated.duration;
         }

         Objects.toString(((PomodoroRecord)recordAdapter.extra).endDate);
         recordAdapter.notifyDataSetChanged();
         return;
      default:
         JSONObject goal = new JSONObject();

         try {
            // Goal entry: time from DateScreenUtils.noonOf for now, type TIME, the first array
            // element in minutes times 60 as value (45 gives 2700), and sync false.
            goal.put("time", DateScreenUtils.noonOf(new Date()).getTime());
            goal.put("type", "TIME");
            goal.put("value", ((int[])this.data)[0] * 60);
            goal.put("sync", false);
         } catch (JSONException e) {
            e.printStackTrace();
         }

         DailyGoalManager goalManager = new DailyGoalManager(13);
         String goalRecords = UserSession.getInstance().getDailyGoals();

         try {
            // Appends the entry to the stored goal array. If the stored text is not a JSON array,
            // the error is printed and nothing is saved, but the upload and the UI task still run.
            JSONArray records = new JSONArray(goalRecords);
            records.put(goal);
            UserSession.getInstance().setDailyGoals(records.toString());
         } catch (JSONException e) {
            e.printStackTrace();
         }

         goalManager.uploadSyncedGoals();
         (new Handler()).post(new UiTask(7, this));
      }

   }
}

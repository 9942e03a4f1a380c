/*
 * Serves as one click handler for many kinds of list rows. The kind code given at construction
 * picks a branch in onClick, and holder, data and position carry that branch's adapter, view
 * holder or model object. Most branches first drop taps that DateScreenUtils reports as too quick.
 * Branches then read the adapter's item list, edit the row's views directly, store choices through
 * UserSession's editor, and pass follow-up work to the timer fragment in AppState, to delayed
 * handlers or to an executor. Each branch casts holder and data to its own types, so a kind paired
 * with the wrong objects fails with a ClassCastException on click.
 */
package app.ui;

import androidx.appcompat.app.AlertDialog;

import androidx.core.content.ContextCompat;

import com.dallevia.pomodoro.R;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dallevia.common.BaseActivity;
import com.dallevia.common.BaseApplication;
import com.dallevia.group.EditGroupActivity;
import com.dallevia.pomodoro.PomodoroFregment;
import com.dallevia.pomodoro.TimerService;
import com.dallevia.settings.AlarmPickerActivity;
import com.dallevia.settings.ProjectManagmentActivity;
import com.dallevia.settings.UpgradeActivity2;
import com.dallevia.task.SearchActivity;
import com.dallevia.task.TaskActivity;

import app.support.AppState;
import app.support.DateScreenUtils;
import app.support.PomodoroHelper;
import app.support.Preferences;
import app.support.PrefixedEditor;
import app.support.ReminderNotifier;
import app.support.TaskStatistics;
import app.UserSession;
import app.ui2.SearchRunnable;
import app.ui2.TaskDetailAdapter;
import app.ui2.TaskItem;
import app.ui2.TaskItemHolder2;
import app.ui2.TaskItemViewHolder;
import app.ui2.TaskListAdapter;
import task.ProjectPickerDialog;
import app.newtask.DispatchRunnable;
import app.model.TaskRecord;
import app.project.ui.AvatarViewHolder;
import app.project.ui.FolderInfoAdapter;
import app.project.ui.ProjectInfoAdapter;
import app.project.ui.TagInfoAdapter;
import app.project.ui.TaskWrapper;
import app.project.ui.TitleViewHolder2;
import app.dispatch4.ToastHelper;
import app.model.Project;
import app.model.Subtask;
import app.model.Task2;
import app.picker.CheckedItemHolder;
import app.picker.SelectionManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Executor;

public final class ItemClickListener implements View.OnClickListener {
   // selects which kind of row this listener serves
   public final int kind;
   /**
    * Owning adapter or view holder; each branch casts it to the type that branch expects.
    */
   public final Object holder;
   /**
    * Per-row object whose type depends on kind, such as a view holder, a task, a subtask, a
    * project or a record.
    */
   public final Object data;
   /**
    * Row index captured when the listener was built; only kind 1 checks it against the list size
    * before indexing.
    */
   public final int position;

   /**
    * Sets the same four fields as the adapter form, but takes position before data; kind 10 and
    * the default branch cast holder to non-adapter types.
    */
   public ItemClickListener(Object holder, int position, Object data, int kind) {
      super();
      this.kind = kind;
      this.holder = holder;
      this.position = position;
      this.data = data;
   }

   /**
    * Adapter form, taking data before position; holder then keeps the adapter that the listed
    * kinds cast back to their own adapter class.
    */
   public ItemClickListener(RecyclerView.Adapter adapter, Object data, int position, int kind) {
      super();
      this.kind = kind;
      this.holder = adapter;
      this.data = data;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      int kind = this.kind;
      Object data = this.data;
      int position = this.position;
      Object holder = this.holder;
      switch (kind) {
         // Kind 0 picks a sound in the alarm picker. The activity's pickerType chooses the
         // setting: 0 stores the work alarm, 1 the break alarm and any other value the white
         // noise. Premium-only rows send users without premium to the upgrade screen instead.
         case 0:
            if (!DateScreenUtils.isRapidClick()) {
               MultiTypeAdapter adapter = (MultiTypeAdapter) holder;
               TaskItemHolder itemHolder = (TaskItemHolder) data;
               AlarmPickerActivity activity = (AlarmPickerActivity) adapter.context;
               ArrayList items = (ArrayList) adapter.items;
               if (!UserSession.getInstance().isLoggedIn()) {
                  UserSession.getInstance();
               }

               // A locked item opens the upgrade screen and leaves every stored sound setting
               // unchanged.
               if (!UserSession.getInstance().isPremium() && ((ItemData) items.get(position)).isPremium) {
                  activity.startActivity(new Intent(activity, UpgradeActivity2.class));
                  activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
               } else {
                  // Marks the tapped row as selected right away, before any setting is written.
                  itemHolder.selectedFlag.setVisibility(View.VISIBLE);
                  itemHolder.baseView.setBackgroundColor(ContextCompat.getColor(activity, R.color.bgTableItemSelected));
                  int alarmType = activity.pickerType;
                  int previousPosition;
                  if (alarmType != 0) {
                     if (alarmType != 1) {
                        // Looked up before the new name is stored, so it still finds the
                        // previously chosen row.
                        previousPosition = adapter.findPositionByName(UserSession.getInstance().getWhiteNoise());
                        TimerService timerService = AppState.timerService;
                        // The preview is skipped when there is no service or its state is 2; in
                        // states 2 and 4, the running service is told below to switch sounds
                        // instead.
                        if (timerService != null && timerService.state != 2) {
                           adapter.playPreview(((ItemData) items.get(position)).fileName, UserSession.getInstance().getWhiteNoiseVolume() / 100.0F);
                        }

                        // The file name is stored under WhiteNoise and the display name under
                        // WhiteNoiseLocalName, and each is applied straight away.
                        UserSession session = UserSession.getInstance();
                        String fileName = ((ItemData) items.get(position)).fileName;
                        ((PrefixedEditor) session.editor).putString("WhiteNoise", fileName);
                        ((PrefixedEditor) session.editor).apply();
                        UserSession localSession = UserSession.getInstance();
                        String localName = ((ItemData) items.get(position)).name;
                        ((PrefixedEditor) localSession.editor).putString("WhiteNoiseLocalName", localName);
                        ((PrefixedEditor) localSession.editor).apply();
                        try {
                           // throws when the fragment is gone; the catch skips the restart
                           AppState.pomodoroFragment.getClass();
                           TimerService service = AppState.timerService;
                           if (service != null) {
                              int state = service.state;
                              if (state == 2 || state == 4) {
                                 service.changeWhiteNoise(UserSession.getInstance().getWhiteNoise());
                              }
                           }
                        } catch (NullPointerException e) {
                        }
                     } else {
                        // Break-alarm branch: the previous row comes from the stored BreakAlarm
                        // name, with Timer.mp3 used when nothing was stored.
                        previousPosition = adapter.findPositionByName(((Preferences) UserSession.getInstance().preferences).getString("BreakAlarm", "Timer.mp3"));
                        UserSession session = UserSession.getInstance();
                        String fileName = ((ItemData) items.get(position)).fileName;
                        ((PrefixedEditor) session.editor).putString("BreakAlarm", fileName);
                        ((PrefixedEditor) session.editor).apply();
                        UserSession localSession = UserSession.getInstance();
                        String localName = ((ItemData) items.get(position)).name;
                        ((PrefixedEditor) localSession.editor).putString("BreakAlarmLocalName", localName);
                        ((PrefixedEditor) localSession.editor).apply();
                        // Preview volume is the stored percentage scaled to 0–1; for example, 80
                        // becomes 0.8F.
                        adapter.playPreview(((ItemData) items.get(position)).fileName, UserSession.getInstance().getPomodoroTimerSoundVolume() / 100.0F);
                     }
                  } else {
                     // Work-alarm branch, with the same steps as the break alarm but under the
                     // WorkAlarm keys.
                     previousPosition = adapter.findPositionByName(((Preferences) UserSession.getInstance().preferences).getString("WorkAlarm", "Timer.mp3"));
                     UserSession session = UserSession.getInstance();
                     String fileName = ((ItemData) items.get(position)).fileName;
                     ((PrefixedEditor) session.editor).putString("WorkAlarm", fileName);
                     ((PrefixedEditor) session.editor).apply();
                     UserSession localSession = UserSession.getInstance();
                     String localName = ((ItemData) items.get(position)).name;
                     ((PrefixedEditor) localSession.editor).putString("WorkAlarmLocalName", localName);
                     ((PrefixedEditor) localSession.editor).apply();
                     adapter.playPreview(((ItemData) items.get(position)).fileName, UserSession.getInstance().getPomodoroTimerSoundVolume() / 100.0F);
                  }

                  // Rebinds the previously chosen row so it is redrawn against the newly stored
                  // setting.
                  adapter.notifyItemChanged(previousPosition);
               }
            }
            return;
         // Kind 1 acts on a project row in project management. Types 3000 and 2000 go straight to
         // handleProjectAction. Every other type needs confirmation first, and type 1000 is
         // refused with a notice when TaskStatistics reports at most one project and the row's
         // state is 0.
         case 1: {
            MainListAdapter adapter = (MainListAdapter) holder;
            Context context = (ProjectManagmentActivity) adapter.context;
            adapter.items.toString();
            // The size check keeps get(position) in range.
            if (!DateScreenUtils.isRapidClick() && adapter.items.size() > position) {
               int type = ((Project) data).type;
               if (type != 3000 && type != 2000) {
                  if (type == 1000) {
                     TaskStatistics.getInstance();
                     if (TaskStatistics.hasAtMostOneProject()) {
                        int childCount = ((Project) adapter.items.get(position)).state;
                        PomodoroFregment pomodoroFragment = AppState.pomodoroFragment;
                        if (childCount == 0) {
                           AlertDialog.Builder notice = new AlertDialog.Builder(context);
                           String message = context.getString(R.string.project_delete_one_project_message);
                           notice.setTitle(message);
                           notice.setPositiveButton(context.getString(R.string.iknow), null);
                           notice.show();
                           return;
                        }
                     }
                  }

                  AlertDialog.Builder confirm = new AlertDialog.Builder(context);
                  // The title is the format string filled in with the project's name.
                  confirm.setTitle(String.format(context.getString(R.string.project_delete_title), ((Project) adapter.items.get(position)).getName()));
                  confirm.setMessage(context.getString(R.string.project_info_delete_description));
                  // The confirm button passes this listener, with its position and data, to
                  // ConfirmDialogAction code 0; cancel has no handler and only closes the dialog.
                  confirm.setPositiveButton(context.getString(R.string.confirm), new ConfirmDialogAction(0, this));
                  confirm.setNegativeButton(context.getString(R.string.cancel), null);
                  confirm.show();
                  new ToastHelper(15).show(0);
               } else {
                  adapter.handleProjectAction(position);
               }
            }
            return;
         }
         // Kind 2 expands or collapses a picker row. Users without premium may open only rows
         // whose settingId is 43 or 7; any other row sends them to the upgrade screen.
         case 2: {
            WheelPickerHolder2 pickerHolder = (WheelPickerHolder2) data;
            MultiTypeAdapter adapter = (MultiTypeAdapter) holder;
            BaseActivity activity = (BaseActivity) adapter.context;
            if (!DateScreenUtils.isRapidClick()) {
               if (!UserSession.getInstance().isPremium() && ((ListItemData) ((ArrayList) adapter.items).get(position)).settingId != 43
                     && ((ListItemData) ((ArrayList) adapter.items).get(position)).settingId != 7) {
                  activity.startActivity(new Intent(activity, UpgradeActivity2.class));
                  activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
               } else {
                  View divider = pickerHolder.bottomDivider;
                  View iconView = pickerHolder.iconView;
                  View expandView = pickerHolder.bottomDivider;
                  int height = divider.getLayoutParams().height;
                  Animation animation;
                  // The bottom divider's visibility holds the open state: GONE means collapsed, so
                  // the opening rotation plays and the divider is shown; otherwise the closing
                  // rotation plays and it is hidden.
                  if (expandView.getVisibility() == View.GONE) {
                     animation = AnimationUtils.loadAnimation(activity, R.anim.picker_item_indicator_rotate_anim);
                     expandView.setVisibility(View.VISIBLE);
                  } else {
                     animation = AnimationUtils.loadAnimation(activity, R.anim.picker_item_indicator_rotate_close_anim);
                     expandView.setVisibility(View.GONE);
                  }

                  // The indicator icon turns to match the new state.
                  iconView.setAnimation(animation);
                  iconView.startAnimation(animation);
               }
            }
            return;
         }
         // Kind 3 starts the timer on a task from the main list. MainListAdapter.notifyOwnedTasks
         // runs first. The fragment then starts the task, a follow-up runnable is posted 200 ms
         // later, and the row is rebound.
         case 3: {
            MainListAdapter adapter = (MainListAdapter) holder;
            if (!DateScreenUtils.isRapidClick()) {
               MainListAdapter.notifyOwnedTasks(adapter);
               PomodoroFregment pomodoroFragment = AppState.pomodoroFragment;
               // With no timer fragment, nothing is started and the row is not rebound.
               if (pomodoroFragment != null) {
                  pomodoroFragment.startTask((Task2) data);
                  new Handler().postDelayed(new androidx.emoji2.text.o_2(2), 200L);
                  adapter.notifyItemChanged(position);
               }
            }
            return;
         }
         // Kind 4 follows the kind 3 flow for a subtask instead of a task.
         case 4: {
            MainListAdapter adapter = (MainListAdapter) holder;
            if (!DateScreenUtils.isRapidClick()) {
               MainListAdapter.notifyOwnedTasks(adapter);
               // The subtask is started only while a timer fragment exists.
               if (AppState.pomodoroFragment != null) {
                  AppState.pomodoroFragment.startSubtask((Subtask) data);
                  new Handler().postDelayed(new androidx.emoji2.text.o_2(4), 200L);
                  adapter.notifyItemChanged(position);
               }
            }
            return;
         }
         // Kind 5 restarts a task from the search results and redraws its row in the not-completed
         // style. It builds the list before any change, restarts the task through PomodoroHelper,
         // resets the row's views, and then refreshes the activity.
         case 5: {
            TaskItemHolder2 taskHolder = (TaskItemHolder2) data;
            MainListAdapter adapter = (MainListAdapter) holder;
            SearchActivity activity = (SearchActivity) adapter.context;
            // This branch uses isRepeatedTap as its debounce rather than isRapidClick.
            if (!DateScreenUtils.isRepeatedTap()) {
               ArrayList list = activity.copyItems(adapter.items);
               int adapterPosition = taskHolder.getAdapterPosition();
               View completeButton = taskHolder.completeButton;
               // getAdapterPosition returns -1 when the holder is no longer bound to a row, and in
               // that case the click is dropped.
               if (adapterPosition != -1) {
                  Task2 task = ((TaskItem) adapter.items.get(adapterPosition)).task;
                  // A task that has subitems and is expanded gets pinned set to FALSE and is saved
                  // before it is restarted.
                  if (((TaskItem) adapter.items.get(position)).subItems.size() > 0 && task.isExpanded()) {
                     task.pinned = Boolean.FALSE;
                     TaskStatistics.saveTask(task);
                  }

                  PomodoroHelper.getInstance().restartTask(task);
                  // Two fields choose the button drawable. A non-zero repeatType selects the
                  // repeat set, and priority 1, 2 or 3 picks low, medium or high, with any other
                  // value giving the plain drawable. For example, repeatType 0 with priority 2
                  // gives complete_btn_medium_priority. Priority is unboxed here, so it must not
                  // be null.
                  int repeatFlag = task.repeatType;
                  Integer priorityValue = task.priority;
                  if (repeatFlag != 0) {
                     int priority = priorityValue;
                     if (priority != 1) {
                        if (priority != 2) {
                           if (priority != 3) {
                              completeButton.setBackgroundResource(R.drawable.complete_btn_repeat);
                           } else {
                              completeButton.setBackgroundResource(R.drawable.complete_btn_repeat_high_priority);
                           }
                        } else {
                           completeButton.setBackgroundResource(R.drawable.complete_btn_repeat_medium_priority);
                        }
                     } else {
                        completeButton.setBackgroundResource(R.drawable.complete_btn_repeat_low_priority);
                     }
                  } else {
                     int priority = priorityValue;
                     if (priority != 1) {
                        if (priority != 2) {
                           if (priority != 3) {
                              completeButton.setBackgroundResource(R.drawable.complete_btn);
                           } else {
                              completeButton.setBackgroundResource(R.drawable.complete_btn_high_priority);
                           }
                        } else {
                           completeButton.setBackgroundResource(R.drawable.complete_btn_medium_priority);
                        }
                     } else {
                        completeButton.setBackgroundResource(R.drawable.complete_btn_low_priority);
                     }
                  }

                  TextView taskName = taskHolder.taskName;
                  TextView deadlineText = taskHolder.deadlineText;
                  ImageView reminderFlag = taskHolder.reminderFlag;
                  // Clearing every paint flag also drops anti-aliasing, so it is turned back on
                  // right after.
                  taskName.getPaint().setFlags(0);
                  taskName.getPaint().setAntiAlias(true);
                  taskName.setTextColor(ContextCompat.getColor(activity, R.color.textTitle));
                  Date reminderDate = task.reminder;
                  // A reminder in the past shows the red icon and a future one the gray icon; with
                  // no reminder, the flag is left as it was.
                  if (reminderDate != null) {
                     if (reminderDate.before(new Date())) {
                        reminderFlag.setVisibility(View.VISIBLE);
                        reminderFlag.setImageResource(R.drawable.reminder_small_red);
                     } else {
                        reminderFlag.setVisibility(View.VISIBLE);
                        reminderFlag.setImageResource(R.drawable.reminder_small_gray);
                     }
                  }

                  Date deadline = task.deadline;
                  // An overdue deadline is colored red and a future one uses the description
                  // color; with no deadline, the text is hidden.
                  if (deadline != null) {
                     if (deadline.before(new Date())) {
                        deadlineText.setTextColor(ContextCompat.getColor(activity, R.color.colorOverDueRed));
                     } else {
                        deadlineText.setTextColor(ContextCompat.getColor(activity, R.color.textDesc));
                     }
                  } else {
                     deadlineText.setVisibility(View.GONE);
                  }

                  // Refreshes from the list built before the task was restarted.
                  activity.refreshList(list);
               }
            }
            return;
         }
         // Kind 6 starts a subtask from the task list. It follows kind 4 but calls
         // TaskListAdapter.postOwnTaskRefresh and logs an analytics event first; the event is
         // logged even when no fragment exists.
         case 6: {
            TaskListAdapter adapter = (TaskListAdapter) holder;
            if (!DateScreenUtils.isRapidClick()) {
               TaskListAdapter.postOwnTaskRefresh(adapter);
               FirebaseAnalytics.getInstance(BaseApplication.context).logEvent("任务列表计时", null);
               if (AppState.pomodoroFragment != null) {
                  AppState.pomodoroFragment.startSubtask((Subtask) data);
                  new Handler().postDelayed(new androidx.emoji2.text.o_2(7), 200L);
                  adapter.notifyItemChanged(position);
               }
            }
            return;
         }
         // Kind 7 taps a task-list row. In selection mode, the tap only toggles the row's task
         // uuid. Otherwise it restarts the task as kind 5 does, but always resets the button to
         // the plain complete drawable.
         case 7: {
            TaskItemViewHolder taskHolder = (TaskItemViewHolder) data;
            TaskListAdapter adapter = (TaskListAdapter) holder;
            TaskActivity activity = adapter.activity;
            if (adapter.selectionMode) {
               adapter.toggleSelection(((TaskItem) adapter.items.get(position)).task.uuid);
            } else if (!DateScreenUtils.isRepeatedTap()) {
               ArrayList list = activity.buildItemList(adapter.items);
               int adapterPosition = taskHolder.getAdapterPosition();
               if (adapterPosition != -1) {
                  Task2 task = ((TaskItem) adapter.items.get(adapterPosition)).task;
                  PomodoroHelper.getInstance().restartTask(task);
                  View completeButton = taskHolder.completeButton;
                  TextView deadlineText = taskHolder.deadlineText;
                  ImageView reminderFlag = taskHolder.reminderFlag;
                  completeButton.setBackgroundResource(R.drawable.complete_btn);
                  TextView taskName = taskHolder.taskName;
                  taskName.getPaint().setFlags(0);
                  taskName.getPaint().setAntiAlias(true);
                  taskName.setTextColor(ContextCompat.getColor(activity, R.color.textTitle));
                  Date reminderDate = task.reminder;
                  if (reminderDate != null) {
                     if (reminderDate.before(new Date())) {
                        reminderFlag.setVisibility(View.VISIBLE);
                        reminderFlag.setImageResource(R.drawable.reminder_small_red);
                     } else {
                        reminderFlag.setVisibility(View.VISIBLE);
                        reminderFlag.setImageResource(R.drawable.reminder_small_gray);
                     }
                  }

                  Date deadline = task.deadline;
                  if (deadline != null) {
                     if (deadline.before(new Date())) {
                        deadlineText.setTextColor(ContextCompat.getColor(activity, R.color.colorOverDueRed));
                     } else {
                        deadlineText.setTextColor(ContextCompat.getColor(activity, R.color.textDesc));
                     }
                  } else {
                     deadlineText.setVisibility(View.GONE);
                  }

                  // The rebuilt list is handed on 200 ms later on the main thread through
                  // SearchRunnable code 7, which receives this listener.
                  new Handler(Looper.getMainLooper()).postDelayed(new SearchRunnable(this, 7, list), 200L);
               }
            }
            return;
         }
         // Kind 8 starts a task from the task list, as kind 3 does, but uses the task list's
         // refresh call and logs the analytics event only once a fragment is present.
         case 8: {
            TaskListAdapter adapter = (TaskListAdapter) holder;
            if (!DateScreenUtils.isRapidClick()) {
               TaskListAdapter.postOwnTaskRefresh(adapter);
               PomodoroFregment pomodoroFragment = AppState.pomodoroFragment;
               if (pomodoroFragment != null) {
                  pomodoroFragment.startTask((Task2) data);
                  FirebaseAnalytics.getInstance(BaseApplication.context).logEvent("任务列表计时", null);
                  new Handler().postDelayed(new androidx.emoji2.text.o_2(9), 200L);
                  adapter.notifyItemChanged(position);
               }
            }
            return;
         }
         // Kind 9 runs ProjectPickerDialog code 21, with this listener, on the group editing
         // activity's UI thread.
         case 9:
            if (!DateScreenUtils.isRapidClick()) {
               ((EditGroupActivity) ((MultiTypeAdapter) holder).context).runOnUiThread(new ProjectPickerDialog(21, this));
            }
            return;
         // Kind 10 toggles a checkable item under a selection limit. The box is flipped first. If
         // it is now checked while the selection already holds limit items, a toast shows the
         // limit and the box is unchecked again; otherwise the config is told the new state. For
         // example, with limit 9 and 9 items selected, a tenth check is reverted.
         case 10: {
            CheckedItemHolder checkedHolder = (CheckedItemHolder) holder;
            CompoundButton checkBox = checkedHolder.checkBox;
            View maskView = checkedHolder.maskView;
            checkBox.setChecked(!checkBox.isChecked());
            SelectionManager owner = checkedHolder.owner;
            int limit = owner.config.limit;
            if (checkBox.isChecked() && owner.selected.size() >= limit) {
               // A duration of 0 is Toast.LENGTH_SHORT.
               Toast.makeText(owner.context.getApplicationContext(),
                     owner.context.getString(com.lzy.imagepicker.R.string.ip_select_limit, Integer.valueOf(limit)), 0)
                     .show();
               checkBox.setChecked(false);
               maskView.setVisibility(View.GONE);
            } else {
               owner.config.onSelected(position, (TaskRecord) data, checkBox.isChecked());
               maskView.setVisibility(View.VISIBLE);
            }
            return;
         }
         // Any other kind chooses one string entry in a detail list. The previous choice in the
         // adapter's data is found by linear search and its row's flag is hidden. The tapped entry
         // is then stored and flagged, and the owning adapter is updated according to its type.
         default: {
            TaskDetailAdapter detailAdapter = (TaskDetailAdapter) holder;
            RecyclerView.Adapter ownerAdapter = (RecyclerView.Adapter) detailAdapter.remarkWatcher;
            RecyclerView recyclerView = (RecyclerView) detailAdapter.executor;
            String selected = (String) detailAdapter.data;
            ArrayList items = detailAdapter.items;
            // index of the previous selection, 0 when it is not in the list
            int index = 0;
            // For example, if the old value sits at index 3, the loop stops there; if it is
            // absent, the index wraps to 0 and row 0's flag is hidden.
            while (true) {
               if (index >= items.size()) {
                  index = 0;
                  break;
               }

               if (((String) items.get(index)).equals(selected)) {
                  break;
               }

               index++;
            }

            // findViewHolderForAdapterPosition returns null when that row has no attached holder,
            // so only an attached old row is changed here.
            RecyclerView.ViewHolder previousHolder = recyclerView.findViewHolderForAdapterPosition(index);
            if (previousHolder != null) {
               ((AvatarViewHolder) previousHolder).flagView.setVisibility(View.INVISIBLE);
            }
            detailAdapter.data = (String) items.get(position);
            ((AvatarViewHolder) data).flagView.setVisibility(View.VISIBLE);
            // For a project owner, the title row at position 1 is looked up, and TaskWrapper code
            // 5 runs with the value on ReminderNotifier's executor.
            if (ownerAdapter instanceof ProjectInfoAdapter) {
               ProjectInfoAdapter projectAdapter = (ProjectInfoAdapter) ownerAdapter;
               String value = (String) detailAdapter.data;
               TitleViewHolder2 titleHolder = (TitleViewHolder2) projectAdapter.recyclerView.findViewHolderForAdapterPosition(1);
               ((Executor) ReminderNotifier.getExecutor().host).execute(new TaskWrapper(5, value, titleHolder, false));
            }

            // Folder and tag owners receive the value on the main thread instead, through
            // DispatchRunnable code 26 or TaskWrapper code 7; each of the three type checks runs
            // on its own.
            if (ownerAdapter instanceof FolderInfoAdapter) {
               FolderInfoAdapter folderAdapter = (FolderInfoAdapter) ownerAdapter;
               String value = (String) detailAdapter.data;
               new Handler(Looper.getMainLooper()).post(new DispatchRunnable(folderAdapter, 26, value));
            }

            if (ownerAdapter instanceof TagInfoAdapter) {
               TagInfoAdapter tagAdapter = (TagInfoAdapter) ownerAdapter;
               String value = (String) detailAdapter.data;
               new Handler(Looper.getMainLooper()).post(new TaskWrapper(tagAdapter, 7, value));
            }
            return;
         }
      }
   }
}

/*
 * Routes a click on a list row, menu entry, segment or button to one of seventeen behaviours,
 * chosen by the integer type fixed at construction. The target is cast to the adapter, view or
 * group that branch expects. Position is read as that owner's row index, segment, guide kind or
 * tag index. Many branches launch another screen with a slide transition, pass the row to the
 * owner's listener, or change the model behind the row and redraw it. A type paired with a target
 * of another class throws a ClassCastException on click.
 */
package app.ui;

import com.dallevia.pomodoro.R;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import co.ceryle.segmentedbutton.SegmentedButtonGroup;

import com.lzy.imagepicker.ui.ImageCropActivity;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewActivity;
import com.dallevia.common.BaseActivity;
import com.dallevia.common.BaseApplication;
import com.dallevia.group.GroupActivity;
import com.dallevia.group.GroupDetailActivity;
import com.dallevia.settings.AlarmPickerActivity;
import com.dallevia.settings.PomodoroTimerAlertSoundActivity;
import com.dallevia.settings.UserGuideActivity;
import com.dallevia.settings.UserGuidePomodoroActivity;
import com.dallevia.settings.UserGuidePomodoroTechActivity;
import com.dallevia.settings.UserGuideProjectTaskActivity;
import com.dallevia.settings.UserGuideVideoActivity;
import com.dallevia.settings.WhiteListActivity;
import com.dallevia.settings.permission.PermissionActivity;
import com.dallevia.task.SegmentView;
import com.dallevia.widget.WidgetProjectSelectorActivity;

import app.TaskRunnable;
import app.UserSession;
import app.group.ui.GroupMessageFragment;
import app.group.ui.IndexedGroup;
import app.listeners.ItemClickDispatcher;
import app.model.GroupEntity;
import app.model.MessageEntity;
import app.model.Project;
import app.model.Task2;
import app.support.DateScreenUtils;
import app.support.TaskStatistics;
import app.ui2.MultiTypeListAdapter;
import app.ui2.PickerListAdapter;
import app.ui2.PopupItemClickListener;
import app.ui2.PopupMenuAdapter;
import app.ui2.ProjectDetailAdapter;
import app.ui2.ProjectDialogFragment;
import app.ui2.SearchRunnable;
import app.ui2.TagDialogFragment;
import app.ui2.TaskDetailAdapter;
import app.ui2.TaskListFragment;
import app.ui4.ActionDispatcher;

import java.util.ArrayList;
import java.util.HashMap;

public final class ClickDispatcher implements View.OnClickListener {
   /**
    * Owner whose fields each branch reads; the class it must have depends on type.
    */
   public final Object target;
   /**
    * Row index, segment index or guide kind, depending on the branch.
    */
   public final int position;
   /**
    * Values 0 to 15 have their own case; every other value falls to the segmented-button default.
    */
   public final int type;

   /**
    * Only target, position and type are kept; extra is not stored.
    */
   public ClickDispatcher(Object target, int position, Object extra, int type) {
      this.type = type;
      this.target = target;
      this.position = position;
   }

   public ClickDispatcher(int position, int type, Object target) {
      this.type = type;
      this.target = target;
      this.position = position;
   }

   /**
    * Fixes the branch at 13, the image grid path, with the adapter as owner; the record argument
    * is not kept.
    */
   public ClickDispatcher(sb.e_2 adapter, tb.b_2 record, int position) {
      this.type = 13;
      this.target = adapter;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      Intent intent;
      // type selects which owner this listener serves and what a click does
      switch(this.type) {
      case 0:
         // Shows the copied toast, then puts the "value" entry of the map at this row on the
         // clipboard as plain text labelled "text".
         Context context = BaseApplication.context;
         Toast.makeText(context, context.getString(R.string.settings_copied), 0).show();
         ((ClipboardManager)BaseApplication.context.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("text", (String)((HashMap)((MainListAdapter)this.target).items.get(this.position)).get("value")));
         return;
      case 1:
         MainListAdapter soundAdapter = (MainListAdapter)this.target;
         PomodoroTimerAlertSoundActivity soundActivity = (PomodoroTimerAlertSoundActivity)soundAdapter.context;
         // When DateScreenUtils.isRapidClick reports a rapid click the branch does nothing.
         // Setting ids 4, 5 and 6 open the alarm picker with AlarmType 0, 1 and 2, and 23 opens
         // the whitelist, so settingId 5 starts AlarmPickerActivity with AlarmType 1.
         if(!DateScreenUtils.isRapidClick()) {
            if(((ListItemData)soundAdapter.items.get(this.position)).settingId == 4) {
               intent = new Intent(soundActivity, AlarmPickerActivity.class);
               intent.putExtra("AlarmType", 0);
               soundActivity.startActivity(intent);
            }

            if(((ListItemData)soundAdapter.items.get(this.position)).settingId == 5) {
               intent = new Intent(soundActivity, AlarmPickerActivity.class);
               intent.putExtra("AlarmType", 1);
               soundActivity.startActivity(intent);
            }

            if(((ListItemData)soundAdapter.items.get(this.position)).settingId == 6) {
               intent = new Intent(soundActivity, AlarmPickerActivity.class);
               intent.putExtra("AlarmType", 2);
               soundActivity.startActivity(intent);
            }

            if(((ListItemData)soundAdapter.items.get(this.position)).settingId == 23) {
               soundActivity.startActivity(new Intent(soundActivity, WhiteListActivity.class));
            }

            // The transition runs after any click that passed the guard, including rows whose id
            // matched none of the four.
            soundActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            return;
         }
         break;
      case 2:
         // Same mapping as branch 1, but the owner is a MultiTypeAdapter whose items are read as
         // an ArrayList and whose context may be any BaseActivity.
         MultiTypeAdapter alarmAdapter = (MultiTypeAdapter)this.target;
         BaseActivity alarmActivity = (BaseActivity)alarmAdapter.context;
         if(!DateScreenUtils.isRapidClick()) {
            if(((ListItemData)((ArrayList)alarmAdapter.items).get(this.position)).settingId == 4) {
               intent = new Intent(alarmActivity, AlarmPickerActivity.class);
               intent.putExtra("AlarmType", 0);
               alarmActivity.startActivity(intent);
            }

            if(((ListItemData)((ArrayList)alarmAdapter.items).get(this.position)).settingId == 5) {
               intent = new Intent(alarmActivity, AlarmPickerActivity.class);
               intent.putExtra("AlarmType", 1);
               alarmActivity.startActivity(intent);
            }

            if(((ListItemData)((ArrayList)alarmAdapter.items).get(this.position)).settingId == 6) {
               intent = new Intent(alarmActivity, AlarmPickerActivity.class);
               intent.putExtra("AlarmType", 2);
               alarmActivity.startActivity(intent);
            }

            if(((ListItemData)((ArrayList)alarmAdapter.items).get(this.position)).settingId == 23) {
               alarmActivity.startActivity(new Intent(alarmActivity, WhiteListActivity.class));
            }

            alarmActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            return;
         }
         break;
      case 3:
         UserGuideActivity guideActivity = ((GuideAdapter)this.target).activity;
         // Position is the guide kind: 0, 1, 6 and 7 have their own screens and every other value
         // opens the video guide, so position 3 starts UserGuideVideoActivity with Guide_Type 3.
         int guideType = this.position;
         if(guideType == 0) {
            intent = new Intent(guideActivity, UserGuidePomodoroTechActivity.class);
            intent.putExtra("Guide_Type", guideType);
            guideActivity.startActivity(intent);
            guideActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
         } else if(guideType == 1) {
            intent = new Intent(guideActivity, UserGuideProjectTaskActivity.class);
            intent.putExtra("Guide_Type", guideType);
            guideActivity.startActivity(intent);
            guideActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
         } else if(guideType == 6) {
            intent = new Intent(guideActivity, UserGuidePomodoroActivity.class);
            intent.putExtra("Guide_Type", guideType);
            guideActivity.startActivity(intent);
            guideActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
         } else if(guideType == 7) {
            intent = new Intent(guideActivity, PermissionActivity.class);
            intent.putExtra("Guide_Type", guideType);
            guideActivity.startActivity(intent);
            guideActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
         } else {
            intent = new Intent(guideActivity, UserGuideVideoActivity.class);
            intent.putExtra("Guide_Type", guideType);
            guideActivity.startActivity(intent);
            guideActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
         }
         break;
      // Passes the row to the menu's listener with null parent and view and a fixed id, so the
      // receiver must work from the position alone; branches 8, 12 and 15 do the same.
      case 4:
         ((PopupItemClickListener)((PopupMenuAdapter)this.target).listener).onItemClick(null, null, this.position, 2832839L);
         return;
      case 5:
         ProjectDetailAdapter projectAdapter = (ProjectDetailAdapter)this.target;
         // Marks the row selected and redraws before reporting the chosen project to the dialog's
         // listener. It then posts TaskRunnable role 23 with this dispatcher on the main looper
         // after 300 ms.
         int selected = projectAdapter.selectedIndex = this.position;
         projectAdapter.notifyDataSetChanged();
         ((ProjectDialogFragment)projectAdapter.eventRecord).listener.onProjectSelected((Project)((ArrayList)projectAdapter.dataOrActivity).get(selected));
         (new Handler(Looper.getMainLooper())).postDelayed(new TaskRunnable(23, this), 300L);
         return;
      case 6:
         SegmentView segmentView = (SegmentView)this.target;
         TaskListFragment segmentListener = segmentView.segmentListener;
         // The segment index becomes the task priority. The task is flagged unsynced and saved
         // only when a listener is attached, but the segment view moves to that index either way.
         int segment = this.position;
         if(segmentListener != null) {
            TaskDetailAdapter taskAdapter = (TaskDetailAdapter)((ActionDispatcher)segmentListener).target;
            ((Task2)taskAdapter.data).priority = segment;
            ((Task2)taskAdapter.data).synced = false;
            TaskStatistics.getInstance().saveTask((Task2)taskAdapter.data);
         }

         segmentView.setCurrentItem(segment);
         return;
      case 7:
         MultiTypeListAdapter tagAdapter = (MultiTypeListAdapter)this.target;
         ArrayList projects = (ArrayList)tagAdapter.auxData;
         int tagIndex = this.position;
         // Toggles the project's uuid in the adapter's selection list: an id that is present is
         // removed and an absent one is added. The fragment then gets the same list object, not a
         // copy, so later toggles also change its selectedTags.
         String projectId = ((Project)projects.get(tagIndex)).uuid;
         ArrayList selectedIds = tagAdapter.items;
         if(selectedIds.contains(projectId)) {
            selectedIds.remove(projectId);
         } else {
            selectedIds.add(((Project)projects.get(tagIndex)).uuid);
         }

         tagAdapter.notifyDataSetChanged();
         ((TagDialogFragment)tagAdapter.calendar).selectedTags = selectedIds;
         return;
      case 8:
         ((ItemClickDispatcher)((PickerListAdapter)this.target).listener).onItemClick(null, null, this.position, 2832839L);
         return;
      case 9:
         PickerListAdapter pickerAdapter = (PickerListAdapter)this.target;
         WidgetProjectSelectorActivity selectorActivity = (WidgetProjectSelectorActivity)pickerAdapter.listener;
         // Posts SearchRunnable role 19 with the activity and the chosen project uuid after 300
         // ms. The no-argument Handler binds to the calling thread's looper.
         String selectedId = ((Project)pickerAdapter.items.get(this.position)).uuid;
         (new Handler()).postDelayed(new SearchRunnable(selectorActivity, 19, selectedId), 300L);
         return;
      case 10:
         MainListAdapter groupAdapter = (MainListAdapter)this.target;
         GroupActivity groupActivity = (GroupActivity)groupAdapter.context;
         if(!DateScreenUtils.isRapidClick()) {
            // Skipped on a rapid click. Otherwise it opens the detail screen with the group as a
            // Serializable under "group". A row past the end of the list is swallowed, a null
            // group does nothing, and the transition runs only when a screen starts.
            intent = new Intent(groupActivity, GroupDetailActivity.class);
            Bundle bundle = new Bundle();

            try {
               GroupEntity group = ((IndexedGroup)groupAdapter.items.get(this.position)).group;
               if(group != null) {
                  bundle.putSerializable("group", group);
                  intent.putExtras(bundle);
                  groupActivity.startActivity(intent);
                  groupActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
               }
            } catch (IndexOutOfBoundsException ignored) {
            }
         }
         return;
      case 11:
         MultiTypeAdapter messageAdapter = (MultiTypeAdapter)this.target;
         MessageEntity message = (MessageEntity)((ArrayList)messageAdapter.items).get(this.position);
         // A tap on one's own message clears the reply target; a tap on anyone else's makes that
         // message the reply target. The input is focused either way. message.userId must not be
         // null, since equals is called on it.
         boolean ownMessage = message.userId.equals(UserSession.getInstance().getUserId());
         GroupMessageFragment messageFragment = (GroupMessageFragment)messageAdapter.extra;
         if(ownMessage) {
            messageFragment.replyTarget = null;
            messageFragment.focusInput();
            return;
         }

         messageFragment.replyTarget = message;
         messageFragment.focusInput();
         return;
      case 12:
         ((ItemClickDispatcher)((PopupMenuAdapter)this.target).listener).onItemClick(null, null, this.position, 2832839L);
         return;
      case 13:
         ImageGridActivity gridActivity = ((sb.e_2)this.target).e.h;
         // With no grid activity the branch does nothing.
         if(gridActivity != null) {
            rb.c_2 picker = gridActivity.R_2;
            boolean showCamera = picker.d;
            int imagePosition = this.position;
            // When d is set, row positions run one ahead of image indexes, so row 5 maps to image
            // 4.
            if(showCamera) {
               --imagePosition;
            }

            // When a is set, the list d of entry p of o goes into the holder's map under
            // "dh_current_image_folder_items" if that map exists, and the preview opens at that
            // image for result 1003.
            if(picker.a) {
               intent = new Intent(gridActivity, ImagePreviewActivity.class);
               intent.putExtra("selected_image_position", imagePosition);
               rb.a_2 holder = rb.a_2.i();
               rb.c_2 currentPicker = gridActivity.R_2;
               ArrayList folderImages = ((tb.a_2)currentPicker.o.get(currentPicker.p)).d;
               HashMap holderData = (HashMap)holder.b;
               if(holderData != null) {
                  holderData.put("dh_current_image_folder_items", folderImages);
               }
               intent.putExtra("isOrigin", gridActivity.S);
               gridActivity.startActivityForResult(intent, 1003);
               return;
            }

            // Otherwise n is emptied before a is called with the image at that index and true. If
            // c is set the crop screen opens for result 1002; if not, n is returned under
            // "extra_result_items" with result 1004 and the grid closes.
            ArrayList selectedImages = picker.n;
            if(selectedImages != null) {
               selectedImages.clear();
            }

            rb.c_2 currentPicker = gridActivity.R_2;
            currentPicker.a(imagePosition, (tb.b_2)((tb.a_2)currentPicker.o.get(currentPicker.p)).d.get(imagePosition), true);
            if(gridActivity.R_2.c) {
               gridActivity.startActivityForResult(new Intent(gridActivity, ImageCropActivity.class), 1002);
               return;
            }

            intent = new Intent();
            intent.putExtra("extra_result_items", gridActivity.R_2.n);
            gridActivity.setResult(1004, intent);
            gridActivity.finish();
            return;
         }
         break;
      // Hands the row to the adapter's openFolderInfo.
      case 14:
         ((MultiTypeAdapter)this.target).openFolderInfo(this.position);
         return;
      case 15:
         ((ItemClickDispatcher)((PopupMenuAdapter)this.target).listener).onItemClick(null, null, this.position, 2832839L);
         return;
      default:
         // Any type outside 0 to 15 lands here and needs a SegmentedButtonGroup target; d is
         // called with the row and B only when both M and N are true.
         SegmentedButtonGroup buttonGroup = (SegmentedButtonGroup)this.target;
         if(buttonGroup.M && buttonGroup.N) {
            buttonGroup.d(this.position, buttonGroup.B);
            return;
         }
      }

   }
}

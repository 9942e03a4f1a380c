/*
 * Runs one RecyclerView adapter class that behaves as eight different lists, chosen by the final
 * type field. onCreateViewHolder, getItemViewType and onBindViewHolder each switch on type first
 * and then on a per-row view type, so the codes that getItemViewType returns must match the cases
 * in the other two methods. The untyped fields items, extra and context hold different objects for
 * each type: row lists, activities, an inflater, a JSON array, a media player, a RecyclerView, a
 * pomodoro record or a mode. Most methods cast them for the one type they serve, so calling such a
 * method on an adapter of another type fails with a ClassCastException. Binding sets text,
 * visibility and listeners right away and hands further work to runnables on a shared executor or
 * a new thread. The static helpers and public methods edit the backing list and then send the
 * matching notify call.
 */
package app.ui;

import androidx.core.content.ContextCompat;

import static android.text.format.DateUtils.DAY_IN_MILLIS;
import static android.text.format.DateUtils.HOUR_IN_MILLIS;
import static android.text.format.DateUtils.MINUTE_IN_MILLIS;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Base64;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.dallevia.common.BaseActivity;
import com.dallevia.common.BaseApplication;
import com.dallevia.common.XCRoundImageView;
import com.dallevia.group.EditGroupActivity;
import com.dallevia.group.GroupDetailActivity;
import com.dallevia.pomodoro.PomodoroFregment;
import com.dallevia.pomodoro.R;
import com.dallevia.pomodoro.focus.BlockNotificationAppListActivity;
import com.dallevia.project.FolderInfoActivity;
import com.dallevia.project.ProjectActivity;
import com.dallevia.project.ProjectInfoActivity;
import com.dallevia.project.completed.CompletedActivity1;
import com.dallevia.project.completed.PomodoroInfoActivity;
import com.dallevia.settings.AlarmPickerActivity;
import com.dallevia.settings.WhiteListActivity;

import app.UserSession;
import app.ui.callbacks2.ConfirmClickListener;
import app.async.TaskMap;
import app.calendar.ui.ClearTaskListRunnable;
import app.calendar.ui.DetailViewHolder;
import app.calendar.ui.HeaderViewHolder;
import app.calendar.ui.InfoActivityMode;
import app.calendar.ui.ItemViewHolder;
import app.calendar.ui.ListItem2;
import app.calendar.ui.PomodoroEditClickListener;
import app.calendar.ui.SimpleViewHolder;
import app.calendar.ui.SummaryViewHolder;
import app.compat.DialogCallback;
import app.compat.FormBuilder;
import app.compat.ReplyDao;
import app.dispatch.SslErrorTask;
import app.dispatch2.LoadTaskRunnable;
import app.gesture.LongPressListener;
import app.group.ui.GroupMemberViewHolder2;
import app.group.ui.MessageViewHolder2;
import app.group.ui.OwnMessageViewHolder;
import app.model.GroupUserEntity;
import app.model.MessageEntity;
import app.model.PomodoroRecord;
import app.model.Project;
import app.model.Subtask;
import app.model.Task2;
import app.pomodoro.report.ReportManager;
import app.project.ui.FolderViewHolder;
import app.project.ui.GapViewHolder;
import app.project.ui.NewProjectViewHolder;
import app.project.ui.ProjectItemViewHolder;
import app.project.ui.ProjectLongClickListener;
import app.project.ui.ProjectMenuClickListener2;
import app.project.ui.TaskViewHolder;
import app.support.AppState;
import app.support.DateScreenUtils;
import app.support.PomodoroHelper;
import app.support.Preferences;
import core.PreferenceStore;
import app.support.ReminderNotifier;
import app.support.TaskStatistics;
import app.ui2.ActionClickListener;
import app.ui2.ClickHandler2;
import app.ui3.ReadTask;
import app.ui3.ViewHelper;
import util.StringUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Adapter whose behaviour depends on {@code type}: 0 alarm picker, 1 app list, 2 settings,
 * 3 group messages, 4 group members, 5 projects, 6 completed items, any other value pomodoro info.
 */
public final class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Fixed at construction and read by every type switch in the class. Values 0 to 6 have their
     * own branches, and every other value falls to the pomodoro info branches. Only the value 7
     * makes getItemViewType return positions, which is what those branches rely on.
     */
    public final int  type;
    /**
     * These three slots change meaning with type. items is the row list for types 0 to 6 and the
     * PomodoroInfoActivity for the default type. extra holds a JSON array of package names, the
     * activity for type 6, a PomodoroRecord for the default type or the RecyclerView that
     * collapseFolder reads, and playPreview treats it as a MediaPlayer. context holds an activity,
     * a LayoutInflater for type 6, or an InfoActivityMode for the default type.
     */
    public       Object items, extra, context;
    /** The settings list's text-to-speech helper (VolumeSeekListener 0 creates it). */
    public Object speaker;

    /**
     * Settings adapter.
     *
     * @param items   the settings rows
     * @param context the hosting activity
     */
    public MultiTypeAdapter(ArrayList items, BaseActivity context) {
        super();
        // Type 2 is the settings list. extra stays null here, and the kind of each row comes from
        // its ListItemData viewType through getItemViewType.
        this.type = 2;
        this.items = items;
        this.context = context;
    }


    /**
     * For type 6 the activity goes to {@code extra} and an inflater to {@code context};
     * otherwise the activity goes to {@code context} and the stored package list to {@code extra}.
     *
     * @param list    the rows
     * @param compone the adapter type
     */
    public MultiTypeAdapter(Activity context, ArrayList list, int compone) {
        super();
        this.type = compone;
        // Type 6 keeps the activity in extra because context is taken by the inflater that
        // onCreateViewHolder uses for every completed-list row.
        if (compone == 6) {
            // The results of these two calls are discarded, so neither call changes the adapter.
            Calendar.getInstance();
            context.getResources().getStringArray(R.array.titles);

            this.extra = context;
            this.context = LayoutInflater.from(context);
            this.items = list;


            // Runs once at construction so the activity's empty view and list visibility match the
            // list it was given. It reads extra as the activity, which is why the assignments
            // above must come first.
            updateEmptyState();
        } else {
            // Starts as an empty array for two reasons: type 1 binding then finds no stored
            // packages when the host is neither list activity, and a parse failure below leaves an
            // empty list in place rather than null.
            this.extra = new JSONArray();
            this.context = context;
            this.items = list;
            try {
                // The two host activities read separate preference keys, and each key defaults to
                // a JSON array holding one package name. A malformed stored value throws
                // JSONException in the JSONArray constructor before the assignment, so the
                // exception is only logged and extra keeps the empty array.
                if (context instanceof WhiteListActivity) {
                    this.extra = new JSONArray(((PreferenceStore) UserSession.getInstance().preferences).getString("WhiteList", "[\"com.dallevia.pomodoro\"]"));
                }
                if (context instanceof BlockNotificationAppListActivity) {
                    this.extra = new JSONArray(((PreferenceStore) UserSession.getInstance().preferences).getString("BlockNotificationList", "[\"com.dallevia.pomodoro\"]"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Sets only the type. items, extra and context stay null until the caller assigns them, and
     * the default type needs all three: its branches read items as PomodoroInfoActivity, extra as
     * PomodoroRecord and context as InfoActivityMode.
     */
    public MultiTypeAdapter(int type) {
        super();
        this.type = type;
    }

    /**
     * Fills one holder for position i, branching on type. The holder class cast in each branch
     * must be the one that onCreateViewHolder made for the same type and view type. Most branches
     * set visibility and listeners on every bind because RecyclerView hands the same holder to
     * different positions.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        switch (type) {
            case 0: {
                // Alarm picker row. items is a list of ItemData and context is the
                // AlarmPickerActivity. Its pickerType chooses between the work alarm (0), the
                // break alarm (1) and the white-noise list (2), as the selection switch further
                // down shows.
                TaskItemHolder holder00 = (TaskItemHolder) viewHolder;
                TextView itemTitle = holder00.titleView;
                ImageView selectedFlag = holder00.selectedFlag;
                ImageView alarmItemLockFlag = holder00.lockView;
                View maView = holder00.baseView;
                // Each ItemData carries a display name and an asset file name. The file name is
                // what gets matched, opened and compared against the stored choice.
                ArrayList<ItemData> alarms = (ArrayList) items;
                itemTitle.setText(alarms.get(i).name);
                // Made visible first because a recycled holder may have had the period hidden by
                // the else branch further down.
                holder00.periodView.setVisibility(View.VISIBLE);
                AlarmPickerActivity activity = (AlarmPickerActivity) context;

                // Only the white-noise picker shows icons. Each known asset file name maps to its
                // drawable, and any other name clears the image with resource id 0.
                if (activity.pickerType == 2) {
                    holder00.iconView.setVisibility(View.VISIBLE);
                    // fileName must not be null here, because a switch on a null String throws a
                    // NullPointerException.
                    switch (alarms.get(i).fileName) {
                        //БЕЛЫЙ ШУМ
                        case "FireBurning.m4a":
                            holder00.iconView.setImageResource(R.drawable.wn_bonfire);
                            break;
                        case "CofficeShop.m4a":
                            holder00.iconView.setImageResource(R.drawable.wn_cofe);
                            break;
                        case "Stream.m4a":
                            holder00.iconView.setImageResource(R.drawable.wn_stream);
                            break;
                        case "Rain.m4a":
                            holder00.iconView.setImageResource(R.drawable.wn_rain);
                            break;
                        case "WindWithCrickets.m4a":
                            holder00.iconView.setImageResource(R.drawable.wn_wind_with_crickets);
                            break;
                        case "WindThroughTrees.m4a":
                            holder00.iconView.setImageResource(R.drawable.wn_wind);
                            break;
                        case "Wilderness.m4a":
                            holder00.iconView.setImageResource(R.drawable.wn_wilderness);
                            break;
                        case "Frogs.m4a":
                            holder00.iconView.setImageResource(R.drawable.wn_frogs_at_night);
                            break;
                        case "Library.m4a":
                            holder00.iconView.setImageResource(R.drawable.wn_library);
                            break;
                        case "OceanShore.m4a":
                            holder00.iconView.setImageResource(R.drawable.wn_oceam_shore);
                            break;
                        case "ClassRoom.m4a":
                            holder00.iconView.setImageResource(R.drawable.wn_class_room);
                            break;
                        case "FastTicking.m4a":
                            holder00.iconView.setImageResource(R.drawable.wn_countdown);
                            break;
                        case "BrownNoise.m4a":
                            holder00.iconView.setImageResource(R.drawable.wn_brown_noise);
                            break;
                        case "Ticking.m4a":
                            holder00.iconView.setImageResource(R.drawable.wn_tic_tac);
                            break;
                        case "Metronome.m4a":
                            holder00.iconView.setImageResource(R.drawable.wn_metronome);
                            break;
                        case "Mute.m4a":
                            holder00.iconView.setImageResource(R.drawable.wn_mute);
                            break;
                        default:
                            holder00.iconView.setImageResource(0);
                            break;
                    }
                } else {
                    // Set to GONE so an alarm row neither shows a stale icon from a white-noise
                    // bind nor keeps space for one.
                    holder00.iconView.setVisibility(View.GONE);
                }

                // The duration comes from opening the asset in a throwaway MediaPlayer. This is
                // skipped for white noise and for rows with an empty file name, and those rows
                // hide the period label instead.
                if (activity.pickerType != 2 && !alarms.get(i).fileName.equals("")) {
                    AssetManager assetManager = activity.getAssets();

                    try {
                        // openFd only works for assets stored uncompressed in the package. A
                        // compressed asset makes it throw, and the catch below logs the error and
                        // leaves the period label with whatever text it already had.
                        AssetFileDescriptor afd = assetManager.openFd(alarms.get(i).fileName);
                        MediaPlayer player = new MediaPlayer();
                        player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                        player.prepare();

                        long duration = player.getDuration();
                        // the player is only needed to read the duration
                        player.release();

                        // The minutes are always printed as two literal zeros and only the seconds
                        // vary. For example, 7400 ms gives 7400 / 1000f = 7.4, which rounds to 7
                        // and shows as 00:07.
                        holder00.periodView.setText(String.format("%d%d:%02d",
                                0,
                                0,
                                Math.round(duration / ((float) 1000)))
                        );

                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                } else {
                    holder00.periodView.setVisibility(View.GONE);
                }

                // Premium users never see a lock. For other users the flag is first made visible,
                // then the lock drawable is set only on items marked premium and not free, and
                // every other item hides the flag again.
                if (UserSession.getInstance().isPremium()) {
                    alarmItemLockFlag.setVisibility(View.INVISIBLE);
                } else {
                    alarmItemLockFlag.setVisibility(View.VISIBLE);
                    if (alarms.get(i).isFree && !alarms.get(i).isPremium) {
                        // The result of this call is discarded, so the free, non-premium case
                        // changes nothing on the row.
                        UserSession.getInstance().getClass();
                    }
                    if (alarms.get(i).isPremium && !alarms.get(i).isFree && !UserSession.getInstance().isPremium()) {
                        alarmItemLockFlag.setBackground(ContextCompat.getDrawable(activity, R.drawable.purchase_locker));
                    } else {
                        alarmItemLockFlag.setVisibility(View.INVISIBLE);
                    }
                }

                // Marks the row that matches the stored choice for this picker: the WorkAlarm
                // preference for 0 and BreakAlarm for 1, both defaulting to Timer.mp3, and the
                // session's white noise otherwise. The matching row gets the selected background
                // and flag. Every other row has both reset, which clears state left over from a
                // previous position.
                switch (activity.pickerType) {
                    case 0:
                        if (((PreferenceStore) UserSession.getInstance().preferences).getString("WorkAlarm", "Timer.mp3").equals(alarms.get(i).fileName)) {
                            selectedFlag.setVisibility(View.VISIBLE);
                            maView.setBackgroundColor(ContextCompat.getColor(activity, R.color.bgTableItemSelected));
                        } else {
                            selectedFlag.setVisibility(View.GONE);
                            maView.setBackgroundColor(ContextCompat.getColor(activity, R.color.bgMain));
                        }
                        break;
                    case 1:
                        if (((PreferenceStore) UserSession.getInstance().preferences).getString("BreakAlarm", "Timer.mp3").equals(alarms.get(i).fileName)) {
                            selectedFlag.setVisibility(View.VISIBLE);
                            maView.setBackgroundColor(ContextCompat.getColor(activity, R.color.bgTableItemSelected));
                        } else {
                            selectedFlag.setVisibility(View.GONE);
                            maView.setBackgroundColor(ContextCompat.getColor(activity, R.color.bgMain));
                        }
                        break;
                    default:
                        if (UserSession.getInstance().getWhiteNoise().equals(alarms.get(i).fileName)) {
                            selectedFlag.setVisibility(View.VISIBLE);
                            maView.setBackgroundColor(ContextCompat.getColor(activity, R.color.bgTableItemSelected));
                        } else {
                            selectedFlag.setVisibility(View.GONE);
                            maView.setBackgroundColor(ContextCompat.getColor(activity, R.color.bgMain));
                        }
                        break;
                }

                // ItemClickListener receives the adapter, the position, the holder and the code 0.
                // Member removal passes 9 and settings picker rows pass 2 to the same class.
                maView.setOnClickListener(new ItemClickListener(this, i, holder00, 0));
                break;
            }
            case 1: {
                // App list row. Each item is a PurchaseToken: its orderId field is used as the
                // package name for the icon lookup and list membership, and its token field is the
                // label shown.
                CheckableItemHolder holder0 = (CheckableItemHolder) viewHolder;
                final PurchaseToken token = (PurchaseToken) ((ArrayList) items).get(i);
                ImageView app_image = holder0.iconView;
                CompoundButton checkbox = holder0.checkBox;

                String pn = token.orderId;
                PackageManager pm = ((Activity) context).getPackageManager();
                Drawable drawable, icon;
                // If the package is not installed, or the package manager throws any runtime
                // exception, the row falls back to the system's default activity icon.
                try {
                    drawable = pm.getApplicationIcon(pn);
                } catch (PackageManager.NameNotFoundException | RuntimeException e) {
                    e.printStackTrace();
                    icon = pm.getDefaultActivityIcon();
                    drawable = icon;
                }
                app_image.setImageDrawable(drawable);

                holder0.nameView.setText(token.token);

                // The old listener is cleared before setChecked. Otherwise, restoring the checked
                // state on a reused holder would fire the listener from the row it showed before.
                checkbox.setOnCheckedChangeListener(null);
                boolean b = false;
                // Linear scan of the stored package list. The first equal entry sets b and stops
                // the loop. A JSONException also ends the scan, keeping whatever b held so far.
                JSONArray jsonArray = (JSONArray) extra;
                if (jsonArray != null) {
                    for (int j = 0; j < jsonArray.length(); j++) {

                        try {
                            boolean isOn = false;
                            if (jsonArray.get(j).equals(token.orderId)) isOn = true;

                            if (isOn) {
                                b = true;
                                break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            break;
                        }
                    }
                }

                // The box is checked when the package is absent from the stored list, so listed
                // packages show unchecked. With the default one-entry list, that single package is
                // the only unchecked row.
                checkbox.setChecked(!b);

                // CheckedChangeListener gets the adapter and position. It is attached only after
                // setChecked, so this bind's own state change never reaches it.
                checkbox.setOnCheckedChangeListener(new CheckedChangeListener(this, i));

                break;
            }
            case 2://SettingsAdapter
                bindSettingsHolder(viewHolder, i);
                break;
            case 3: {
                // Group message row. The holder is an OwnMessageViewHolder for rows where
                // getItemViewType returned 1, meaning a non-empty parentId, and the plain holder
                // otherwise.
                MessageViewHolder2 messageViewHolder = (MessageViewHolder2) viewHolder;
                MessageEntity message = (MessageEntity) ((ArrayList) this.items).get(i);

                // Names arrive URL-encoded and Base64-encoded and go through decodeBase64Url.
                // Reply rows show the sender, an arrow and the replied-to user, for example "Ann
                // ▸ Bo", while plain rows show only the sender.
                if (!(messageViewHolder instanceof OwnMessageViewHolder)) {
                    String userName = decodeBase64Url(message.username);
                    messageViewHolder.nameView.setText(userName);
                } else {
                    String userName = decodeBase64Url(message.username);
                    String replyUserName = decodeBase64Url(message.replyUsername);
                    String fullText = userName + "  ▸ " + replyUserName;
                    messageViewHolder.nameView.setText(fullText);
                }

                // SslErrorTask with code 16 receives the adapter, the message and the holder and
                // runs on the shared executor. Whatever it sets on the holder can arrive after
                // this method returns, and onViewRecycled resets the head image and name when the
                // holder is reused.
                Runnable statsRunnable = new SslErrorTask(this, message, messageViewHolder, 16);
                ((Executor) ReminderNotifier.getExecutor().host).execute(statsRunnable);

                TextView messageContent = messageViewHolder.contentView;
                View newMessage = messageViewHolder.baseView;
                messageContent.setText(message.content);

                // The relative age is picked by separate ifs, so later tests override earlier
                // ones. Under a minute reads as now, including negative differences from send
                // dates in the future. 90 minutes passes the hour test and gives 1 hour. 50 hours
                // passes the hour test and then the day test last, giving 2 days.
                long timeStamp = message.sendDate.getTime();
                long nowStamp = new Date().getTime();
                long diff = nowStamp - timeStamp;
                String time = "";
                if (diff < MINUTE_IN_MILLIS) {
                    time = BaseApplication.context.getString(R.string.forest_activity_time_now);
                }
                if (diff >= MINUTE_IN_MILLIS && diff < HOUR_IN_MILLIS) {
                    // Integer division truncates, so a difference of 119 seconds still shows as 1
                    // minute.
                    int minuteNum = (int) (diff / MINUTE_IN_MILLIS);
                    time = String.format(BaseApplication.context.getString(R.string.forest_activity_time_minutes), minuteNum);
                }
                if (diff >= HOUR_IN_MILLIS) {
                    int hourNum = (int) (diff / HOUR_IN_MILLIS);
                    time = String.format(BaseApplication.context.getString(R.string.forest_activity_time_hours), hourNum);
                }
                if (diff >= DAY_IN_MILLIS) {
                    int dayNum = (int) (diff / DAY_IN_MILLIS);
                    time = String.format(BaseApplication.context.getString(R.string.forest_activity_time_days), dayNum);
                }
                messageViewHolder.timeView.setText((time));

                // ClickDispatcher with code 11 and the position handles taps on the whole message
                // row.
                newMessage.setOnClickListener(new ClickDispatcher(i, 11, this));

                // Requests a new layout pass so the row is measured again after its name, content
                // and time text changed.
                newMessage.requestLayout();

                break;
            }
            case 4: {
                // Group member row. context is the EditGroupActivity, and its group's leader id
                // decides which member is marked as owner.
                GroupMemberViewHolder2 holder = (GroupMemberViewHolder2) viewHolder;

                GroupUserEntity user = (GroupUserEntity) ((ArrayList) items).get(i);
                String userId = user.userId;
                EditGroupActivity context = (EditGroupActivity) this.context;
                // The leader gets the owner flag and an INVISIBLE remove button, which keeps the
                // button's space in the layout. Every other member gets a visible remove button
                // and no flag.
                if (userId.equals(context.group.groupLeader)) {
                    holder.ownerFlag.setVisibility(View.VISIBLE);
                    holder.removeButton.setVisibility(View.INVISIBLE);
                } else {
                    holder.ownerFlag.setVisibility(View.GONE);
                    holder.removeButton.setVisibility(View.VISIBLE);
                }
                holder.nameView.setText(user.name);
                long timeLong = user.pomodoroTimeUpdatedDate.getTime();
                Objects.toString(user.pomodoroTimeUpdatedDate);
                String timeString = "";
                TextView timeLabel = holder.lastUpdateView;
                // A zero timestamp leaves the label empty. Otherwise the age fills the
                // last-updated template, and unlike the message list the minute test is inclusive,
                // so exactly 60000 ms still reads as just now. A difference of 3 hours 10 minutes
                // gives diff / HOUR_IN_MILLIS = 3.
                if (timeLong != 0) {
                    long diff = (new Date()).getTime() - timeLong;
                    long now = (new Date()).getTime();
                    String base = context.getString(R.string.group_edit_last_updated);
                    if (diff <= MINUTE_IN_MILLIS) {
                        timeString = String.format(base, context.getString(R.string.settings_sync_just_now));
                    } else if (diff < HOUR_IN_MILLIS) {
                        timeString = String.format(base, String.format(context.getString(R.string.settings_sync_before_minutes), diff / MINUTE_IN_MILLIS));
                    } else if (diff < DAY_IN_MILLIS) {
                        timeString = String.format(base, String.format(context.getString(R.string.settings_sync_before_hours), diff / HOUR_IN_MILLIS));
                    } else {
                        timeString = String.format(base, String.format(context.getString(R.string.settings_sync_before_days), diff / DAY_IN_MILLIS));
                    }
                }
                timeLabel.setText(timeString);

                // Here ItemClickListener receives the member object rather than the holder, with
                // code 9.
                holder.removeButton.setOnClickListener(new ItemClickListener(this, i, user, 9));

                // SslErrorTask with code 19 gets the adapter, the member and the holder. Unlike
                // the message rows, it runs on a new thread for each bind rather than on the
                // shared executor.
                Runnable removeRunnable = new SslErrorTask(this, user, holder, 19);
                new Thread(removeRunnable).start();
                break;
            }
            case 5: {
                // Project sidebar row. Each item is a HashMap holding a Project under "project"
                // and its info text under "value". The project's type code picks the layout the
                // same way getItemViewType does.
                ProjectActivity projectActivity = (ProjectActivity) context;
                HashMap row = (HashMap) ((ArrayList) this.items).get(i);

                int projectType = ((Project) row.get("project")).type;

                if (projectType == 2000) {// folder
                    Project folder = (Project) row.get("project");
                    TaskViewHolder folderHolder = (TaskViewHolder) viewHolder;
                    TextView folderName = folderHolder.nameView;
                    View subprojectFlag = folderHolder.subprojectFlag;
                    ImageButton unfoldBtn = folderHolder.menuButton;
                    View noSubprojectsTip = folderHolder.divider;
                    folderName.setText(folder.getName());
                    folderHolder.infoView.setText((String) row.get("value"));
                    // An expanded folder shows the up arrow and, when the next row is not one of
                    // its subprojects, the no-subprojects tip. hasSubprojects reads the row after
                    // i, so an expanded folder must not be the last row.
                    if (folder.isExpanded()) {
                        unfoldBtn.setImageDrawable(ContextCompat.getDrawable(projectActivity, R.drawable.folder_up_indicator));
                        if (hasSubprojects(i)) {
                            noSubprojectsTip.setVisibility(View.GONE);
                        } else {
                            noSubprojectsTip.setVisibility(View.VISIBLE);
                        }
                    } else {
                        unfoldBtn.setImageDrawable(ContextCompat.getDrawable(projectActivity, R.drawable.folder_down_indicator));
                        // A collapsed folder never shows the tip, whatever it held before
                        // recycling.
                        noSubprojectsTip.setVisibility(View.GONE);
                    }
                    try {
                        // The "#5C" prefix makes an #AARRGGBB string with alpha 0x5C, which is 92
                        // of 255. A missing or malformed folder color makes parseColor throw, and
                        // the first color in AppState.colorsHex is used at the same alpha.
                        subprojectFlag.setBackgroundColor(Color.parseColor("#5C" + folder.color));
                    } catch (Exception e) {
                        subprojectFlag.setBackgroundColor(Color.parseColor("#5C" + (String) AppState.colorsHex.get(0)));
                    }
                    // LoadTaskRunnable with code 8 gets the adapter, the folder and the holder and
                    // runs on the shared executor. Tag rows use code 7 the same way.
                    Runnable taskRunnable = new LoadTaskRunnable(8, this, folder, folderHolder, false);
                    ((Executor) ReminderNotifier.getExecutor().host).execute(taskRunnable);
                    // The unfold button, the long press and the tip each get their own listener.
                    // The tip's ClickDispatcher carries code 14 and the position.
                    unfoldBtn.setOnClickListener(new ClickHandler2(this, folder, folderHolder, 1));
                    folderHolder.baseView.setOnLongClickListener(new ProjectLongClickListener(this, folder, folderHolder));
                    noSubprojectsTip.setOnClickListener(new ClickDispatcher(i, 14, this));
                } else if (projectType == 3000) {// tag
                    Project project = (Project) row.get("project");
                    ProjectItemViewHolder projectViewHolder = (ProjectItemViewHolder) viewHolder;
                    String name = project.getName();

                    projectViewHolder.nameView.setText(name);

                    projectViewHolder.infoView.setText((String) row.get("value"));

                    Runnable taskRunnable = new LoadTaskRunnable(7, this, project, projectViewHolder, false);
                    ((Executor) ReminderNotifier.getExecutor().host).execute(taskRunnable);

                    // Tags use LongPressListener code 1, while top-level custom projects below use
                    // code 2.
                    projectViewHolder.baseView.setOnLongClickListener(new LongPressListener(this, projectViewHolder, 1));
                } else if (projectType == 8001) {// new project
                    // The new-project row wires its base view and two buttons to
                    // ProjectMenuClickListener2 codes 1, 2 and 3. The search row uses 0, the
                    // calendar 4 and the completed entry 5.
                    NewProjectViewHolder newProjectHolder = (NewProjectViewHolder) viewHolder;
                    newProjectHolder.nameView.setText(projectActivity.getString(R.string.project_new_project));
                    newProjectHolder.imageView.setBackgroundResource(R.drawable.project_new_project);
                    newProjectHolder.baseView.setOnClickListener(new ProjectMenuClickListener2(this, 1));
                    newProjectHolder.newFolderButton.setOnClickListener(new ProjectMenuClickListener2(this, 2));
                    newProjectHolder.newTagButton.setOnClickListener(new ProjectMenuClickListener2(this, 3));
                } else {
                    // Of the remaining codes, 7001 calendar, 7002 search and 7003 completed have
                    // their own cases. Everything else, including the built-in lists, custom
                    // projects and subprojects of type 1000, shares the FolderViewHolder layout in
                    // the default case.
                    switch (projectType) {
                        case 7001: {// calendar
                            // The calendar and completed entries hide the subproject marker and
                            // the color dot, then show a fixed title, a cover image and the row's
                            // value text.
                            FolderViewHolder projectViewHolder = (FolderViewHolder) viewHolder;
                            projectViewHolder.nameView.setText(projectActivity.getString(R.string.calendar_title));
                            projectViewHolder.subprojectFlag.setVisibility(View.GONE);
                            projectViewHolder.colorImage.setVisibility(View.INVISIBLE);
                            projectViewHolder.coverImage.setBackgroundResource(R.drawable.project_calendar);
                            projectViewHolder.infoView.setText((String) row.get("value"));
                            projectViewHolder.baseView.setOnClickListener(new ProjectMenuClickListener2(this, 4));
                            break;
                        }
                        case 7002:// search
                            ((GapViewHolder) viewHolder).baseView.setOnClickListener(new ProjectMenuClickListener2(this, 0));
                            break;
                        case 7003: {// completed
                            FolderViewHolder projectViewHolder = (FolderViewHolder) viewHolder;
                            projectViewHolder.nameView.setText(projectActivity.getString(R.string.project_completed));
                            projectViewHolder.subprojectFlag.setVisibility(View.GONE);
                            projectViewHolder.colorImage.setVisibility(View.INVISIBLE);
                            projectViewHolder.coverImage.setBackgroundResource(R.drawable.project_completed);
                            projectViewHolder.infoView.setText((String) row.get("value"));
                            projectViewHolder.baseView.setOnClickListener(new ProjectMenuClickListener2(this, 5));
                            break;
                        }
                        default: {
                            Project project = (Project) row.get("project");
                            FolderViewHolder projectViewHolder = (FolderViewHolder) viewHolder;
                            View customProjectWrapView = projectViewHolder.subprojectFlag;
                            View project_item_view = projectViewHolder.baseView;
                            View project_cover_image = projectViewHolder.coverImage;
                            TextView project_info = projectViewHolder.infoView;
                            TextView project_name = projectViewHolder.nameView;
                            XCRoundImageView project_color_image = projectViewHolder.colorImage;
                            // Hidden first and shown again only for subprojects, so a reused
                            // holder does not keep a marker from a previous row.
                            customProjectWrapView.setVisibility(View.GONE);

                            // Built-in lists, the codes listed in getItemViewType, each get a
                            // fixed title, a cover image and a hidden color dot. Any other type
                            // code is treated as a custom project.
                            switch (project.type) {
                                case 4006:
                                    project_name.setText(projectActivity.getString(R.string.project_overdue));
                                    project_color_image.setVisibility(View.INVISIBLE);
                                    project_cover_image.setBackgroundResource(R.drawable.project_overdue);
                                    project_info.setText((String) row.get("value"));
                                    break;
                                case 4007:
                                    project_name.setText(projectActivity.getString(R.string.project_thisweek));
                                    project_color_image.setVisibility(View.INVISIBLE);
                                    project_cover_image.setBackgroundResource(R.drawable.project_this_week);
                                    project_info.setText((String) row.get("value"));
                                    break;
                                case 7000:
                                    project_name.setText(projectActivity.getString(R.string.project_all));
                                    project_color_image.setVisibility(View.INVISIBLE);
                                    project_cover_image.setBackgroundResource(R.drawable.project_all);
                                    project_info.setText((String) row.get("value"));
                                    break;
                                case 7005:
                                    project_name.setText(projectActivity.getString(R.string.project_inbox));
                                    project_color_image.setVisibility(View.INVISIBLE);
                                    project_cover_image.setBackgroundResource(R.drawable.project_tasks);
                                    project_info.setText((String) row.get("value"));
                                    break;
                                case 4000:
                                    project_name.setText(projectActivity.getString(R.string.project_today));
                                    project_color_image.setVisibility(View.INVISIBLE);
                                    project_cover_image.setBackgroundResource(R.drawable.project_today);
                                    project_info.setText((String) row.get("value"));
                                    break;
                                case 4001:
                                    project_name.setText(projectActivity.getString(R.string.project_tomorrow));
                                    project_color_image.setVisibility(View.INVISIBLE);
                                    project_cover_image.setBackgroundResource(R.drawable.project_tommorow);
                                    project_info.setText((String) row.get("value"));
                                    break;
                                case 4002:
                                    project_name.setText(projectActivity.getString(R.string.project_upcoming));
                                    project_color_image.setVisibility(View.INVISIBLE);
                                    project_cover_image.setBackgroundResource(R.drawable.project_upcoming);
                                    project_info.setText((String) row.get("value"));
                                    break;
                                case 4003:
                                    project_name.setText(projectActivity.getString(R.string.project_someday));
                                    project_color_image.setVisibility(View.INVISIBLE);
                                    project_cover_image.setBackgroundResource(R.drawable.project_someday);
                                    project_info.setText((String) row.get("value"));
                                    break;
                                case 4004:
                                    project_name.setText(projectActivity.getString(R.string.project_last7days));
                                    project_color_image.setVisibility(View.INVISIBLE);
                                    project_cover_image.setBackgroundResource(R.drawable.project_last7days);
                                    project_info.setText((String) row.get("value"));
                                    break;
                                case 5001:
                                    project_name.setText(projectActivity.getString(R.string.new_task_priority_low));
                                    project_color_image.setVisibility(View.INVISIBLE);
                                    project_cover_image.setBackgroundResource(R.drawable.project_low_priority);
                                    project_info.setText((String) row.get("value"));
                                    break;
                                case 5002:
                                    project_name.setText(projectActivity.getString(R.string.new_task_priority_medium));
                                    project_color_image.setVisibility(View.INVISIBLE);
                                    project_cover_image.setBackgroundResource(R.drawable.project_medium_priority);
                                    project_info.setText((String) row.get("value"));
                                    break;
                                case 5003:
                                    project_name.setText(projectActivity.getString(R.string.new_task_priority_high));
                                    project_color_image.setVisibility(View.INVISIBLE);
                                    project_cover_image.setBackgroundResource(R.drawable.project_high_priority);
                                    project_info.setText((String) row.get("value"));
                                    break;
                                default: {

                                    // Custom project: the color dot is drawn as a 13 by 13 dp
                                    // bitmap from the project's hex color, with "#" added in front
                                    // of the stored value.
                                    project_name.setText(project.getName());
                                    project_color_image.setVisibility(View.VISIBLE);
                                    project_color_image.setImageBitmap(DateScreenUtils.createColorBitmap(
                                            DateScreenUtils.dpToPx(projectActivity, 13),
                                            DateScreenUtils.dpToPx(projectActivity, 13),
                                            "#" + project.color));
                                    project_info.setText((String) row.get("value"));

                                    // Only top-level projects, those with a null or empty parent
                                    // id, get a long-press listener here.
                                    if (project.getParentId() == null || project.getParentId().equals("")) {
                                        View.OnLongClickListener listener = new LongPressListener(this, projectViewHolder, 2);
                                        project_item_view.setOnLongClickListener(listener);
                                    }

                                    // Subprojects show the marker tinted with their parent
                                    // folder's color. The loop scans every row, and the last row
                                    // whose project uuid equals the parent id wins. With no match,
                                    // or a color that will not parse, the first palette color is
                                    // used at the same 0x5C alpha.
                                    if (project.getParentId() != null && !project.getParentId().equals("")) {
                                        customProjectWrapView.setVisibility(View.VISIBLE);
                                        try {
                                            String idColor = "#5C";
                                            String idpcol = project.getParentId();
                                            String cl = (String) AppState.colorsHex.get(0);
                                            for (int ind = 0; ind < ((ArrayList) this.items).size(); ind++) {
                                                Project folder = (Project) ((HashMap) ((ArrayList) this.items).get(ind)).get("project");
                                                if (folder != null && idpcol.equals(folder.uuid)) {
                                                    cl = folder.color;
                                                }
                                            }
                                            idColor += cl;
                                            customProjectWrapView.setBackgroundColor(Color.parseColor(idColor));
                                        } catch (Exception e) {
                                            customProjectWrapView.setBackgroundColor(Color.parseColor("#5C" + (String) AppState.colorsHex.get(0)));
                                        }
                                    }

                                    // Indentation is set by rebuilding the row's constraints.
                                    // Subprojects start the color dot at 49 dp and the cover image
                                    // at 42 dp, and top-level projects use 21 dp and 16 dp. Each
                                    // branch clears the old START constraint first, so a recycled
                                    // row takes the new indent instead of keeping the other one.
                                    ConstraintSet set = new ConstraintSet();
                                    ConstraintLayout layout = (ConstraintLayout) project_item_view;
                                    set.clone(layout);

                                    if (project.getParentId() != null && !project.getParentId().equals("")) {
                                        set.clear(R.id.project_color_image, ConstraintSet.START);
                                        set.connect(R.id.project_color_image, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, DateScreenUtils.dpToPx(projectActivity, 49));
                                        set.clear(R.id.task_complete_btn, ConstraintSet.START);
                                        set.connect(R.id.task_complete_btn, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, DateScreenUtils.dpToPx(projectActivity, 42));
                                    } else {
                                        set.clear(R.id.project_color_image, ConstraintSet.START);
                                        set.connect(R.id.project_color_image, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, DateScreenUtils.dpToPx(projectActivity, 21));
                                        set.clear(R.id.task_complete_btn, ConstraintSet.START);
                                        set.connect(R.id.task_complete_btn, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, DateScreenUtils.dpToPx(projectActivity, 16));
                                    }

                                    set.applyTo(layout);
                                    break;
                                }
                            }
                            break;
                        }
                    }
                }

                break;
            }
            case 6: {

                // Completed history. extra is the activity and items a list of ListItem2, whose
                // itemType picks the row: 3 a date header, 4 a show-more row, 0 a pomodoro, 1 a
                // task and 2 a subtask.
                Activity activity = (Activity) extra;
                ArrayList list = (ArrayList) items;
                //Displayed due date title
                if (((ListItem2) list.get(i)).itemType == 3) {
                    ListItem2 header = (ListItem2) list.get(i);
                    HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
                    // The header shows its date and a summary built from focusMinutes and
                    // completedCount. focusMinutes is turned back into seconds for
                    // formatFocusTime. selectItem keeps both counts current when rows are removed.
                    headerViewHolder.titleView.setText(DateScreenUtils.formatSectionDate(activity, header.date, false));
                    headerViewHolder.descView.setText(String.format(activity.getString(R.string.completed_project_description), DateScreenUtils.formatFocusTime(header.focusMinutes * 60), header.completedCount));
                }

                // "show more" row
                if (((ListItem2) list.get(i)).itemType == 4) {
                    SimpleViewHolder simpleViewHolder = (SimpleViewHolder) viewHolder;
                    simpleViewHolder.titleView.setText(activity.getString(R.string.completed_project_show_more));
                    simpleViewHolder.baseView.setOnClickListener(new ActionClickListener(26, this));
                }
                if (((ListItem2) list.get(i)).itemType == 0) {
                    PomodoroRecord record = ((ListItem2) list.get(i)).pomodoro;
                    app.calendar.ui.TaskViewHolder pomodoroHolder = (app.calendar.ui.TaskViewHolder) viewHolder;
                    // The start time is derived as end minus duration. A record ending at 10:25
                    // with a duration of 1500 s started 1500000 ms earlier, at 10:00.
                    pomodoroHolder.lengthView.setText(DateScreenUtils.formatFocusTime(record.duration));
                    pomodoroHolder.endView.setText(DateScreenUtils.formatTime(record.endDate));
                    Date startDate = new Date(record.endDate.getTime() - record.duration * 1000L);
                    pomodoroHolder.startView.setText(DateScreenUtils.formatTime(startDate));

                    // LoadTaskRunnable uses code 14 for pomodoros, 15 for tasks and 16 for
                    // subtasks. Each runs on the shared executor after the synchronous fields of
                    // the row are set.
                    Runnable refreshRunnable = new LoadTaskRunnable(14, this, record, pomodoroHolder, false);
                    ((Executor) ReminderNotifier.getExecutor().host).execute(refreshRunnable);
                    // ItemClickListener code 4 carries the record. Task rows use 6 and subtask
                    // rows 7 for the row tap, and task complete buttons use 5.
                    pomodoroHolder.baseView.setOnClickListener(new app.calendar.ui.ItemClickListener(this, 4, record));
                }

                if (((ListItem2) list.get(i)).itemType == 1) {
                    Task2 task = ((ListItem2) list.get(i)).task;
                    DetailViewHolder detailViewHolder = (DetailViewHolder) viewHolder;
                    View pView = detailViewHolder.pomodoroBaseView;
                    View taskCompleteBtn = detailViewHolder.completeButton;
                    TextView taskName = detailViewHolder.nameView;
                    TextView taskPoint = detailViewHolder.completedDateView;
                    // A task's shown completion time is its modifiedDate, while a subtask uses its
                    // completedTime.
                    taskPoint.setText(DateScreenUtils.formatTime(task.modifiedDate));
                    detailViewHolder.completedDateView.setTextColor(ContextCompat.getColor(activity, R.color.textDesc));
                    taskName.setText(task.name);
                    // setFlags replaces every paint flag with strike-through alone, so
                    // antialiasing is turned back on right after. styleCompletedTask later clears
                    // the flags and restores the title color.
                    taskName.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    taskName.getPaint().setAntiAlias(true);
                    taskName.setTextColor(ContextCompat.getColor(activity, R.color.textDesc));
                    taskCompleteBtn.setBackgroundResource(R.drawable.complete_btn_done);

                    taskCompleteBtn.setOnClickListener(new app.calendar.ui.ItemClickListener(this, 5, detailViewHolder));
                    // The pomodoro strip is shown only when the task has tracked seconds or at
                    // least one pomodoro.
                    if (task.durationSeconds > 0 || task.pomodoroCount > 0) {
                        pView.setVisibility(View.VISIBLE);
                    } else {
                        pView.setVisibility(View.GONE);
                    }
                    Runnable refreshRunnable = new LoadTaskRunnable(15, this, task, detailViewHolder, false);
                    ((Executor) ReminderNotifier.getExecutor().host).execute(refreshRunnable);

                    detailViewHolder.baseView.setOnClickListener(new app.calendar.ui.ItemClickListener(this, 6, task));
                }

                if (((ListItem2) list.get(i)).itemType == 2) {
                    Subtask subtask = ((ListItem2) list.get(i)).subtask;
                    DetailViewHolder detailViewHolder = (DetailViewHolder) viewHolder;
                    View taskCompleteBtn = detailViewHolder.completeButton;
                    TextView taskName = detailViewHolder.nameView;
                    TextView taskPoint = detailViewHolder.completedDateView;

                    taskPoint.setText(DateScreenUtils.formatTime(subtask.completedTime));
                    detailViewHolder.completedDateView.setTextColor(ContextCompat.getColor(activity, R.color.textDesc));

                    taskName.setText(subtask.name);
                    taskName.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    taskName.getPaint().setAntiAlias(true);
                    taskName.setTextColor(ContextCompat.getColor(activity, R.color.textDesc));
                    taskCompleteBtn.setBackgroundResource(R.drawable.complete_btn_done);

                    // Subtasks use ClickHandler2 on the complete button, where tasks use
                    // ItemClickListener code 5.
                    taskCompleteBtn.setOnClickListener(new ClickHandler2(this, detailViewHolder, subtask));

                    Runnable refreshRunnable = new LoadTaskRunnable(16, this, subtask, detailViewHolder, false);
                    ((Executor) ReminderNotifier.getExecutor().host).execute(refreshRunnable);

                    detailViewHolder.baseView.setOnClickListener(new app.calendar.ui.ItemClickListener(this, 7, subtask));
                }
                break;
            }
            default: {

                // Pomodoro detail form. extra is the record shown and items the
                // PomodoroInfoActivity. Position 5, the delete row, exists only when getItemCount
                // reports 6 rows in edit mode instead of 4.
                PomodoroRecord record = (PomodoroRecord) this.extra;
                PomodoroInfoActivity info = (PomodoroInfoActivity) this.items;
                // The branches test i one by one. Positions 0 and 4 match none of them and keep
                // the spacer layout from onCreateViewHolder.
                if (i == 1) {
                    SummaryViewHolder infoViewHolder = (SummaryViewHolder) viewHolder;
                    View maView = infoViewHolder.baseView;
                    TextView infoName = infoViewHolder.titleView;
                    TextView infoStart = infoViewHolder.valueView;
                    ImageView clearImage = infoViewHolder.clearImage;
                    ImageView rightImage = infoViewHolder.flagImage;
                    infoName.setText(info.getString(R.string.completed_project_task_name));
                    Task2 taskInfo = info.task;
                    // With a linked task, its name shows with the clear icon. Without one, a
                    // no-value text shows with the arrow flag instead. PomodoroEditClickListener
                    // gets 0 on the clear icon and 1 on the task row, then 2, 3 and 4 on the
                    // start, length and delete rows.
                    if (taskInfo != null) {
                        infoStart.setText(taskInfo.name);
                        rightImage.setVisibility(View.INVISIBLE);
                        clearImage.setVisibility(View.VISIBLE);
                    } else {
                        infoStart.setText(R.string.task_detail_no_value);
                        rightImage.setVisibility(View.VISIBLE);
                        clearImage.setVisibility(View.INVISIBLE);
                    }
                    clearImage.setOnClickListener(new PomodoroEditClickListener(this, 0));
                    maView.setOnClickListener(new PomodoroEditClickListener(this, 1));
                }

                if (i == 2) {
                    SummaryViewHolder infoViewHolder = (SummaryViewHolder) viewHolder;

                    View maView = infoViewHolder.baseView;
                    TextView infoName = infoViewHolder.titleView;
                    TextView infoStart = infoViewHolder.valueView;
                    ImageView clearImage = infoViewHolder.clearImage;
                    ImageView rightImage = infoViewHolder.flagImage;
                    infoName.setText(info.getString(R.string.completed_project_start_time));
                    rightImage.setVisibility(View.VISIBLE);
                    clearImage.setVisibility(View.INVISIBLE);

                    // This uses the same end-minus-duration start as the completed list.
                    // buildDueMap returns a map whose "dateString" entry is displayed.
                    long startTime = (record.endDate.getTime() - record.duration * 1000L);
                    HashMap map1 = DateScreenUtils.buildDueMap(info, startTime);
                    infoStart.setText((String) map1.get("dateString"));
                    maView.setOnClickListener(new PomodoroEditClickListener(this, 2));
                }
                if (i == 3) {
                    SummaryViewHolder infoViewHolder = (SummaryViewHolder) viewHolder;

                    View maView = infoViewHolder.baseView;
                    TextView infoName = infoViewHolder.titleView;
                    ImageView rightImage = infoViewHolder.flagImage;
                    ImageView clearImage = infoViewHolder.clearImage;
                    TextView infoStart = infoViewHolder.valueView;
                    infoName.setText(info.getString(R.string.settings_pomodoro_length));
                    rightImage.setVisibility(View.VISIBLE);
                    clearImage.setVisibility(View.INVISIBLE);
                    // The length is shown in whole minutes by integer division: 1500 s shows as
                    // 25, and 1530 s also shows as 25.
                    infoStart.setText(record.duration / 60 + " " + info.getString(R.string.minutes));
                    maView.setOnClickListener(new PomodoroEditClickListener(this, 3));
                }

                if (i == 5) {
                    ItemViewHolder infoViewHolder = (ItemViewHolder) viewHolder;
                    View maView = infoViewHolder.baseView;
                    TextView infoName = infoViewHolder.titleView;
                    infoName.setText(info.getString(R.string.task_detail_menu_delete));
                    maView.setOnClickListener(new PomodoroEditClickListener(this, 4));
                }
                break;
            }

        }
    }

    /**
     * Collapses every expanded folder in a type 5 list. collapseFolder removes the children that
     * follow index i, so the loop continues at i + 1 on the shortened list, which is the row after
     * those children. notifyItemChanged(i) then redraws the folder row with its collapsed arrow.
     * Every row must hold a non-null Project, because its type is read without a check.
     */
    public static void collapseExpandedFolders(MultiTypeAdapter adapter) {
        for (int i = 0; i < ((ArrayList) adapter.items).size(); i++) {
            Project p = (Project) ((HashMap) ((ArrayList) adapter.items).get(i)).get("project");
            if (p.type == 2000) {//This item is the folder items
                if (p.isExpanded()) {//This folder is expanded
                    adapter.collapseFolder(i);
                    adapter.notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * Maps a record's progress to one of five icons in steps of a quarter. A value of 1 or more
     * gives the full icon, 0.6 falls in [0.5, 0.75) and gives red6, and 0.1 gives red2. A NaN
     * progress fails every comparison and reaches the last return, the full icon.
     */
    public static int getProgressDrawable(MultiTypeAdapter adapter, PomodoroRecord record) {
        float progressRate = record.getProgress();

        if (progressRate >= 1) {
            return R.drawable.pomodoro_small_red;
        } else if (progressRate < 1 && progressRate >= 0.75) {
            return R.drawable.pomodoro_small_red8;
        } else if (progressRate < 0.75 && progressRate >= 0.5) {
            return R.drawable.pomodoro_small_red6;
        } else if (progressRate < 0.5 && progressRate >= 0.25) {
            return R.drawable.pomodoro_small_red4;
        } else if (progressRate < 0.25) {
            return R.drawable.pomodoro_small_red2;
        }
        return R.drawable.pomodoro_small_red;
    }

    /**
     * nextInt(19) already lies in 0 to 18, so the modulo by 20 leaves it unchanged and the index
     * picks one of the first 19 palette entries. colorsHex must therefore hold at least 19
     * entries.
     */
    public static String randomProjectColor(MultiTypeAdapter adapter) {
        int rand = (new Random().nextInt(19)) % 20;
        return (String) AppState.colorsHex.get(rand);
    }

    /**
     * Removes the completed-list row at i and keeps its date header correct. Index 0 is ignored,
     * because a row at 0 has no header above it. If the row was the header's only child, the
     * header and the row go together as a range of two. Otherwise only the row goes and the
     * header's counts are rebuilt. updateEmptyState runs in both cases.
     */
    public static void selectItem(MultiTypeAdapter adapter, int i) {
        int topIndex = i - 1;
        if (topIndex < 0) return;

        ArrayList list = (ArrayList) adapter.items;
        // top and current are read before any removal. current keeps the removed row's date, which
        // is used later to find its header.
        ListItem2 top = (ListItem2) list.get(topIndex);
        ListItem2 current = (ListItem2) list.get(i);

        int bottomIndex = i + 1;
        ListItem2 bottom;

        // bottom stays null when i is the last row, and the second test below treats that as the
        // end of the section.
        if (bottomIndex != list.size()) {
            bottom = (ListItem2) list.get(bottomIndex);
        } else {
            bottom = null;
        }

        // Example: for rows [header, pomodoro, header], removing row 1 finds a header above and
        // another header below, so rows 0 and 1 are both removed.
        boolean isTopHeaderAndBottomHeader = top.itemType == 3 && bottom != null && bottom.itemType == 3;

        boolean isTopFooterHeader = top.itemType == 3 && bottom == null;
        boolean isTopHeaderAndBottomLoadMore = top.itemType == 3 && bottom != null && bottom.itemType == 4;

        if (isTopHeaderAndBottomHeader || isTopFooterHeader || isTopHeaderAndBottomLoadMore) {
            //此处说明header下面只有一个item
            list.remove(i); //remove item
            // Removing i before i - 1 keeps topIndex pointing at the header when it is removed.
            list.remove(topIndex); //remove header
            adapter.notifyItemRangeRemoved(topIndex, 2);
        } else {
            list.remove(i);
            adapter.notifyItemRemoved(i);

            //这里只要最简单的做法，找到文件头，重新计数就行 headerItem
            int headerIndex = 0;
            // The header is taken as the first row whose date falls on the same day as the removed
            // row. headerIndex stays 0 if no row matches.
            Date target = current.date;
            for (int ii = 0; ii < list.size(); ii++) {
                if (DateScreenUtils.isSameDay(((ListItem2) list.get(ii)).date, target)) {
                    headerIndex = ii;
                    break;
                }
            }

            // Counts again up to the next header. Types 1 and 2 add one task each and type 0 adds
            // its duration in seconds, while show-more rows add nothing. Two remaining pomodoros
            // of 1500 s and 1200 s give 2700 s.
            int newTaskCount = 0;
            int newPomodoroTime = 0;
            for (int ii = headerIndex + 1; ii < list.size(); ii++) {
                ListItem2 temp = (ListItem2) list.get(ii);
                if (temp.itemType == 1 || temp.itemType == 2) {
                    newTaskCount++;
                }
                if (temp.itemType == 0) {
                    newPomodoroTime = newPomodoroTime + temp.pomodoro.duration;
                }
                if (temp.itemType == 3) {
                    break;
                }
            }

            ListItem2 header = (ListItem2) list.get(headerIndex);
            header.completedCount = newTaskCount;
            // Seconds are divided into whole minutes, dropping the remainder: 2700 s becomes 45,
            // and 119 s becomes 1.
            header.focusMinutes = newPomodoroTime / 60;
            // set writes the same object back. notifyItemChanged then redraws the header with its
            // new counts.
            list.set(headerIndex, header);
            adapter.notifyItemChanged(headerIndex);
        }

        adapter.updateEmptyState();
    }

    /**
     * Undoes the completed look that type 6 binding gives a task row: the plain complete button,
     * all paint flags cleared with antialiasing restored, and the title color. extra must hold the
     * activity, so this only works on type 6 adapters.
     */
    public static void styleCompletedTask(MultiTypeAdapter adapter, DetailViewHolder item) {
        item.completeButton.setBackgroundResource(R.drawable.complete_btn);
        item.nameView.getPaint().setFlags(0);
        item.nameView.getPaint().setAntiAlias(true);
        item.nameView.setTextColor(ContextCompat.getColor(((Activity) adapter.extra), R.color.textTitle));
    }


    /**
     * Binds a settings row according to its view type.
     */
    private void bindSettingsHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // Within each settings view type, the row's settingId picks which stored value is shown
        // and which listener is attached. Values are read from UserSession or its preference store
        // on every bind, so notifying a row as changed re-reads the current setting.
        Context context = (BaseActivity) this.context;
        int     viewType = getItemViewType(position);
        // currentVersion starts at 0 and is replaced only in the version row, where it also serves
        // as the fallback for baseVersion.
        Float baseVersion, currentVersion = 0f;

        switch (viewType) {
            case 9: {/** current version of the application */
                CurrentVersionHolder holder77 = (CurrentVersionHolder) viewHolder;
                PackageManager packageManager7 = BaseApplication.context.getPackageManager();
                PackageInfo packageInfo  = null;
                try {
                    packageInfo = packageManager7.getPackageInfo(BaseApplication.context.getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                holder77.versionView.setText(packageInfo.versionName);
                break;
            }
            case 5: {/** number picker row */

                WheelPickerHolder2 holder5 = (WheelPickerHolder2) viewHolder;
                ListItemData itemData5 = (ListItemData) ((ArrayList) this.items).get(position);
                TextView selectTitle = holder5.descView;
                TextView selectValue = holder5.titleView;
                WheelPicker picker = holder5.wheelPicker;
                selectTitle.setText(itemData5.title);
                holder5.iconView.setBackgroundResource(R.drawable.picker_item_indicator);
                // The default wheel values are the strings 1 to 480. Settings 7 and 43 replace
                // them with their own lists, while 8, 9, 10 and 11 keep these, so a value v sits
                // at index v - 1.
                ArrayList<String> data = new ArrayList<>();
                for (int i = 1; i <= 480; i++) {
                    data.add(String.valueOf(i));
                }
                picker.setData(data);


                // Flash reminder seconds use six entries: index 0 is the disable text, followed by
                // 3, 6, 9, 12 and 15. A stored 9 shows as "9s", and 0 or less shows the disable
                // text.
                if (itemData5.settingId == 7) {
                    ArrayList<String> data2 = new ArrayList<>();
                    for (int i = 0; i <= 5; i++) {
                        if (i * 3 == 0) {
                            data2.add(context.getString(R.string.settings_disable));
                        } else {
                            data2.add(String.valueOf(i * 3));
                        }
                    }
                    picker.setData(data2);

                    int idx = UserSession.getInstance().getFlashRemindSeconds();
                    String fl = (idx <= 0) ? context.getString(R.string.settings_disable) : idx + "s";
                    selectValue.setText(fl);
                    picker.setOnItemSelectedListener(new ReadTask(this, 2, holder5));

                    // The value is read again for the index passed to f, computed as value / 3. A
                    // stored 9 gives index 3, and a value that is not a multiple of 3, such as 10,
                    // also truncates to 3 while the label shows 10s.
                    idx = UserSession.getInstance().getFlashRemindSeconds();
                    picker.f(idx / 3, false/*no animation*/);

                }
                if (itemData5.settingId == 8) {
                    String flush = "" + UserSession.getInstance().getPomodoroMinutes() + " " + context.getString(R.string.minutes);
                    selectValue.setText(flush);
                    picker.setOnItemSelectedListener(new ViewHelper(this, 2, holder5));
                    // The index is the minutes minus one on the 1-to-480 list. For example, 25
                    // minutes gives index 24, whose entry is "25".
                    int idx = UserSession.getInstance().getPomodoroMinutes() - 1;
                    picker.f(idx, false/*no animation*/);
                }
                if (itemData5.settingId == 9) {
                    String flush = "" + UserSession.getInstance().getBreakMinutes() + " " + context.getString(R.string.minutes);
                    selectValue.setText(flush);
                    picker.setOnItemSelectedListener(new ReportManager(this, 2, holder5));
                    int idx = UserSession.getInstance().getBreakMinutes() - 1;
                    picker.f(idx, false/*no animation*/);

                }
                // Settings 10 and 11 read the preference store directly. Their defaults of 15
                // minutes and 4 pomodoros give indexes 14 and 3.
                if (itemData5.settingId == 10) {

                    String flush = "" + ((PreferenceStore) UserSession.getInstance().preferences).getInt("LongBreakInterval", 15) + " " + context.getString(R.string.minutes);
                    selectValue.setText(flush);
                    picker.setOnItemSelectedListener(new ReplyDao(3, this, holder5, false));
                    int idx = ((PreferenceStore) UserSession.getInstance().preferences).getInt("LongBreakInterval", 15) - 1;
                    picker.f(idx, false/*no animation*/);
                }

                if (itemData5.settingId == 11) {
                    String flush = "" + ((PreferenceStore) UserSession.getInstance().preferences).getInt("LongBreakPomdooroNum", 4) + " " + context.getString(R.string.pomodoro);
                    selectValue.setText(flush);
                    picker.setOnItemSelectedListener(new DialogCallback(this, 3, holder5));
                    picker.f(((Preferences) UserSession.getInstance().preferences).getInt("LongBreakPomdooroNum", 4) - 1, false/*no animation*/);
                }
                // The voice reminder interval uses thirteen entries: the disable text, then 5 to
                // 60 in steps of five. The stored value is clamped to 0 to 60, so 20 gives index 4
                // and shows as 20 minutes, while 0 shows the disable text through formatMinutes.
                if (itemData5.settingId == 43) {
                    ArrayList<String> data2 = new ArrayList<>();
                    for (int i = 0; i <= 12; i++) {
                        if (i * 5 == 0) {
                            data2.add(context.getString(R.string.settings_disable));
                        } else {
                            data2.add(String.valueOf(i * 5));
                        }
                    }
                    picker.setData(data2);

                    int idx = Math.max(0, Math.min(60, ((PreferenceStore) UserSession.getInstance().preferences).getInt("FocusVoiceReminderInterval", 0)));
                    selectValue.setText(formatMinutes(idx));
                    picker.setOnItemSelectedListener(new FormBuilder(this, 3, holder5));
                    picker.f(idx / 5, false/*no animation*/);
                }

                // The area above the wheel gets ItemClickListener code 2 with the position and the
                // holder.
                holder5.topDivider.setOnClickListener(new ItemClickListener(this, position, holder5, 2));
                break;
            }

            case 8: {/** version row, marks a newer version when one is known */

                VersionItemHolder holder66 = (VersionItemHolder) viewHolder;
                ListItemData itemData8 = (ListItemData) ((ArrayList) this.items).get(position);
                TextView title = holder66.titleView;
                View base_view = holder66.baseView;
                TextView version_view = holder66.valueView;

                title.setText(itemData8.title);
                // Versions are compared as Float values parsed from the name strings. For example,
                // installed 2.3 and latest 2.4 show the new-version badge. If the installed name
                // does not parse, baseVersion takes currentVersion's starting 0, so any positive
                // latest version counts as newer. If the latest does not parse, currentVersion
                // stays 0 and the installed version shows.
                try {
                    PackageManager packageManager8 = BaseApplication.context.getPackageManager();
                    PackageInfo packageInfo8;
                    try {
                        packageInfo8 = packageManager8.getPackageInfo(BaseApplication.context.getPackageName(), 0);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                        packageInfo8 = null;
                    }
                    baseVersion = Float.valueOf(packageInfo8.versionName);
                } catch (Throwable e) {
                    baseVersion = currentVersion;
                }
                try {
                    currentVersion = Float.valueOf(UserSession.getInstance().getLatestVersion());
                } catch (Throwable e) {

                }

                // Each state sets its own text size and background, because a holder can be reused
                // between the two states. SettingsClickListener gets 14 for the badge and 15 for
                // the plain version.
                if (currentVersion > baseVersion) {
                    //new version
                    version_view.setText(context.getString(R.string.settings_version_new_version));
                    version_view.setBackground(ContextCompat.getDrawable(context, R.drawable.new_version_flag_shape));
                    version_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    base_view.setOnClickListener(new SettingsClickListener(this, 14));
                } else {
                    PackageManager packageManager6 = BaseApplication.context.getPackageManager();
                    PackageInfo packageInfo6 = null;
                    try {
                        packageInfo6 = packageManager6.getPackageInfo(BaseApplication.context.getPackageName(), 0);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    version_view.setText(packageInfo6.versionName);
                    version_view.setBackgroundColor(Color.TRANSPARENT);
                    version_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    version_view.setTextColor(ContextCompat.getColor(context, R.color.textDesc));
                    base_view.setOnClickListener(new SettingsClickListener(this, 15));
                }
                break;
            }
            case 11: {/** contact developer row */
                TextPairHolder2 holder7 = (TextPairHolder2) viewHolder;
                TextView sync_item_base_view = holder7.valueView;
                sync_item_base_view.setText("");
                // The title is a fixed literal set in code, not the row's ListItemData title. Taps
                // go to SettingsClickListener code 16.
                holder7.titleView.setText("联系开发者");
                sync_item_base_view.setBackgroundColor(Color.WHITE);
                sync_item_base_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                sync_item_base_view.setTextColor(ContextCompat.getColor(context, R.color.textDesc));
                View base_view = holder7.baseView;
                base_view.setOnClickListener(new SettingsClickListener(this, 16));
                break;
            }
            case 12: {/** underlined privacy policy link */
                TextOnlyHolder holder8 = (TextOnlyHolder) viewHolder;
                holder8.policyButton.setOnClickListener(new SettingsClickListener(this, 17));
                // OR-ing in UNDERLINE_TEXT_FLAG keeps the existing paint flags, so binding the
                // same holder again changes nothing.
                holder8.policyButton.setPaintFlags(holder8.policyButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                break;
            }
            case 1: {/** account row: user name, head image and upgrade flag */
                IconRowHolder holder2 = (IconRowHolder) viewHolder;
                ListItemData itemData1 = (ListItemData) ((ArrayList) this.items).get(position);
                View baseView6 = holder2.baseView;
                ImageView flagView6 = holder2.upgradedFlagView;
                ImageView head_image_view = holder2.headImageView;
                TextView user_name_view = holder2.titleView;

                // A non-blank account means signed in, and the stored user name is then Base64
                // decoded as UTF-8 for display. A non-empty avatar is handed to a runnable on a
                // new thread, and an empty one gets the default head image. Signed-out rows show
                // the row title and the default image.
                if (!StringUtils.isBlank(UserSession.getInstance().getAccount())) {
                    try {
                        byte[] base64Decode = UserSession.getInstance().getUserName().getBytes("UTF-8");
                        byte[] decoded = Base64.decode(base64Decode, Base64.DEFAULT);
                        String newString = new String(decoded, "UTF-8");
                        user_name_view.setText(newString);

                        if (!UserSession.getInstance().getAvatar().equals("")) {
                            Runnable headerRunnable = new androidx.fragment.app.d_2(this, 3, holder2);
                            Thread thread = new Thread(headerRunnable);
                            thread.start();
                        } else {
                            head_image_view.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.head_image));
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                } else {
                    user_name_view.setText(itemData1.title);
                    head_image_view.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.head_image));
                }
                // The premium flag drawable is set on every bind, whether or not the user is
                // signed in.
                if (UserSession.getInstance().isPremium()) {
                    flagView6.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.head_upgraded));
                } else {
                    flagView6.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.head_un_upgraded));
                }
                baseView6.setOnClickListener(new SettingsClickListener(this, 13));//login
                break;
            }
            case 2: {/** sound rows: work alarm / break alarm / white noise / white list */
                SoundItemHolder  holder1  = (SoundItemHolder) viewHolder;
                ListItemData itemData2 = (ListItemData) ((ArrayList) this.items).get(position);
                TextView soundItemTitle = holder1.titleView;
                TextView soundValue     = holder1.valueView;
                View     baseView       = holder1.baseView;
                soundItemTitle.setText(itemData2.title);
                // Each sound row shows the stored display name for its setting: 4 work alarm, 5
                // break alarm and 6 white noise, with defaults from string resources. Setting 23
                // shows enabled or disabled for the white-list preference. All of them share
                // ClickDispatcher code 2 with the position.
                if (itemData2.settingId == 4) {
                    soundValue.setText(((PreferenceStore) UserSession.getInstance().preferences).getString("WorkAlarmLocalName", BaseApplication.context.getString(R.string.alarm_timer)));
                }
                if (itemData2.settingId == 5) {
                    soundValue.setText(((PreferenceStore) UserSession.getInstance().preferences).getString("BreakAlarmLocalName", BaseApplication.context.getString(R.string.alarm_timer)));
                }
                if (itemData2.settingId == 6) {
                    soundValue.setText(((PreferenceStore) UserSession.getInstance().preferences).getString("WhiteNoiseLocalName", BaseApplication.context.getString(R.string.task_detail_no_value)));
                }
                if (itemData2.settingId == 23) {
                    if (((PreferenceStore) UserSession.getInstance().preferences).getBoolean("EnableWhiteList", false)) {
                        soundValue.setText(context.getString(R.string.settings_enable));
                    } else {
                        soundValue.setText(context.getString(R.string.settings_disable));
                    }
                }
                baseView.setOnClickListener(new ClickDispatcher(position, 2, this));
                break;
            }
            case 3: {/** switch rows */
                RankingSettingsPage holder4 = (RankingSettingsPage) viewHolder;
                ListItemData itemData3 = (ListItemData) ((ArrayList) this.items).get(position);
                TextView switchTitle = holder4.titleView;
                Switch switcher = holder4.toggle;
                switchTitle.setText(itemData3.title);
                // Every switch takes its checked state from the session or the preference store
                // and gets its own listener, and setting 7 always shows checked. The listeners are
                // click listeners, which setChecked does not trigger, so restoring the state here
                // never fires them.
                if (itemData3.settingId == 39) {
                    switcher.setChecked(((PreferenceStore) UserSession.getInstance().preferences).getBoolean("TimerFloatingWindow", false));
                    switcher.setOnClickListener(new app.ui6.ActionClickListener(this, 1, switcher));
                }
                if (itemData3.settingId == 7) {
                    UserSession.getInstance().getClass();
                    switcher.setChecked(true);
                    switcher.setOnClickListener(new OptionClickListener(this, holder4, 0));
                }
                if (itemData3.settingId == 12) {
                    switcher.setChecked(UserSession.getInstance().isAutoStartPomodoro());
                    switcher.setOnClickListener(new SwitchPreferenceListener(holder4, 2));
                }
                if (itemData3.settingId == 13) {
                    switcher.setChecked(UserSession.getInstance().isAutoStartBreak());
                    switcher.setOnClickListener(new SwitchPreferenceListener(holder4, 3));
                }
                if (itemData3.settingId == 14) {
                    switcher.setChecked(UserSession.getInstance().isDisableBreak());
                    switcher.setOnClickListener(new SwitchPreferenceListener(holder4, 4));
                }
                if (itemData3.settingId == 15) {
                    switcher.setChecked(((PreferenceStore) UserSession.getInstance().preferences).getBoolean("DailyRemind", true));
                    switcher.setOnClickListener(new SwitchPreferenceListener(holder4, 5));
                }
                if (itemData3.settingId == 36) {
                    switcher.setChecked(((PreferenceStore) UserSession.getInstance().preferences).getBoolean("TaskCompleteSoundEnable", true));
                    switcher.setOnClickListener(new SwitchPreferenceListener(holder4, 6));
                }
                if (itemData3.settingId == 16) {
                    switcher.setChecked(((PreferenceStore) UserSession.getInstance().preferences).getBoolean("PreventScreenLock", false));
                    switcher.setOnClickListener(new OptionClickListener(this, holder4, 1));
                }
                if (itemData3.settingId == 27) {
                    switcher.setChecked(((PreferenceStore) UserSession.getInstance().preferences).getBoolean("EnableForest", true));
                    switcher.setOnClickListener(new SwitchPreferenceListener(holder4, 7));
                }
                if (itemData3.settingId == 28) {
                    switcher.setChecked(UserSession.getInstance().isForestOptionEnabled());
                    switcher.setOnClickListener(new SwitchPreferenceListener(holder4, 0));
                }
                if (itemData3.settingId == 29) {
                    switcher.setChecked(((PreferenceStore) UserSession.getInstance().preferences).getBoolean("EnableGroup", true));
                    switcher.setOnClickListener(new SwitchPreferenceListener(holder4, 1));
                }
                break;
            }
            case 6: {/** link rows */
                LinkRowHolder holder3 = (LinkRowHolder) viewHolder;
                ListItemData itemData6 = (ListItemData) ((ArrayList) this.items).get(position);
                TextView linkItemTitle = holder3.titleView;
                TextView linkValue    = holder3.valueView;
                View baseView3     = holder3.baseView;
                linkItemTitle.setText(itemData6.title);
                linkValue.setText("");
                holder3.newMessageFlag.setVisibility(View.INVISIBLE);

                // Link rows: the value text and the new-message flag are reset first, then the
                // settingId picks a SettingsClickListener code from 0 to 11. Only setting 41 shows
                // a value, the clamped voice reminder interval.
                if (itemData6.settingId == 35) {
                    baseView3.setOnClickListener(new SettingsClickListener(this, 0));
                }
                if (itemData6.settingId == 41) {
                    int idx = Math.max(0, Math.min(60, ((PreferenceStore) UserSession.getInstance().preferences).getInt("FocusVoiceReminderInterval", 0)));
                    linkValue.setText(formatMinutes(idx));
                    baseView3.setOnClickListener(new SettingsClickListener(this, 1));
                }
                if (itemData6.settingId == 34) {
                    baseView3.setOnClickListener(new SettingsClickListener(this, 2));
                }
                if (itemData6.settingId == 22) {
                    baseView3.setOnClickListener(new SettingsClickListener(this, 3));
                }
                if (itemData6.settingId == 25) {
                    baseView3.setOnClickListener(new SettingsClickListener(this, 4));
                }
                if (itemData6.settingId == 17) {
                    baseView3.setOnClickListener(new SettingsClickListener(this, 5));
                }
                if (itemData6.settingId == 19) {
                    baseView3.setOnClickListener(new SettingsClickListener(this, 6));
                }
                if (itemData6.settingId == 20) {
                    baseView3.setOnClickListener(new SettingsClickListener(this, 7));
                }
                if (itemData6.settingId == 18) {
                    baseView3.setOnClickListener(new SettingsClickListener(this, 8));
                }
                if (itemData6.settingId == 31) {
                    baseView3.setOnClickListener(new SettingsClickListener(this, 9));
                }
                if (itemData6.settingId == 24) {
                    baseView3.setOnClickListener(new SettingsClickListener(this, 10));
                }
                if (itemData6.settingId == 33) {
                    baseView3.setOnClickListener(new SettingsClickListener(this, 11));
                }
                break;
            }
            case 15: {/** switch with a title and a description */
                SettingSwitchAltHolder holder4 = (SettingSwitchAltHolder) viewHolder;
                ListItemData itemData15 = (ListItemData) ((ArrayList) this.items).get(position);

                TextView item_title4 = holder4.titleView;
                Switch switch_item4 = holder4.switchView;
                item_title4.setText(itemData15.title);

                // Only setting 37 is filled in, with its preference, description and
                // ConfirmClickListener code 12. Other rows of this view type show just their
                // title.
                if (itemData15.settingId == 37) {
                    switch_item4.setChecked(((PreferenceStore) UserSession.getInstance().preferences).getBoolean("TimerToBeEndRemind", false));
                    holder4.descView.setText(context.getString(R.string.settings_timer_end_reminder_desc));
                    switch_item4.setOnClickListener(new ConfirmClickListener(12, holder4));
                }
                break;
            }
            case 14: {/** seek bar rows: floating window transparency, voice reminder volume, volume */

                SeekItemHolder holder0 = (SeekItemHolder) viewHolder;
                ListItemData datas = (ListItemData) ((ArrayList) this.items).get(position);
                TextView item_title = holder0.titleView;
                SeekBar seekbar   = holder0.seekBar;
                item_title.setText(datas.title);
                // The listener is removed before setProgress so the previous listener of a
                // recycled holder does not receive the programmatic change. Setting 40 reads
                // transparency with a default of 0, 42 the voice volume with a default of 100, and
                // any other row the timer sound volume.
                seekbar.setOnSeekBarChangeListener(null);
                if (datas.settingId == 40) {
                    int value = ((PreferenceStore) UserSession.getInstance().preferences).getInt("TimerFloatingWindowTransparency", 0);
                    seekbar.setProgress(value);
                    seekbar.setOnSeekBarChangeListener(new TransparencySeekListener());
                } else if (datas.settingId == 42) {
                    int value = ((PreferenceStore) UserSession.getInstance().preferences).getInt("FocusVoiceReminderVolume", 100);
                    seekbar.setProgress(value);
                    seekbar.setOnSeekBarChangeListener(new VolumeSeekListener(this, 0));
                } else {
                    int value = UserSession.getInstance().getPomodoroTimerSoundVolume();
                    seekbar.setProgress(value);
                    seekbar.setOnSeekBarChangeListener(new VolumeSeekListener(this, 1));
                }
                break;
            }
            case 16: {/** floating window row with description and enabled state */
                LinkItemHolder holder6 = (LinkItemHolder) viewHolder;
                ListItemData itemData6 = (ListItemData) ((ArrayList) this.items).get(position);
                TextView item_title6 = holder6.titleView;
                TextView item_info6 = holder6.descView;
                TextView item_value6 = holder6.valueView;

                item_title6.setText(itemData6.title);
                if (itemData6.settingId == 38) {
                    item_info6.setText(R.string.settings_timer_floating_window_desc);

                    boolean isFloatingOn = ((PreferenceStore) UserSession.getInstance().preferences).getBoolean("TimerFloatingWindow", false);
                    if (isFloatingOn) {
                        item_value6.setText(R.string.settings_enable);
                    } else {
                        item_value6.setText(R.string.settings_disable);
                    }

                    // ViewClickHandler2 with code 0 is set on the holder's itemView, not on a
                    // separate base view field.
                    holder6.itemView.setOnClickListener(new ViewClickHandler2(0, this));
                }
                break;
            }
            case 10: {/** upgrade row with days left */
                TextItemHolder holder22 = (TextItemHolder) viewHolder;
                ListItemData itemData10 = (ListItemData) ((ArrayList) this.items).get(position);
                TextView upgrade_item_title = holder22.titleView;
                TextView upgrade_item_left_time = holder22.valueView;
                upgrade_item_title.setText(itemData10.title);
                // Days left use the later of the local clock and the server time as the current
                // time. For example, a remaining 36 hours gives 36 / 24 = 1, plus 1, so 2 days;
                // any partial day counts as a full day. A past valid-until time shows 0 in the
                // overdue red.
                long timeDiffer = UserSession.getInstance().getValidTimeStamp() - Math.max(StringUtils.currentTime(), UserSession.getInstance().getServerTime().longValue());
                if (timeDiffer < 0) {
                    upgrade_item_left_time.setText(String.format(context.getString(R.string.settings_uprade_time_left_days), 0));
                    upgrade_item_left_time.setTextColor(ContextCompat.getColor(context, R.color.colorOverDueRed));
                } else {
                    long diffDays = timeDiffer / DAY_IN_MILLIS + 1;
                    upgrade_item_left_time.setText(String.format(context.getString(R.string.settings_uprade_time_left_days), (int) diffDays));
                    upgrade_item_left_time.setTextColor(ContextCompat.getColor(context, R.color.textDesc));
                }
                View baseView5 = holder22.baseView;
                baseView5.setOnClickListener(new SettingsClickListener(this, 12));
                break;
            }
            case 13: {/** sync row with last sync time */
                VersionViewHolder holder996 = (VersionViewHolder) viewHolder;
                ListItemData itemData13 = (ListItemData) ((ArrayList) this.items).get(position);
                TextView seekhead = holder996.titleView;
                TextView settings_sync = holder996.syncTimeView;
                TextView small_sync = holder996.valueView;

                View sync_icon6 = holder996.flagView;

                View sync_progress = holder996.syncIndicator;

                seekhead.setText(itemData13.title);

                // A zero sync time leaves the text empty. Otherwise the age is formatted as in the
                // member list, where just now covers differences up to and including one minute.
                Long time = UserSession.getInstance().getSyncTimestamp();

                if (time.longValue() == 0) {
                    settings_sync.setText("");
                } else {
                    long diff = StringUtils.currentTime() - time;
                    long now = (new Date()).getTime();
                    String base = context.getString(R.string.settings_sync_last_time);
                    if (diff <= MINUTE_IN_MILLIS) {
                        settings_sync.setText(String.format(base, context.getString(R.string.settings_sync_just_now)));
                    } else if (diff < HOUR_IN_MILLIS) {
                        settings_sync.setText(String.format(base, String.format(context.getString(R.string.settings_sync_before_minutes), diff / MINUTE_IN_MILLIS)));
                    } else if (diff < DAY_IN_MILLIS) {
                        settings_sync.setText(String.format(base, String.format(context.getString(R.string.settings_sync_before_hours), diff / HOUR_IN_MILLIS)));
                    } else {
                        settings_sync.setText(String.format(base, String.format(context.getString(R.string.settings_sync_before_days), diff / DAY_IN_MILLIS)));
                    }
                }

                Executor executor1 = (Executor) ReminderNotifier.getExecutor().host;

                // StatsRunnable with code 1 gets the small value label and runs on the shared
                // executor. The flag is shown and the progress indicator hidden on every bind,
                // which resets whatever a reused holder showed.
                Runnable uiRunnable = new StatsRunnable(small_sync, 1);

                executor1.execute(uiRunnable);
                settings_sync.setVisibility(View.VISIBLE);
                sync_icon6.setVisibility(View.VISIBLE);
                sync_progress.setVisibility(View.GONE);
                holder996.baseView.setOnClickListener(new ViewClickHandler(this, 5, holder996));
                break;
            }
            default:
                break;
        }
    }

    /**
     * Builds a holder for the given view type, switching on type first. viewId is what
     * getItemViewType returned for the row: a settings viewType, a project type code, a message
     * kind, a ListItem2 itemType or a form position. Most branches inflate a layout and copy view
     * references into the holder so binding can use them directly.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewId) {

        switch (type) {
            case 0: {
                // Alarm rows inflate from the picker activity and fill every field that type 0
                // binding reads.
                View item = LayoutInflater.from(((AlarmPickerActivity) context)).inflate(R.layout.alarm_item, parent, false);
                TaskItemHolder holder00 = new TaskItemHolder(item);
                holder00.titleView = (TextView) item.findViewById(R.id.alarm_item_title);
                holder00.periodView = (TextView) item.findViewById(R.id.time_period);
                holder00.baseView = item.findViewById(R.id.alarm_item_base_view);
                holder00.lockView = (ImageView) item.findViewById(R.id.alarm_item_lock);
                holder00.selectedFlag = (ImageView) item.findViewById(R.id.selected_flag);
                holder00.iconView = (ImageView) item.findViewById(R.id.alarm_item_icon);
                return holder00;
            }
            case 1: {

                View item = LayoutInflater.from((Activity) context).inflate(R.layout.app_item, parent, false);
                CheckableItemHolder holderA2 = new CheckableItemHolder(item);
                holderA2.nameView = (TextView) item.findViewById(R.id.app_name);
                holderA2.iconView = (ImageView) item.findViewById(R.id.app_image);
                holderA2.checkBox = (CheckBox) item.findViewById(R.id.checkbox);
                return holderA2;
            }
            case 2: {
                BaseActivity activity = (BaseActivity) this.context;
                View item;
                // Settings layouts are chosen by viewType. Unknown values, including 4 and 7, get
                // the plain header layout in an EmptyHolder, which bindSettingsHolder leaves
                // untouched.
                switch (viewId) {
                    case 1:/** account row */
                        item = LayoutInflater.from(activity).inflate(R.layout.login_item, parent, false);
                        IconRowHolder holder2 = new IconRowHolder(item);
                        holder2.titleView = (TextView) item.findViewById(R.id.login_item_title);
                        holder2.headImageView = (ImageView) item.findViewById(R.id.login_item_head_image);

                        holder2.baseView = item.findViewById(R.id.login_item_base_view);
                        holder2.upgradedFlagView = (ImageView) item.findViewById(R.id.upgraded_flag);
                        return holder2;
                    case 2:
                        /** sound row */
                        item = LayoutInflater.from(activity).inflate(R.layout.sound_item, parent, false);
                        SoundItemHolder holder3 = new SoundItemHolder(item);
                        holder3.titleView = (TextView) item.findViewById(R.id.sound_item_title);
                        holder3.valueView = (TextView) item.findViewById(R.id.sound_item_value);
                        holder3.baseView = item.findViewById(R.id.sound_item_base_view);
                        return holder3;
                    case 3:
                        /** switch row */
                        item = LayoutInflater.from(activity).inflate(R.layout.switch_item, parent, false);
                        RankingSettingsPage holder4 = new RankingSettingsPage(item);
                        holder4.titleView = (TextView) item.findViewById(R.id.switch_item_title);
                        holder4.toggle = (Switch) item.findViewById(R.id.switch_item_switcher);
                        return holder4;
                    case 5:
                        /** number picker row */
                        item = LayoutInflater.from(activity).inflate(R.layout.picker_item, parent, false);
                        WheelPickerHolder2 holder5 = new WheelPickerHolder2(item);
                        holder5.descView = (TextView) item.findViewById(R.id.picker_item_selected_title);
                        holder5.titleView = (TextView) item.findViewById(R.id.picker_item_selected_value);
                        item.findViewById(R.id.picker_item_selected_base_view);
                        holder5.topDivider = item.findViewById(R.id.picker_up_base_view);
                        holder5.bottomDivider = item.findViewById(R.id.selector_base_view);
                        holder5.wheelPicker = (WheelPicker) item.findViewById(R.id.pikcer_item_selected_wheel_view);
                        holder5.iconView = (ImageView) item.findViewById(R.id.picker_item_selected_flag);
                        return holder5;
                    case 6:
                        /** link row */
                        item = LayoutInflater.from(activity).inflate(R.layout.link_item, parent, false);
                        LinkRowHolder holder6 = new LinkRowHolder(item);
                        holder6.titleView = (TextView) item.findViewById(R.id.link_item_title);
                        holder6.valueView = (TextView) item.findViewById(R.id.link_item_value);
                        holder6.baseView = item.findViewById(R.id.link_item_base_view);
                        holder6.newMessageFlag = (TextView) item.findViewById(R.id.new_message_flag);
                        return holder6;
                    case 8:
                        /** version row */
                        item = LayoutInflater.from(activity).inflate(R.layout.version_item, parent, false);
                        VersionItemHolder holder8 = new VersionItemHolder(item);
                        holder8.titleView = (TextView) item.findViewById(R.id.version_item_title);
                        holder8.valueView = (TextView) item.findViewById(R.id.version_item_value);
                        holder8.baseView = item.findViewById(R.id.version_item_base_view);
                        return holder8;
                    case 9:
                        /** current version */
                        item = LayoutInflater.from(activity).inflate(R.layout.current_version_item, parent, false);
                        CurrentVersionHolder holder9 = new CurrentVersionHolder(item);
                        holder9.versionView = (TextView) item.findViewById(R.id.current_version);
                        return holder9;
                    case 10:
                        /** upgrade row */
                        item = LayoutInflater.from(activity).inflate(R.layout.upgrade_item, parent, false);
                        TextItemHolder holder11 = new TextItemHolder(item);
                        holder11.titleView = (TextView) item.findViewById(R.id.upgrade_item_title);
                        holder11.valueView = (TextView) item.findViewById(R.id.upgrade_item_value);
                        holder11.baseView = item.findViewById(R.id.upgrade_item_base_view);

                        return holder11;
                    case 11:
                        // The contact row reuses the version row layout with a different holder
                        // class.
                        item = LayoutInflater.from(activity).inflate(R.layout.version_item, parent, false);
                        TextPairHolder2 holder1 = new TextPairHolder2(item);
                        holder1.titleView = (TextView) item.findViewById(R.id.version_item_title);
                        holder1.valueView = (TextView) item.findViewById(R.id.version_item_value);

                        holder1.baseView = item.findViewById(R.id.version_item_base_view);
                        return holder1;
                    case 12:
                        /** Separate text ('Underline') */
                        item = LayoutInflater.from(activity).inflate(R.layout.policy_item, parent, false);
                        TextOnlyHolder textOnlyHolder = new TextOnlyHolder(item);
                        textOnlyHolder.policyButton = (TextView) item.findViewById(R.id.policy_btn);
                        return textOnlyHolder;
                    case 13:
                        /** sync row */
                        item = LayoutInflater.from(activity).inflate(R.layout.sync_item, parent, false);
                        // VersionViewHolder receives the adapter as well as the inflated view.
                        return new VersionViewHolder(this, item);
                    case 14:
                        /** seek bar row */
                        item = LayoutInflater.from(activity).inflate(R.layout.seek_item, parent, false);
                        SeekItemHolder holder0 = new SeekItemHolder(item);
                        TextView item_title = (TextView) item.findViewById(R.id.seek_item_title);
                        SeekBar seekbar = (SeekBar) item.findViewById(R.id.seek_bar);
                        holder0.titleView = item_title;
                        holder0.seekBar = seekbar;
                        return holder0;
                    case 15:
                        /** switch row with description */
                        item = LayoutInflater.from(activity).inflate(R.layout.switch_item_with_desc, parent, false);
                        SettingSwitchAltHolder holder888 = new SettingSwitchAltHolder(item);
                        TextView item_title888 = (TextView) item.findViewById(R.id.switch_item_title);
                        TextView info888 = (TextView) item.findViewById(R.id.switch_item_desc);
                        Switch switch_item888 = (Switch) item.findViewById(R.id.switch_item_switcher);
                        holder888.titleView = item_title888;
                        holder888.descView = info888;
                        holder888.switchView = switch_item888;
                        return holder888;
                    case 16:
                        /** link row with description */
                        item = LayoutInflater.from(activity).inflate(R.layout.link_item_with_desc, parent, false);
                        LinkItemHolder holder88 = new LinkItemHolder(item);
                        return holder88;
                    default:
                        return new EmptyHolder(LayoutInflater.from(activity).inflate(R.layout.header_item, parent, false));
                }
            }
            case 3: {

                GroupDetailActivity activity = (GroupDetailActivity) this.context;
                // View type 0, a message without a parent id, gets the plain message layout. Any
                // other value gets the reply layout in an OwnMessageViewHolder, which is the class
                // the bind code checks with instanceof.
                if (viewId == 0) {
                    View item = LayoutInflater.from(activity).inflate(R.layout.group_message_item, parent, false);
                    MessageViewHolder2 holder22 = new MessageViewHolder2(item);
                    return holder22;
                }

                View item = LayoutInflater.from(activity).inflate(R.layout.group_message_reply_item, parent, false);

                OwnMessageViewHolder holder22 = new OwnMessageViewHolder( item );

                TextView userNameView = (TextView) item.findViewById(R.id.group_user_name);

                item.findViewById(R.id.group_message_item_base_view);
                XCRoundImageView            headImageView = (XCRoundImageView) item.findViewById(R.id.group_user_item_head_image);
                TextView                    contentView   = (TextView) item.findViewById(R.id.message_content);
                TextView                    timeLabel     = (TextView) item.findViewById(R.id.message_time);
                item.findViewById(R.id.nameBaseView);

                return holder22;
            }
            case 4: {

                EditGroupActivity activity = (EditGroupActivity) this.context;

                View item = LayoutInflater.from(activity).inflate(R.layout.group_mgt_user_item, parent, false);
                GroupMemberViewHolder2 holder2 = new GroupMemberViewHolder2(item);
                holder2.nameView = (TextView) item.findViewById(R.id.group_user_name);
                item.findViewById(R.id.group_user_item_base_view);

                holder2.avatarView = (XCRoundImageView) item.findViewById(R.id.group_user_item_head_image);
                holder2.ownerFlag = (ImageView) item.findViewById(R.id.owner_flag);
                holder2.removeButton = (Button) item.findViewById(R.id.remove_btn);
                holder2.lastUpdateView = (TextView) item.findViewById(R.id.last_update_time);
                return holder2;
            }
            case 5: {
                ProjectActivity pActivity = (ProjectActivity) this.context;
                View item;

                // Project type codes: 8001, 2000, 3000 and 7002 have their own layouts. Every
                // other code, including calendar, completed and the built-in lists, uses
                // project_item with FolderViewHolder, matching the casts in onBindViewHolder.
                switch (viewId) {
                    case 8001:// new project
                        item = LayoutInflater.from(pActivity).inflate(R.layout.new_project_item, parent, false);
                        NewProjectViewHolder holder888 = new NewProjectViewHolder(item);
                        holder888.nameView = (TextView) item.findViewById(R.id.new_project_name);
                        holder888.baseView = item.findViewById(R.id.new_project_item_base_view);
                        holder888.imageView = (ImageView) item.findViewById(R.id.new_project_item_image);
                        holder888.newFolderButton = (ImageButton) item.findViewById(R.id.new_folder_btn);
                        holder888.newTagButton = (ImageButton) item.findViewById(R.id.new_tag_btn);
                        return holder888;
                    case 2000:// folder
                        item = LayoutInflater.from(pActivity).inflate(R.layout.folder_item, parent, false);
                        TaskViewHolder holder22 = new TaskViewHolder(item);
                        holder22.nameView = (TextView) item.findViewById(R.id.folder_name);
                        holder22.infoView = (TextView) item.findViewById(R.id.folder_info);
                        holder22.baseView = item.findViewById(R.id.base_view);
                        holder22.icon = (ImageView) item.findViewById(R.id.folder_image);
                        holder22.menuButton = (ImageButton) item.findViewById(R.id.unfold_btn);
                        holder22.divider = item.findViewById(R.id.no_subprojects_tip_view);
                        holder22.subprojectFlag = item.findViewById(R.id.subproject_flag);
                        return holder22;

                    case 3000:// tag
                        item = LayoutInflater.from(pActivity).inflate(R.layout.tag_item, parent, false);
                        ProjectItemViewHolder holder33 = new ProjectItemViewHolder(item);
                        holder33.nameView = (TextView) item.findViewById(R.id.tag_name);
                        holder33.infoView = (TextView) item.findViewById(R.id.tag_info);
                        holder33.baseView = item.findViewById(R.id.tag_item_base_view);
                        holder33.icon = (ImageView) item.findViewById(R.id.tag_image);
                        return holder33;

                    case 7002:// search
                        item = LayoutInflater.from(pActivity).inflate(R.layout.search_item, parent, false);
                        GapViewHolder holder444 = new GapViewHolder(item);
                        TextView searchName = (TextView) item.findViewById(R.id.search_name);
                        holder444.baseView = item.findViewById(R.id.search_item_base_view);

                        return holder444;

                    default:
                        item = LayoutInflater.from(pActivity).inflate(R.layout.project_item, parent, false);
                        FolderViewHolder holder6 = new FolderViewHolder(item);
                        holder6.nameView = (TextView) item.findViewById(R.id.project_name);
                        holder6.infoView = (TextView) item.findViewById(R.id.project_info);
                        holder6.baseView = item.findViewById(R.id.project_item_base_view);
                        // The view with id task_complete_btn serves as the cover image, and it is
                        // the id that the constraint code in binding indents.
                        holder6.coverImage = (ImageView) item.findViewById(R.id.task_complete_btn);
                        holder6.colorImage = (XCRoundImageView) item.findViewById(R.id.project_color_image);
                        holder6.subprojectFlag = item.findViewById(R.id.subproject_flag);
                        return holder6;

                }
            }
            case 6: {
                LayoutInflater inflater = (LayoutInflater) this.context;
                View item;

                // Tasks (1) and subtasks (2) share one layout, 3 gets the date header and 4 the
                // show-more row. Any other itemType, which means pomodoros (0), gets the pomodoro
                // layout.
                if (viewId == 1 || viewId == 2) {// task item
                    item = inflater.inflate(R.layout.completed_task_item, parent, false);
                    DetailViewHolder vh = new DetailViewHolder(item);

                    vh.pomodoroButtons = new ArrayList<>();
                    vh.nameView = (TextView) item.findViewById(R.id.task_name);
                    vh.baseView = item.findViewById(R.id.task_item_base_view);
                    vh.pomodoroBaseView = item.findViewById(R.id.pomodoro_base_view);
                    vh.completeButton = (ImageView) item.findViewById(R.id.task_complete_btn);

                    vh.pomodoroView = item.findViewById(R.id.task_item_pomodoro);
                    vh.pomodoroView6 = item.findViewById(R.id.task_item_pomodoro_6);
                    vh.pomodoroNumView = (TextView) item.findViewById(R.id.pomodoro_num);
                    vh.estimatedNumView = (TextView) item.findViewById(R.id.pomodoro_estimated_num);
                    vh.estimatedImage = (ImageView) item.findViewById(R.id.pomodoro_image_estimated);
                    vh.separatorView = (TextView) item.findViewById(R.id.pomodoro_separator);
                    // The five pomodoro buttons are collected in order into pomodoroButtons.
                    vh.pomodoroButtons.add((ImageButton) item.findViewById(R.id.pomodoro_1));
                    vh.pomodoroButtons.add((ImageButton) item.findViewById(R.id.pomodoro_2));
                    vh.pomodoroButtons.add((ImageButton) item.findViewById(R.id.pomodoro_3));
                    vh.pomodoroButtons.add((ImageButton) item.findViewById(R.id.pomodoro_4));
                    vh.pomodoroButtons.add((ImageButton) item.findViewById(R.id.pomodoro_5));
                    vh.completedDateView = (TextView) item.findViewById(R.id.task_item_completed_date);
                    return vh;
                }

                if (viewId == 3) {// header
                    item = inflater.inflate(R.layout.completed_header_item, parent, false);
                    HeaderViewHolder vh = new HeaderViewHolder(item);
                    vh.titleView = (TextView) item.findViewById(R.id.header_item_title);
                    vh.descView = (TextView) item.findViewById(R.id.completed_header_item_dsc);
                    return vh;
                }

                if (viewId == 4) {// expand item
                    item = inflater.inflate(R.layout.completed_task_control_item, parent, false);
                    SimpleViewHolder vh = new SimpleViewHolder(item);
                    vh.titleView = (TextView) item.findViewById(R.id.completed_task_control_item_title);
                    vh.baseView = item.findViewById(R.id.completed_task_control_item_base_view);
                    return vh;
                }

                item = inflater.inflate(R.layout.completed_pomodoro_item, parent, false);
                app.calendar.ui.TaskViewHolder pomodoroHolder = new app.calendar.ui.TaskViewHolder(item);
                pomodoroHolder.titleView = (TextView) item.findViewById(R.id.task_name);
                pomodoroHolder.baseView = item.findViewById(R.id.pomodoro_item_base_view);
                ImageView pomodoroImage = (ImageView) item.findViewById(R.id.pomodoro_image);
                pomodoroHolder.lengthView = (TextView) item.findViewById(R.id.pomodoro_length);
                pomodoroHolder.startView = (TextView) item.findViewById(R.id.pomodoro_start);
                pomodoroHolder.endView = (TextView) item.findViewById(R.id.pomodoro_end);
                return pomodoroHolder;
            }

            default: {
                PomodoroInfoActivity infoActivity = (PomodoroInfoActivity) this.items;
                View item;
                // Form positions used as view types: 0 and 4 get spacer rows, 5 gets the action
                // row used for delete, and 1 to 3 get the title-and-value row.
                if (viewId != 0 && viewId != 4) {
                    if (viewId == 5) {
                        item = LayoutInflater.from(infoActivity).inflate(R.layout.action_item, parent, false);
                        ItemViewHolder viewHolder00 = new ItemViewHolder(item);
                        viewHolder00.titleView = (TextView) item.findViewById(R.id.action_item_title);
                        viewHolder00.baseView = item.findViewById(R.id.action_item_base_view);
                        return viewHolder00;
                    }
                    item = LayoutInflater.from(infoActivity).inflate(R.layout.pomodoro_info_item, parent, false);
                    SummaryViewHolder viewHolder00 = new SummaryViewHolder(item);
                    viewHolder00.titleView = (TextView) item.findViewById(R.id.pomodoro_info_item_title);
                    viewHolder00.valueView = (TextView) item.findViewById(R.id.pomodoro_info_item_value);
                    viewHolder00.baseView = item.findViewById(R.id.pomodoro_info_item_base_view);
                    viewHolder00.clearImage = (ImageView) item.findViewById(R.id.pomodoro_info_item_clear);
                    viewHolder00.flagImage = (ImageView) item.findViewById(R.id.pomodoro_info_item_flag);
                    return viewHolder00;
                }
                item = LayoutInflater.from(infoActivity).inflate(R.layout.header_item, parent, false);
                EmptyHolder vh = new EmptyHolder(item);
                item.findViewById(R.id.gap_base_view);
                return vh;
            }
        }
    }


    /**
     * In message lists, a holder returning to the pool has its head image reset to the default and
     * its name cleared, so a reused row starts blank until its own bind. Other types only call the
     * superclass.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        switch (type) {
            case 3: {
                super.onViewRecycled(viewHolder);
                MessageViewHolder2 holder = (MessageViewHolder2) viewHolder;
                GroupDetailActivity context = (GroupDetailActivity) this.context;
                holder.headImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.head_image));
                holder.nameView.setText("");
                break;
            }
            default:
                super.onViewRecycled(viewHolder);
                break;

        }
    }

    /**
     * extra must be the CompletedActivity1 set by the type 6 constructor. selectItem calls this
     * after every removal, and the constructor calls it once at the start.
     */
    public void updateEmptyState() {
        CompletedActivity1 activity = (CompletedActivity1) this.extra;
        // при пустом списке (или только одной строке) показать эмпти контрол и скрыть всё остальное

        if (((ArrayList) this.items).size() == 0 || ((ArrayList) this.items).size() == 1) {
            activity.emptyView.setVisibility(View.VISIBLE);
            activity.listView.setVisibility(View.GONE);
        } else {
            activity.emptyView.setVisibility(View.GONE);
            activity.listView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Every list-backed type returns its list size. The default type has no list: it returns 6
     * rows when context is InfoActivityMode.Edit and 4 otherwise, which leaves out the spacer at 4
     * and the delete row at 5.
     */
    @Override
    public final int getItemCount() {

        switch (type) {
            case 6:
                return ((ArrayList) this.items).size();
            case 5:// sidebar
                return ((ArrayList) this.items).size();
            case 0:
                return ((ArrayList) this.items).size();
            case 1:
                return ((ArrayList) this.items).size();
            case 2:
                return ((ArrayList) this.items).size();
            case 3:
                return ((ArrayList) this.items).size();
            case 4: {
                ArrayList list = (ArrayList) this.items;
                list.size();
                return list.size();
            }
            default:
                return ((InfoActivityMode) this.context == InfoActivityMode.Edit) ? 6 : 4;
        }


    }

    /**
     * The code returned here is the viewId that onCreateViewHolder switches on. Settings use the
     * row's viewType, projects their raw type code, messages 1 for a reply and 0 otherwise, and
     * the completed list its itemType. Type 7 returns the position itself, and every other type
     * falls to the superclass default of 0.
     */
    @Override
    public int getItemViewType(int position) {

        switch (this.type) {
            case 2:
                return ((ListItemData) ((ArrayList) this.items).get(position)).viewType;
            case 5: {
                Project temp = (Project) ((HashMap) ((ArrayList) this.items).get(position)).get("project");
                int typeCode = temp.type;
      /*
        2000 folder
        3000 tag
        7000 all
        7001 calendar
        7002 search
        7003 completed
        7005 inbox
        4000 today
        4001 tomorrow
        4002 upcoming
        4003 someday
        4004 last 7 days
        4006 overdue
        4007 this week
        5001 low priority
        5002 medium priority
        5003 high priority
        8001 new project
      */
                return typeCode;
            }
            case 3: {
                MessageEntity msgData = (MessageEntity) ((ArrayList) this.items).get(position);
                String repliedTo = msgData.parentId;
                // parentId must be non-null; the empty string marks a plain message.
                return (!repliedTo.equals("")) ? 1 : 0;//reply
            }
            case 6:
                return ((ListItem2) ((ArrayList) this.items).get(position)).itemType;
            case 7:
                // pomodoro info rows use their position as view type
                return position;
        }

        return super.getItemViewType(position);


    }

    /**
     * Formats an interval for settings rows. Zero or less shows the disable text, and 15 shows as
     * "15" followed by the minutes string.
     */
    public String formatMinutes(int val) {
        Context context = (BaseActivity) this.context;
        if (val <= 0) return context.getString(R.string.settings_disable);
        return val + " " + context.getString(R.string.minutes);

    }
    /**
     * Acts on the completed-list row at i according to its itemType, then starts
     * ClearTaskListRunnable for the activity. It leaves the adapter's own list unchanged; removing
     * the row and fixing the header counts is what selectItem does.
     */
    public void deleteCompletedItem(int i) {

        ListItem2 curItem       = (ListItem2) ((ArrayList) this.items).get(i);
        int       completedIndx = curItem.itemType;
        if (completedIndx == 0) {
            PomodoroRecord pomodoro = curItem.pomodoro;
            if (pomodoro != null) {
                TaskStatistics instance = TaskStatistics.getInstance();
                String         puuid    = pomodoro.uuid;
                instance.getClass();
                // The stored pomodoro is looked up again by uuid and changed, rather than the
                // list's copy. breakLength becomes -1 and finished becomes false, then the record
                // is saved and its task's order refreshed. Any failure during these two calls is
                // swallowed.
                PomodoroRecord localPomodoro = TaskStatistics.getPomodoroByUuid(puuid);
                TaskStatistics.getInstance().getClass();
                PomodoroFregment fragment = AppState.pomodoroFragment;
                localPomodoro.breakLength = -1;
                localPomodoro.finished = false;
                try {
                    TaskStatistics.getInstance().getClass();
                    TaskStatistics.saveSyncPomodoro(localPomodoro);
                    TaskStatistics.refreshTaskOrder(localPomodoro.taskUuid);
                } catch (Throwable t) {

                }
            }
        }

        if (completedIndx == 1) {
            Task2 task = curItem.task;
            if (task != null) {
                // Tasks go to archiveTask and subtasks to resetSubTask. A null task or subtask
                // skips the call, but the runnable below still starts.
                PomodoroHelper.getInstance().archiveTask(task);
            }
        }

        if (completedIndx == 2) {
            Subtask subtask = curItem.subtask;
            if (subtask != null) {
                PomodoroHelper.getInstance().getClass();
                PomodoroHelper.resetSubTask(subtask);
            }
        }
        CompletedActivity1 activity = (CompletedActivity1) this.extra;
        activity.getClass();
        // ClearTaskListRunnable gets the activity and code 1 and runs on its own thread rather
        // than the shared executor.
        Runnable uiRunnable = new ClearTaskListRunnable(activity, 1);
        new Thread(uiRunnable).start();
    }

    /**
     * Returns the index of the first ItemData whose fileName equals the argument, or 0 when none
     * does. The caller cannot tell a missing name from a match at the first row.
     */
    public int findPositionByName(String ringTitle) {
        ArrayList list = (ArrayList) items;
        int len = list.size();
        for (int i = 0; i < len; i++) {
            if (((ItemData) list.get(i)).fileName.equals(ringTitle))
                return i;
        }
        return 0;
    }

    /**
     * True when the row right after i is a subproject (type 1000) of the folder at i. It reads
     * index i + 1, so i must not be the last row, and that row's parent id must be non-null when
     * its type is 1000.
     */
    public boolean hasSubprojects(int i) {
        Project project2 = (Project) ((HashMap) ((ArrayList) this.items).get(i + 1)).get("project");
        Project project1 = (Project) ((HashMap) ((ArrayList) this.items).get(i)).get("project");
        if (project2.type == 1000 && project2.getParentId().equals(project1.uuid)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Closes the folder at position in a type 5 list. It clears the open flag and marks the
     * project dirty, hides the tip on the visible holder, replaces the row map and removes the
     * subprojects. extra must hold the RecyclerView by this point. A null project returns before
     * anything changes.
     */
    public void collapseFolder(int position) {
        ArrayList list = (ArrayList) items;
        Project pt       = (Project) ((HashMap) list.get(position)).get("project");
        if (pt == null) return;
        pt.isFolderOpen = Boolean.FALSE;
        TaskStatistics.getInstance().getClass();
        TaskStatistics.markProjectDirty(pt);
        // findViewHolderForAdapterPosition returns null when the row is off screen. In that case
        // only the data changes, and the next bind draws the row.
        TaskViewHolder vh = (TaskViewHolder) ((RecyclerView) extra).findViewHolderForAdapterPosition(position);
        if (vh != null) {
            vh.divider.setVisibility(View.GONE);
        }
        // The row gets a new TaskMap holding the same project and value, instead of the old map
        // being edited.
        AbstractMap map = new TaskMap();
        map.put("project", pt);
        map.put("value", ((HashMap) list.get(position)).get("value"));
        list.set(position, map);
        int removeNum = 0;
        // Scans from the end so each removal does not shift indices still to be visited. Every row
        // whose parent id equals the folder's uuid is removed wherever it sits, while the notify
        // call assumes they were the removeNum rows right after the folder. For example, three
        // children at 5, 6 and 7 under a folder at 4 give notifyItemRangeRemoved(5, 3).
        for (int i = list.size() - 1; i >= 0; i--) {
            Project temp = (Project) ((HashMap) list.get(i)).get("project");
            if (temp != null && temp.getParentId() != null) {
                if (temp.getParentId().equals(pt.uuid)) {
                    list.remove(i);
                    removeNum++;
                }
            }
        }
        notifyItemRangeRemoved(position + 1, removeNum);
    }

    /**
     * Opens project details for the row's Project, passed as a Serializable under "project" with
     * ProjectInfoType 1. Request code 88 routes the result to ProjectActivity's onActivityResult,
     * and the slide animation replaces the default transition.
     */
    public void openProjectInfo(int position) {
        ProjectActivity activity = (ProjectActivity) context;
        Intent intent = new Intent(activity, ProjectInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("project", (Project) ((HashMap) ((ArrayList) this.items).get(position)).get("project"));
        intent.putExtras(bundle);
        int infoType = ProjectInfoActivity.INFO_TYPE;
        intent.putExtra("ProjectInfoType", 1);
        activity.startActivityForResult(intent, 88);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Same flow as openProjectInfo, but targets FolderInfoActivity with the extra
     * ProjectFolderInfoType set to 1 and the same request code 88.
     */
    public void openFolderInfo(int position) {
        ProjectActivity activity = (ProjectActivity) context;
        Intent intent = new Intent(activity, FolderInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("project", (Project) ((HashMap) ((ArrayList) this.items).get(position)).get("project"));
        intent.putExtras(bundle);
        int infoType = FolderInfoActivity.INFO_TYPE;
        intent.putExtra("ProjectFolderInfoType", 1);
        activity.startActivityForResult(intent, 88);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Plays an asset at the given volume on both channels through the single player kept in extra.
     * An empty name returns at once. If openFd throws, the current player keeps going. Otherwise
     * the old player is stopped and released before a new one is made, so at most one preview
     * plays. A later IOException is only logged.
     */
    public void playPreview(String songTitle, float volume) {
        if (songTitle.equals(""))
            return;

        AlarmPickerActivity activity = (AlarmPickerActivity) context;
        AssetManager        assets   = activity.getAssets();
        try {
            AssetFileDescriptor descriptor = assets.openFd(songTitle);

            // Stopping and releasing before dropping the reference frees the old player's native
            // resources. Otherwise every preview would leave a player behind.
            if ((MediaPlayer) extra != null) {
                ((MediaPlayer) extra).stop();
                ((MediaPlayer) extra).release();
                extra = null;
            }
            if ((MediaPlayer) extra == null) {
                extra = new MediaPlayer();
            }
            ((MediaPlayer) extra).setDataSource(
                    descriptor.getFileDescriptor(),
                    descriptor.getStartOffset(),
                    descriptor.getLength()
            );
            ((MediaPlayer) extra).setVolume(volume, volume);
            ((MediaPlayer) extra).prepare();
            ((MediaPlayer) extra).setAudioStreamType(AudioManager.STREAM_MUSIC);
            ((MediaPlayer) extra).start();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Undoes URL encoding and then Base64, reading both as UTF-8. For example, "SGk%3D" becomes
     * "SGk=" and then "Hi". Null or empty input gives the empty string.
     */
    public static String decodeBase64Url(String encodedUrl) {
        if (encodedUrl == null || encodedUrl.isEmpty()) {
            return "";
        }
        try {
            // URLDecoder also turns '+' into a space, and '+' is a Base64 character, so a value
            // must carry '+' as %2B to decode correctly.
            String decodedUrl  = URLDecoder.decode(encodedUrl, "UTF-8");
            String base64Url   = decodedUrl;
            byte[] base64Bytes = base64Url.getBytes("UTF-8");
            byte[] decodedBytes = Base64.decode(base64Bytes, Base64.DEFAULT);
            return new String(decodedBytes, "UTF-8");
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
        // Reached only after an exception from either decoding step, so the caller then sees the
        // input exactly as given.
        return encodedUrl;
    }
}

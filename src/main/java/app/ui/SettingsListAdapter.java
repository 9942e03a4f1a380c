/*
 * Drives three kinds of RecyclerView list, chosen by the viewType field fixed at construction:
 * type 0 is two badge rows with wheel pickers, type 1 is 18 feature rows with an image and a text
 * each, and every other value, including the 2 set by the Activity constructor, is 1001 rows
 * showing their own position. onCreateViewHolder, onBindViewHolder and getItemCount each branch on
 * this field rather than on the per-item view type, so all three must agree on the same values.
 * The badge rows read their state from the UserSession preferences on every bind.
 */
package app.ui;


import compat.DrawableUtils;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ui4.ActionDispatcher;
import androidx.recyclerview.widget.RecyclerView;
import app.UserSession;
import com.dallevia.pomodoro.R;
import com.dallevia.settings.BadgeSettingActivity;
import com.dallevia.settings.UpgradeActivity2;
import app.task.helper.AppHelper;
import app.support.DateScreenUtils;
import app.support.Preferences;
import app.ui2.TitleViewHolder;

import java.util.ArrayList;
import java.util.Arrays;

public final class SettingsListAdapter extends RecyclerView.Adapter {
    /**
     * Used as the inflater context, and cast to BadgeSettingActivity for type 0 or
     * UpgradeActivity2 for type 1, so for those types it must hold the matching activity before
     * any view is created.
     */
    public Activity activity;
    public final int viewType;

    /**
     * Leaves activity null, so it must be assigned before the list creates views for any type.
     */
    public SettingsListAdapter(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Always selects type 2, so views come from the default branches and the list shows numbers 0
     * through 1000.
     */
    public SettingsListAdapter(Activity activity) {
        this.viewType = 2;
        this.activity = activity;
    }

    /**
     * Only type 1 reports item view type 1; the others keep the RecyclerView default. The value
     * does not steer creation, since onCreateViewHolder switches on the field, not on its viewType
     * parameter.
     */
    @Override
    public int getItemViewType(int position){
        switch (this.viewType){
            case 1:
                return 1;
        }
        return super.getItemViewType(position);
    }

    /**
     * Inflates one layout per adapter type and stores the found child views in the holder's public
     * fields, which the bind branch for the same type reads, so these ids and those fields must
     * stay in step.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.viewType){
            case 0:
            {
                // The cast requires activity to be a BadgeSettingActivity; any other activity
                // throws ClassCastException here.
                BadgeSettingActivity activity = (BadgeSettingActivity) this.activity;
                LayoutInflater inflater = LayoutInflater.from(activity);
                View view = inflater.inflate(R.layout.badge_picker_item, parent, false);
                WheelPickerHolder holder = new WheelPickerHolder(view);

                TextView titleTextView =  view.findViewById(R.id.badge_picker_item_selected_title);

                // Bind sets labelView's text to the goal, toggles imageView as the check mark,
                // animates dividerView's height and puts the click listener on rowView.
                holder.labelView = view.findViewById(R.id.badge_picker_item_selected_value);
                holder.dividerView = view.findViewById(R.id.badge_picker_item_selected_base_view);
                holder.imageView = view.findViewById(R.id.badge_checked_flag);
                holder.rowView =  view.findViewById(R.id.badge_picker_up_base_view);
                holder.wheelPicker = view.findViewById(R.id.badege_pikcer_item_selected_wheel_view);

                View selectedFlag = view.findViewById(R.id.badge_picker_item_selected_flag);
                return holder;
            }
            case 1:{
                // Requires an UpgradeActivity2, as the bind branch for the same type does.
                UpgradeActivity2 activity = (UpgradeActivity2) this.activity;
                LayoutInflater inflater = LayoutInflater.from(activity);
                View view = inflater.inflate(R.layout.feature_item, parent, false);
                ProjectHeaderHolder holder = new ProjectHeaderHolder(view);

                holder.textView = view.findViewById(R.id.feature_description);
                holder.imageView = view.findViewById(R.id.feature_image);
                return holder;
            }

            // Covers type 2 and any value other than 0 and 1; activity is still the inflater
            // context here.
            default:
                Activity activity = this.activity;
                LayoutInflater inflater = LayoutInflater.from(activity);
                View view = inflater.inflate(R.layout.pomodoro_num_item, parent, false);
                TitleViewHolder holder = new TitleViewHolder(view);

                holder.titleView = view.findViewById(R.id.pomodoro_num_item_title);
                return holder;
        }
    }

    /**
     * Builds the entries "1" to "60"; entry i holds i + 1, so a goal g sits at index g - 1, which
     * is what row 0 passes, e.g. a goal of 8 is at index 7. Goals outside 1 to 60 have no entry.
     */
    private final ArrayList<String> generatePomoNumArray() {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            list.add("" + (i+1));
        }
        return list;
    }

    /**
     * The casts assume each holder came from onCreateViewHolder under the same adapter type.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        switch (this.viewType){
            // Shows the position itself, so row 42 reads "42".
            case 2: {
                TitleViewHolder holder1 = (TitleViewHolder)holder;
                holder1.titleView.setText(position+"");
                break;
            }
            // Each position 0 to 17, matching the count of 18, gets its own drawable as the image
            // background and its own text; any other position would leave the recycled views as
            // they were.
            case 1:{
                UpgradeActivity2 activity = (UpgradeActivity2) this.activity;
                ProjectHeaderHolder holder1 = (ProjectHeaderHolder)holder;

                switch (position){
                    case 0:{
                        holder1.imageView.setBackground(DrawableUtils.getDrawable(activity, R.drawable.sync_feature));
                        holder1.textView.setText(activity.getText(R.string.setting_feature_sync));
                        break;
                    }
                    case 1:{
                        holder1.imageView.setBackground(DrawableUtils.getDrawable(activity, R.drawable.cloud_feature));
                        holder1.textView.setText(activity.getText(R.string.setting_feature_cloud_backup));
                        break;
                    }
                    case 2:{
                        holder1.imageView.setBackground(DrawableUtils.getDrawable(activity, R.drawable.report_feature));
                        holder1.textView.setText(activity.getText(R.string.setting_feature_report));
                        break;
                    }
                    case 3:{
                        holder1.imageView.setBackground(DrawableUtils.getDrawable(activity, R.drawable.project_feature));
                        holder1.textView.setText(activity.getText(R.string.setting_feature_project));
                        break;
                    }
                    case 4:{
                        holder1.imageView.setBackground(DrawableUtils.getDrawable(activity, R.drawable.tag_feature));
                        holder1.textView.setText(activity.getText(R.string.setting_feature_tag));
                        break;
                    }
                    case 5:{
                        holder1.imageView.setBackground(DrawableUtils.getDrawable(activity, R.drawable.focus_mode_feature));
                        holder1.textView.setText(activity.getText(R.string.setting_feature_focus_mode));
                        break;
                    }
                    case 6:{
                        holder1.imageView.setBackground(DrawableUtils.getDrawable(activity, R.drawable.schedule_feature));
                        holder1.textView.setText(activity.getText(R.string.setting_feature_schedule));
                        break;
                    }
                    case 7:{
                        holder1.imageView.setBackground(DrawableUtils.getDrawable(activity, R.drawable.project_group_feature));
                        holder1.textView.setText(activity.getText(R.string.setting_feature_project_group));
                        break;
                    }
                    case 8:{
                        holder1.imageView.setBackground(DrawableUtils.getDrawable(activity, R.drawable.custom_pomodoro_feature));
                        holder1.textView.setText(activity.getText(R.string.setting_feature_custom_pomodoro_for_task));
                        break;
                    }
                    case 9:{
                        holder1.imageView.setBackground(DrawableUtils.getDrawable(activity, R.drawable.add_pomodoro_feature));
                        holder1.textView.setText(activity.getText(R.string.setting_feature_add_pomodoro));
                        break;
                    }
                    case 10:{
                        holder1.imageView.setBackground(DrawableUtils.getDrawable(activity, R.drawable.history_feature));
                        holder1.textView.setText(activity.getText(R.string.setting_feature_history));
                        break;
                    }
                    case 11:{
                        holder1.imageView.setBackground(DrawableUtils.getDrawable(activity, R.drawable.repeat_feature));
                        holder1.textView.setText(activity.getText(R.string.setting_feature_repeat));
                        break;
                    }
                    case 12:{
                        holder1.imageView.setBackground(DrawableUtils.getDrawable(activity, R.drawable.remind_feature));
                        holder1.textView.setText(activity.getText(R.string.setting_feature_remind));
                        break;
                    }
                    case 13:{
                        holder1.imageView.setBackground(DrawableUtils.getDrawable(activity, R.drawable.pomodoro_custom_feature));
                        holder1.textView.setText(activity.getText(R.string.setting_feature_custom_pomodoro));
                        break;
                    }
                    case 14:{
                        holder1.imageView.setBackground(DrawableUtils.getDrawable(activity, R.drawable.more_alarm_feature));
                        holder1.textView.setText(activity.getText(R.string.setting_feature_alarm));
                        break;
                    }
                    case 15:{
                        holder1.imageView.setBackground(DrawableUtils.getDrawable(activity, R.drawable.theme_feature));
                        holder1.textView.setText(activity.getText(R.string.setting_feature_theme));
                        break;
                    }
                    case 16:{
                        holder1.imageView.setBackground(DrawableUtils.getDrawable(activity, R.drawable.float_timer));
                        holder1.textView.setText(activity.getText(R.string.settings_timer_floating_window));
                        break;
                    }
                    case 17:{
                        holder1.imageView.setBackground(DrawableUtils.getDrawable(activity, R.drawable.more_feature));
                        holder1.textView.setText(activity.getText(R.string.setting_feature_more));
                        break;
                    }
                }
                break;
            }
            case 0:{

                BadgeSettingActivity activity = (BadgeSettingActivity) this.activity;
                WheelPickerHolder holder1 = (WheelPickerHolder)holder;

                // Position 0 is the pomodoro goal row and 1 the task number row; getItemCount
                // gives 2 for this type, so no other position arrives.
                switch (position) {
                    case 0: {
                        // The check mark is shown only when the stored BadgeType is the goal value
                        // or absent, since that value is also the default.
                        holder1.labelView.setText(UserSession.getInstance().getPomodoroGoal() + "");

                        if (((Preferences) UserSession.getInstance().preferences).getString("BadgeType", "BadgeTypePomoGoal").equals("BadgeTypePomoGoal")) {
                            holder1.imageView.setVisibility(View.VISIBLE);
                        } else {
                            holder1.imageView.setVisibility(View.INVISIBLE);
                        }

                        // A fresh 60-entry list is built on every bind of this row.
                        ArrayList<String> taskNumArray = generatePomoNumArray();
                        holder1.wheelPicker.setData(taskNumArray);
                        holder1.wheelPicker.setOnItemSelectedListener(new ActionDispatcher(8, holder1));
                        // Passes the goal minus one, the index of the goal's own entry in the list
                        // just set.
                        holder1.wheelPicker.f(UserSession.getInstance().getPomodoroGoal() - 1, false);

                        // Collapses the divider only when it is at exactly the converted 180 dp
                        // height and this row is not the chosen badge type, animating from 180 dp
                        // to 48 dp with 200 as the last argument; any other height, or the
                        // selected row, is left alone.
                        if (holder1.dividerView.getLayoutParams().height == DateScreenUtils.dpToPx(activity, 180)) {
                            if (!((Preferences) UserSession.getInstance().preferences).getString("BadgeType", "BadgeTypePomoGoal").equals("BadgeTypePomoGoal")) {
                                int fromHeight = DateScreenUtils.dpToPx(activity, 180);
                                int toHeight = DateScreenUtils.dpToPx(activity, 48);
                                DateScreenUtils.animateLayoutHeight(holder1.dividerView, fromHeight, toHeight, 200);
                            }
                        }
                        break;
                    }
                    case 1: {
                        if (((Preferences) UserSession.getInstance().preferences).getString("TaskNumBadgeType", "BadgeTypeTodayTaskNum").equals("BadgeTypeTodayTaskNum")) {

                        } else {

                        }

                        // Shown only for the task number value, so a missing BadgeType leaves row
                        // 0 as the checked one.
                        if (((Preferences) UserSession.getInstance().preferences).getString("BadgeType", "BadgeTypePomoGoal").equals("BadgeTypeTaskNum")) {
                            holder1.imageView.setVisibility(View.VISIBLE);
                        } else {
                            holder1.imageView.setVisibility(View.INVISIBLE);
                        }
                        // This picker offers the two task counts; its selection is set from
                        // "TaskNumBadgeType" just below.
                        holder1.wheelPicker.setData(new ArrayList<>(Arrays.asList(activity.getString(R.string.settings_badge_today_task_num), activity.getString(R.string.settings_badge_all_task_num))));
                        holder1.wheelPicker.setOnItemSelectedListener(new AppHelper(4));
                        // Index 0 is today's count and 1 the count of all tasks, in the order of
                        // the list above; a missing TaskNumBadgeType gives index 0.
                        if(((Preferences) UserSession.getInstance().preferences).getString("TaskNumBadgeType", "BadgeTypeTodayTaskNum").equals("BadgeTypeTodayTaskNum")){
                            holder1.wheelPicker.f(0, false);
                        }else{
                            holder1.wheelPicker.f(1, false);
                        }

                        // Same collapse rule as row 0, with this row counting as selected when
                        // BadgeType is the task number value.
                        if (holder1.dividerView.getLayoutParams().height == DateScreenUtils.dpToPx(activity, 180)) {
                            if (!((Preferences) UserSession.getInstance().preferences).getString("BadgeType", "BadgeTypePomoGoal").equals("BadgeTypeTaskNum")) {
                                int fromHeight = DateScreenUtils.dpToPx(activity, 180);
                                int toHeight = DateScreenUtils.dpToPx(activity, 48);
                                DateScreenUtils.animateLayoutHeight(holder1.dividerView, fromHeight, toHeight, 200);
                            }
                        }
                        break;
                    }
                }
                // Set on every bind, replacing any listener left on the recycled view; the handler
                // gets this adapter, code 0 and the holder.
                holder1.rowView.setOnClickListener(new ViewClickHandler(this, 0, holder1));
                break;
            }
            // Reached for types other than 0, 1 and 2, and like type 2 shows the position number.
            default: {
                TitleViewHolder holder1 = (TitleViewHolder)holder;
                // Set the data for views
                holder1.titleView.setText(position+"");
            }
        }

    }

    /**
     * Type 1 has one row per feature case, type 0 its two badge rows, and every other type 1001
     * rows.
     */
    @Override
    public final int getItemCount() {
        switch (this.viewType){
            case 1:
                return 18;

            case 0:
                return 2;
        }
        return 1001;
    }
}

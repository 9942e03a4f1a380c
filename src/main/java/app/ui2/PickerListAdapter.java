/*
 * Backs three different list pickers with one BaseAdapter, chosen by mode: a priority list shown
 * from TaskDetailActivity, a project list for the widget project selector, and a two-row timer
 * mode list. The untyped context, listener and items fields change meaning per mode and are cast
 * inside getView, so whoever builds the adapter must fill them to match that mode. Rows are
 * recycled through view tags that hold a per-mode holder object. Clicks are routed to
 * ClickDispatcher or FilterToggleClickListener along with this adapter and the row position. For
 * the timer list, selectTimerMode rewrites the shared state maps in items and asks the list to
 * redraw.
 */
package app.ui2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import android.widget.AdapterView;
import app.focus.FilterItemHolder;
import app.focus.FilterToggleClickListener;
import app.model.Project;
import app.support.DateScreenUtils;
import app.support.PomodoroHelper;
import app.ui.ClickDispatcher;
import util.ListUtils;
import app.widget.TaskItemViewHolder;

import com.dallevia.common.XCRoundImageView;
import com.dallevia.pomodoro.R;
import com.dallevia.task.TaskDetailActivity;
import com.dallevia.widget.WidgetProjectSelectorActivity;

import java.util.ArrayList;
import java.util.HashMap;

public final class PickerListAdapter extends BaseAdapter {
    // 0: priority list, 1: widget project list, otherwise: timer mode list
    public final int mode;

    /**
     * Mode 0 expects the TaskDetailActivity here; mode 1 and every other mode expect a
     * LayoutInflater, which is used to inflate their rows.
     */
    public Object context;
    /**
     * Mode 1 expects the WidgetProjectSelectorActivity, used for strings and resources; any other
     * non-zero mode expects a FragmentActivity, used for strings.
     */
    public Object listener;

    /**
     * Mode 0 holds one text per row, mode 1 holds Project objects, and other modes hold HashMap
     * states where entry 0 carries the "selected" and "isAddable" booleans. getCount calls size()
     * on it, so it must be set before the list asks for rows.
     */
    public ArrayList items;

    /**
     * Leaves context, listener and items null, so the caller must assign them before the adapter
     * is attached to a list.
     */
    public PickerListAdapter(int mode) {
        this.mode = mode;
    }

    /**
     * Priority-list setup: the mode is fixed to 0, so getView will cast context to
     * TaskDetailActivity.
     */
    public PickerListAdapter(TaskDetailActivity activity, ArrayList items, AdapterView.OnItemClickListener listener) {
        this.mode = 0;

        this.context = activity;
        this.items = items;
        this.listener = listener;
    }

    /**
     * Takes the tapped row position i and needs at least two entries in items. Position 0 marks
     * countdown as selected and any other position marks counting as selected, so exactly one of
     * the first two maps holds selected=true. Both branches save the current switch state into
     * entry 0's isAddable, so a redraw restores the switch.
     */
    public static void selectTimerMode(int i, PickerListAdapter adapter, FilterItemHolder holder) {
        // Checks the tapped row's radio at once; notifyDataSetChanged then rebinds every row from
        // the maps.
        holder.radioButton.setChecked(true);

        ArrayList modes = adapter.items;
        if (i == 0) {
            HashMap state = (HashMap) modes.get(0);
            state.put("selected", true);
            state.put("isAddable", holder.addTimeSwitch.isChecked());
            // ArrayList.get returned the stored map itself, so the put calls have already changed
            // it in place. Here set() only stores that same object back.
            modes.set(0, state);

            state = (HashMap) modes.get(1);
            state.put("selected", false);
            modes.set(1, state);
        } else {
            HashMap countdownState = (HashMap) modes.get(0);
            countdownState.put("isAddable", holder.addTimeSwitch.isChecked());
            countdownState.put("selected", false);
            modes.set(0, countdownState);

            HashMap countingState = (HashMap) modes.get(1);
            countingState.put("selected", true);
            modes.set(1, countingState);
        }

        // Without this the other row's radio would stay checked until that row is bound again.
        adapter.notifyDataSetChanged();
    }

    /**
     * Reads the timer length in seconds and integer-divides it by 60, so leftover seconds are
     * dropped. For example, 1500 s gives 25 and "25:00", and 90 s gives 1. Values below ten go to
     * ListUtils.concat between "0" and ":00".
     */
    public static String formatCurrentHours() {
        PomodoroHelper.getInstance();
        int minutes = PomodoroHelper.getTimerDurationSeconds() / 60;
        if (minutes < 10) {
            return ListUtils.concat("0", minutes, ":00");
        } else {
            return minutes + ":00";
        }
    }

    @Override
    public final int getCount() {
        // All three modes return the size of items, so items must not be null by the time the list
        // asks for a count.
        switch (this.mode) {
            case 0:
                return this.items.size();
            case 1:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final Object getItem(int i) {
        switch (this.mode) {
            case 0:
                return this.items.get(i);
            case 1:
                return this.items.get(i);
            default:
                return this.items.get(i);
        }
    }

    @Override
    public final long getItemId(int i) {
        // Every mode uses the row position as the id.
        switch (this.mode) {
            case 0:
                return (long) i;
            case 1:
                return (long) i;
            default:
                return (long) i;
        }
    }

    @Override
    public final View getView(int i, View view, ViewGroup markItem) {
        TaskItemViewHolder projectHolder;
        ItemViewHolder priorityHolder;
        switch (this.mode) {
            case 0:
                // In this mode context must be a TaskDetailActivity, or this cast throws
                // ClassCastException.
                TaskDetailActivity taskActivity = (TaskDetailActivity) this.context;

                if (view == null) {
                    // Inflates with the parent's context, so this mode needs no LayoutInflater in
                    // context.
                    view = View.inflate(markItem.getContext(), R.layout.pop_priority_item, null);
                    priorityHolder = new ItemViewHolder(view);
                    view.setTag(priorityHolder);
                } else {
                    priorityHolder = (ItemViewHolder) view.getTag();
                }

                TextView priorityText = priorityHolder.titleView;
                ImageView priorityImage = priorityHolder.priorityImageView;
                // Each entry must be a CharSequence; any other kind of entry throws
                // ClassCastException here.
                priorityText.setText((CharSequence) this.items.get(i));

                // Colour and icon follow the position, not the text: 0 is high, 1 medium, 2 low,
                // and any later row none. The items list must be ordered to match.
                switch (i) {
                    case 0:
                        priorityImage.setImageResource(R.drawable.task_priority_high_small);
                        priorityText.setTextColor(taskActivity.getResources().getColor(R.color.priorityHigh));
                        break;
                    case 1:
                        priorityImage.setImageResource(R.drawable.task_priority_medium_small);
                        priorityText.setTextColor(taskActivity.getResources().getColor(R.color.priorityMedium));
                        break;
                    case 2:
                        priorityImage.setImageResource(R.drawable.task_priority_low_small);
                        priorityText.setTextColor(taskActivity.getResources().getColor(R.color.priorityLow));
                        break;
                    default:
                        priorityText.setTextColor(taskActivity.getResources().getColor(R.color.priorityNone));
                        priorityImage.setImageResource(R.drawable.task_priority_none_small);
                }

                // A new ClickDispatcher is built on every bind, so it carries the row's current
                // position rather than the position the recycled view last showed.
                view.setOnClickListener(new ClickDispatcher(i, 8, this));
                return view;
            case 1:
                ArrayList projects = this.items;
                // The listener must be the WidgetProjectSelectorActivity; its strings and
                // resources label the rows below.
                WidgetProjectSelectorActivity selectorActivity = (WidgetProjectSelectorActivity) this.listener;

                if (view == null) {
                    projectHolder = new TaskItemViewHolder();
                    // Here context must be a LayoutInflater, and rows are inflated without
                    // attaching them to a parent.
                    view = ((LayoutInflater) this.context).inflate(R.layout.widget_project_item, null, false);
                    projectHolder.textView = (TextView) view.findViewById(R.id.project_name);
                    projectHolder.boxImage = (ImageView) view.findViewById(R.id.project_image);
                    projectHolder.iconImage = (XCRoundImageView) view.findViewById(R.id.project_color_image);
                    projectHolder.stateField = (View) view.findViewById(R.id.project_item_base_view);
                    view.setTag(projectHolder);
                } else {
                    projectHolder = (TaskItemViewHolder) view.getTag();
                }

                // With a null or empty list, the view is returned without binding and without a
                // click listener.
                if (projects != null && !projects.isEmpty()) {
                    Project project = (Project) projects.get(i);

                    // Built-in list types show a fixed drawable in boxImage next to a localized
                    // name and hide the round colour image. A visibility of 0 is VISIBLE and 4 is
                    // INVISIBLE, so the hidden view still keeps its space. Type codes without a
                    // case fall through to default.
                    switch (project.type) {
                        case 4000:
                            projectHolder.boxImage.setVisibility(0);
                            projectHolder.iconImage.setVisibility(4);
                            projectHolder.boxImage.setImageResource(R.drawable.project_today);
                            projectHolder.textView.setText(selectorActivity.getString(R.string.project_today));
                            break;
                        case 4001:
                            projectHolder.boxImage.setVisibility(0);
                            projectHolder.iconImage.setVisibility(4);
                            projectHolder.boxImage.setImageResource(R.drawable.project_tommorow);
                            projectHolder.textView.setText(selectorActivity.getString(R.string.project_tomorrow));
                            break;
                        case 4002:
                            projectHolder.boxImage.setVisibility(0);
                            projectHolder.iconImage.setVisibility(4);
                            projectHolder.boxImage.setImageResource(R.drawable.project_upcoming);
                            projectHolder.textView.setText(selectorActivity.getString(R.string.project_upcoming));
                            break;
                        case 4003:
                            projectHolder.boxImage.setVisibility(0);
                            projectHolder.iconImage.setVisibility(4);
                            projectHolder.boxImage.setImageResource(R.drawable.project_someday);
                            projectHolder.textView.setText(selectorActivity.getString(R.string.project_someday));
                            break;
                        case 4004:
                            projectHolder.boxImage.setVisibility(0);
                            projectHolder.iconImage.setVisibility(4);
                            projectHolder.boxImage.setImageResource(R.drawable.project_last7days);
                            projectHolder.textView.setText(selectorActivity.getString(R.string.project_last7days));
                            break;
                        case 4006:
                            projectHolder.boxImage.setVisibility(0);
                            projectHolder.iconImage.setVisibility(4);
                            projectHolder.boxImage.setImageResource(R.drawable.project_overdue);
                            projectHolder.textView.setText(selectorActivity.getString(R.string.project_overdue));
                            break;
                        case 4007:
                            projectHolder.boxImage.setVisibility(0);
                            projectHolder.iconImage.setVisibility(4);
                            projectHolder.boxImage.setImageResource(R.drawable.project_this_week);
                            projectHolder.textView.setText(selectorActivity.getString(R.string.project_thisweek));
                            break;
                        case 5003:
                            projectHolder.boxImage.setVisibility(0);
                            projectHolder.iconImage.setVisibility(4);
                            projectHolder.boxImage.setImageResource(R.drawable.project_high_priority);
                            projectHolder.textView.setText(selectorActivity.getString(R.string.new_task_priority_high));
                            break;
                        case 5002:
                            projectHolder.boxImage.setVisibility(0);
                            projectHolder.iconImage.setVisibility(4);
                            projectHolder.boxImage.setImageResource(R.drawable.project_medium_priority);
                            projectHolder.textView.setText(selectorActivity.getString(R.string.new_task_priority_medium));
                            break;
                        case 5001:
                            projectHolder.boxImage.setVisibility(0);
                            projectHolder.iconImage.setVisibility(4);
                            projectHolder.boxImage.setImageResource(R.drawable.project_low_priority);
                            projectHolder.textView.setText(selectorActivity.getString(R.string.new_task_priority_low));
                            break;
                        case 7000:
                            projectHolder.boxImage.setVisibility(0);
                            projectHolder.iconImage.setVisibility(4);
                            projectHolder.boxImage.setImageResource(R.drawable.project_all);
                            projectHolder.textView.setText(selectorActivity.getString(R.string.project_all));
                            break;
                        case 7005:
                            projectHolder.boxImage.setVisibility(0);
                            projectHolder.iconImage.setVisibility(4);
                            projectHolder.boxImage.setImageResource(R.drawable.project_tasks);
                            projectHolder.textView.setText(selectorActivity.getString(R.string.project_inbox));
                            break;
                        default:
                            // tags show a tinted tag icon, other projects a colored dot
                            if (project.type == 3000) {
                                projectHolder.boxImage.setVisibility(View.VISIBLE);
                                projectHolder.iconImage.setVisibility(4);
                                projectHolder.textView.setText(project.getName());
                                // The tag drawable is decoded again on every bind and then tinted
                                // with "#" followed by the project's colour, so a color of
                                // "ff0000" becomes "#ff0000".
                                Bitmap tagBitmap = BitmapFactory.decodeResource(selectorActivity.getResources(), R.drawable.project_tag);
                                PomodoroHelper helper = PomodoroHelper.getInstance();
                                String color = "#" + project.color;
                                helper.getClass();
                                Bitmap tintedBitmap = PomodoroHelper.tintBitmap(color, tagBitmap);
                                projectHolder.boxImage.setImageBitmap(tintedBitmap);
                            } else {
                                projectHolder.boxImage.setVisibility(4);
                                projectHolder.iconImage.setVisibility(0);
                                // Builds the dot with DateScreenUtils.createColorBitmap at 13 dp
                                // by 13 dp, converted to pixels for this activity, using "#" plus
                                // the project's colour.
                                projectHolder.iconImage.setImageBitmap(DateScreenUtils.createColorBitmap(DateScreenUtils.dpToPx(selectorActivity, 13), DateScreenUtils.dpToPx(selectorActivity, 13), "#" + project.color));
                                projectHolder.textView.setText(project.getName());
                            }
                    }

                    // The listener goes on stateField rather than on the whole row, and it
                    // receives the adapter, the position and the holder.
                    projectHolder.stateField.setOnClickListener(new ClickDispatcher(this, i, projectHolder, 9));
                }

                return view;
            default:
                // In the timer mode list, listener must be a FragmentActivity and context a
                // LayoutInflater.
                FragmentActivity activity = (FragmentActivity) this.listener;
                ArrayList modes = this.items;
                FilterItemHolder holder;
                if (view == null) {
                    holder = new FilterItemHolder();
                    view = ((LayoutInflater) this.context).inflate(R.layout.timer_mode_item, null, false);
                    holder.titleView = (TextView) view.findViewById(R.id.timer_mode_item_title);
                    holder.radioButton = (RadioButton) view.findViewById(R.id.timer_mode_item_radio);
                    holder.baseView = view.findViewById(R.id.timer_mode_item_base_view);
                    holder.descView = (TextView) view.findViewById(R.id.timer_mode_item_desc);
                    holder.optionView = view.findViewById(R.id.option_view);
                    holder.addTimeSwitch = (Switch) view.findViewById(R.id.add_time_switch);
                    view.setTag(holder);
                } else {
                    holder = (FilterItemHolder) view.getTag();
                }

                // Both rows read their state from entry 0 only: row 1's radio shows the inverse of
                // entry 0's selected flag, and entry 1's flag is not read here. The (boolean)
                // unboxing throws NullPointerException if either key is missing from entry 0.
                if (modes != null && !modes.isEmpty()) {
                    HashMap state = (HashMap) modes.get(0);
                    if (i == 0) {
                        // The title counts the configured length down to zero, for example "25:00
                        // ➟ 00:00" for 1500 seconds.
                        holder.titleView.setText(formatCurrentHours().concat(" ➟ 00:00"));
                        holder.descView.setText(String.format(activity.getString(R.string.pomodoro_timer_mode_countdown_desc), formatCurrentHours()));
                        holder.radioButton.setChecked((boolean) state.get("selected"));
                        // A visibility of 8 is GONE, so the option view takes no space in either
                        // row.
                        holder.optionView.setVisibility(8);
                        holder.addTimeSwitch.setChecked((boolean) state.get("isAddable"));
                    }

                    if (i == 1) {
                        holder.titleView.setText("00:00 ➟ ∞");
                        holder.descView.setText(activity.getString(R.string.pomodoro_timer_mode_counting_desc));
                        holder.radioButton.setChecked(!(boolean) state.get("selected"));
                        holder.optionView.setVisibility(8);
                    }

                    // Listeners are attached for every position, including any row past 1, which
                    // gets no text.
                    holder.baseView.setOnClickListener(new FilterToggleClickListener(this, i, holder, 0));
                    holder.radioButton.setOnClickListener(new FilterToggleClickListener(this, i, holder, 1));
                    holder.addTimeSwitch.setOnClickListener(new FilterToggleClickListener(i, this, holder));
                }

                return view;
        }
    }
}

/*
 * Drives a RecyclerView in one of four modes chosen by listType: a multi-select project list with
 * a trailing add row (0), two single-selection project lists that differ only in holder class (1
 * and any other value), and a day list of a week header, section titles and completed-looking task
 * rows (2). The mode decides how getItemCount, getItemViewType, onCreateViewHolder and
 * onBindViewHolder read the untyped shared fields. auxData holds the project list, the selected
 * uuid or a LayoutInflater, and items holds uuids, projects or ListItem entries. Row clicks go to
 * listener objects that receive this adapter. Icon and task loading is handed to the executor from
 * ReminderNotifier.
 */
package app.ui2;



import compat.DrawableUtils;
import compat.ColorCompat;
import androidx.core.content.ContextCompat;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.focus.ProjectIconRunnable;
import app.focus.ProjectItemViewHolder;
import app.support.DateScreenUtils;
import app.support.PomodoroHelper;
import app.support.ReminderNotifier;
import app.ui.ClickDispatcher;
import app.ui.ViewClickHandler;
import app.calendar.ui.EventViewHolder;
import app.calendar.ui.ItemClickListener;
import app.calendar.ui.ItemViewHolder2;
import app.calendar.ui.LineCountPreDrawListener;
import app.calendar.ui.ListItem;
import app.calendar.ui.ProjectIconLoader;
import app.calendar.ui.TextViewHolder;
import app.calendar.ui.WeekViewHolder;
import app.ui5.MultiCallback;
import app.dispatch2.LoadTaskRunnable;
import app.model.PomodoroRecord;
import app.model.Project;
import app.model.Task2;

import com.dallevia.common.XCRoundImageView;
import com.dallevia.pomodoro.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.Executor;

public final class MultiTypeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read by every override to pick its branch; only the two-argument constructor fixes it, at 2.
     */
    public final int listType;
    /**
     * Date the mode 2 week header is moved to on each bind; it is cast to Calendar there.
     */
    public Object calendar;
    public Activity activity;
    /**
     * Depends on the mode: the Project list in mode 0, the selected project's uuid String in mode
     * 1 and the default mode, and the LayoutInflater in mode 2. Each mode casts it without
     * checking, so a value of another type fails with ClassCastException.
     */
    public Object auxData;
    /**
     * Raw list whose elements depend on the mode: selected project uuids in mode 0, Project rows
     * in mode 1 and the default mode, and ListItem rows in mode 2.
     */
    public ArrayList items;

    /**
     * Leaves activity, items, auxData and calendar null, so the caller must assign the fields its
     * mode reads before the RecyclerView first queries the adapter.
     */
    public MultiTypeListAdapter(int listType) {
        this.listType = listType;
    }

    /**
     * Builds the mode 2 adapter. The week header starts at the current time, and auxData caches an
     * inflater from the activity for onCreateViewHolder.
     */
    public MultiTypeListAdapter(Activity activity, ArrayList items) {
        this.listType = 2;
        Calendar calendar = Calendar.getInstance();

        this.calendar = calendar;

        activity.getResources().getStringArray(R.array.titles);
        this.activity = activity;

        this.auxData = LayoutInflater.from(this.activity);
        this.items = items;
    }

    // Picks the pomodoro icon that matches the completed fraction.
    public static int getPomodoroIcon(MultiTypeListAdapter this$0, PomodoroRecord pomodoroRecord) {
        // Buckets the ratio into quarters. 1.0 or more gives the full icon, 0.75 up to 1 gives
        // red8, 0.5 up to 0.75 gives red6, 0.25 up to 0.5 gives red4, and anything below 0.25,
        // negatives included, gives red2. For example, 0.6 lands on red6, and exactly 0.75 lands
        // on red8.
        float pomodoroRatio = pomodoroRecord.getProgress();

        int resId;
        if (pomodoroRatio >= 1.0f) {
            resId = R.drawable.pomodoro_small_red;
        } else if (pomodoroRatio < 1.0f && pomodoroRatio >= 0.75f) {
            resId = R.drawable.pomodoro_small_red8;
        } else if (pomodoroRatio < 0.75f && pomodoroRatio >= 0.5f) {
            resId = R.drawable.pomodoro_small_red6;
        } else if (pomodoroRatio < 0.5f && pomodoroRatio >= 0.25f) {
            resId = R.drawable.pomodoro_small_red4;
        } else if (pomodoroRatio < 0.25f) {
            resId = R.drawable.pomodoro_small_red2;
        } else {
            resId = R.drawable.pomodoro_small_red;
        }

        return resId;
    }

    @Override
    public final int getItemCount() {
        switch (this.listType) {
            case 0:
                ArrayList auxArrayList = (ArrayList) this.auxData;
                auxArrayList.size();
                return auxArrayList.size() + 1;
            case 1:
                ArrayList arrayList = this.items;
                arrayList.size();
                return arrayList.size();
            case 2:
                return this.items.size();
            default:
                this.items.size();
                return this.items.size();
        }
    }

    @Override
    public int getItemViewType(int i) {
        switch (this.listType) {
            case 0:
                // The row whose position equals the project count is the trailing add row and gets
                // view type 1. Every earlier row gets 0, which matches the layout choice in
                // onCreateViewHolder.
                return (i != ((ArrayList) this.auxData).size() ? 0 : 1);
            case 2:
                // Maps ListItem.type to a view type: type 1 becomes 0 (week header), type 2
                // becomes 1 (title), and every other type becomes 2 (task layout). Binding fills
                // the task layout only for type 3.
                return (((ListItem) this.items.get(i)).type != 1 ? (((ListItem) this.items.get(i)).type != 2 ? 2 : 1) : 0);
            default:
                // Mode 1 and the default mode use one layout, so the base implementation's type 0
                // serves every row.
                return super.getItemViewType(i);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        switch (this.listType) {
            case 0: {
                Context applicationContext = this.activity;
                final ArrayList projectList = (ArrayList) this.auxData;
                projectList.size();
                // Project rows arrive as IconItemViewHolder from view type 0; any other holder is
                // the trailing add row, which only needs its click handler.
                if (holder instanceof IconItemViewHolder) {
                    IconItemViewHolder viewHolder = (IconItemViewHolder) holder;
                    ImageView selectedFlag = viewHolder.iconLeft;
                    View baseView = viewHolder.divider;
                    Project project = (Project) projectList.get(position);
                    viewHolder.label.setText(project.getName());

                    // The tag shape is decoded from resources on every bind and tinted with the
                    // project color. The color is stored without the leading '#', so a stored
                    // ff0000 becomes "#ff0000".
                    Bitmap projectTagBitmap = BitmapFactory.decodeResource(
                            applicationContext.getResources(), R.drawable.project_tag);
                    ImageView tagColorImage = viewHolder.iconRight;

                    PomodoroHelper helperInstance = PomodoroHelper.getInstance();
                    Project currentProject = (Project) projectList.get(position);
                    Bitmap tintedBitmap = PomodoroHelper.tintBitmap(
                            "#" + currentProject.color, projectTagBitmap);
                    tagColorImage.setImageBitmap(tintedBitmap);

                    // The listener is built with the bound position, so a click identifies the row
                    // by index rather than by project.
                    baseView.setOnClickListener(new ClickDispatcher(position, 7, this));

                    // Here items acts as a set of selected uuids, so any number of rows can show
                    // the selected background and flag at once. Both branches set both views
                    // because a recycled holder keeps the previous row's state.
                    if (this.items.contains(((Project) projectList.get(position)).uuid)) {
                        baseView.setBackgroundColor(ColorCompat.getColor(applicationContext, R.color.bgTableItemSelected));
                        selectedFlag.setImageDrawable(DrawableUtils.getDrawable(applicationContext, R.drawable.folder_selected_flag));
                    } else {
                        baseView.setBackgroundColor(ColorCompat.getColor(applicationContext, R.color.bgMain));
                        selectedFlag.setImageDrawable(DrawableUtils.getDrawable(applicationContext, R.drawable.tag_unselected_flag));
                    }
                } else {
                    ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
                    contentViewHolder.contentView.setOnClickListener(new ActionClickListener(0, this));
                }
                return;
            }
            case 1: {
                // The activity and holder are cast without checks; mode 1 expects a
                // FragmentActivity and the ProjectItemViewHolder made in onCreateViewHolder.
                Context context = (FragmentActivity) this.activity;
                ProjectItemViewHolder viewHolder = (ProjectItemViewHolder) holder;
                ArrayList projects = this.items;
                Project project = (Project) projects.get(position);
                // Built-in project types show a fixed icon; other projects show their color.
                switch (((Project) projects.get(position)).type) {
                    // Types 2000 and 3000 show only the badge and the name, then hand the project
                    // and holder to a ProjectIconRunnable on the shared executor; the last
                    // argument is 1 for 2000 and 0 for 3000.
                    case 2000:
                        // 0 is View.VISIBLE and 4 is View.INVISIBLE, which keeps the view's space
                        // so the name stays aligned whichever image shows. Every branch sets all
                        // three image views because a recycled holder keeps the previous row's
                        // visibility.
                        viewHolder.iconView.setVisibility(4);
                        viewHolder.avatarImage.setVisibility(4);
                        viewHolder.badgeView.setVisibility(0);
                        viewHolder.nameText.setText(project.getName());
                        ((Executor) ReminderNotifier.getExecutor().host).execute(
                                new ProjectIconRunnable(this, project, viewHolder, 1));
                        break;
                    case 3000:
                        viewHolder.iconView.setVisibility(4);
                        viewHolder.avatarImage.setVisibility(4);
                        viewHolder.badgeView.setVisibility(0);
                        viewHolder.nameText.setText(project.getName());
                        ((Executor) ReminderNotifier.getExecutor().host).execute(
                                new ProjectIconRunnable(this, project, viewHolder, 0));
                        break;
                    // Fixed types 4000 to 7000 show the icon view with a built-in drawable and a
                    // localized title; the project's own name is not used.
                    case 4000:
                        viewHolder.iconView.setVisibility(0);
                        viewHolder.avatarImage.setVisibility(4);
                        viewHolder.badgeView.setVisibility(4);
                        viewHolder.iconView.setBackgroundResource(R.drawable.project_today);
                        viewHolder.nameText.setText(context.getString(R.string.project_today));
                        break;
                    case 4001:
                        viewHolder.iconView.setVisibility(0);
                        viewHolder.avatarImage.setVisibility(4);
                        viewHolder.badgeView.setVisibility(4);
                        viewHolder.iconView.setBackgroundResource(R.drawable.project_tommorow);
                        viewHolder.nameText.setText(context.getString(R.string.project_tomorrow));
                        break;
                    case 4002:
                        viewHolder.iconView.setVisibility(0);
                        viewHolder.avatarImage.setVisibility(4);
                        viewHolder.badgeView.setVisibility(4);
                        viewHolder.iconView.setBackgroundResource(R.drawable.project_upcoming);
                        viewHolder.nameText.setText(context.getString(R.string.project_upcoming));
                        break;
                    case 4003:
                        viewHolder.iconView.setVisibility(0);
                        viewHolder.avatarImage.setVisibility(4);
                        viewHolder.badgeView.setVisibility(4);
                        viewHolder.iconView.setBackgroundResource(R.drawable.project_someday);
                        viewHolder.nameText.setText(context.getString(R.string.project_someday));
                        break;
                    case 4004:
                        viewHolder.iconView.setVisibility(0);
                        viewHolder.avatarImage.setVisibility(4);
                        viewHolder.badgeView.setVisibility(4);
                        viewHolder.iconView.setBackgroundResource(R.drawable.project_last7days);
                        viewHolder.nameText.setText(context.getString(R.string.project_last7days));
                        break;
                    case 4006:
                        viewHolder.iconView.setVisibility(0);
                        viewHolder.avatarImage.setVisibility(4);
                        viewHolder.badgeView.setVisibility(4);
                        viewHolder.iconView.setBackgroundResource(R.drawable.project_overdue);
                        viewHolder.nameText.setText(context.getString(R.string.project_overdue));
                        break;
                    case 4007:
                        viewHolder.iconView.setVisibility(0);
                        viewHolder.avatarImage.setVisibility(4);
                        viewHolder.badgeView.setVisibility(4);
                        viewHolder.iconView.setBackgroundResource(R.drawable.project_this_week);
                        viewHolder.nameText.setText(context.getString(R.string.project_thisweek));
                        break;
                    case 5001:
                        viewHolder.iconView.setVisibility(0);
                        viewHolder.avatarImage.setVisibility(4);
                        viewHolder.badgeView.setVisibility(4);
                        viewHolder.iconView.setBackgroundResource(R.drawable.project_low_priority);
                        viewHolder.nameText.setText(context.getString(R.string.new_task_priority_low));
                        break;
                    case 5002:
                        viewHolder.iconView.setVisibility(0);
                        viewHolder.avatarImage.setVisibility(4);
                        viewHolder.badgeView.setVisibility(4);
                        viewHolder.iconView.setBackgroundResource(R.drawable.project_medium_priority);
                        viewHolder.nameText.setText(context.getString(R.string.new_task_priority_medium));
                        break;
                    case 5003:
                        viewHolder.iconView.setVisibility(0);
                        viewHolder.avatarImage.setVisibility(4);
                        viewHolder.badgeView.setVisibility(4);
                        viewHolder.iconView.setBackgroundResource(R.drawable.project_high_priority);
                        viewHolder.nameText.setText(context.getString(R.string.new_task_priority_high));
                        break;
                    case 7000:
                        viewHolder.iconView.setVisibility(0);
                        viewHolder.avatarImage.setVisibility(4);
                        viewHolder.badgeView.setVisibility(4);
                        viewHolder.iconView.setBackgroundResource(R.drawable.project_all);
                        viewHolder.nameText.setText(context.getString(R.string.project_all));
                        break;
                    default:
                        // Type 7005 is checked inside default rather than as its own case, but it
                        // is drawn like the other fixed types.
                        if (((Project) projects.get(position)).type == 7005) {
                            viewHolder.iconView.setVisibility(0);
                            viewHolder.avatarImage.setVisibility(4);
                            viewHolder.badgeView.setVisibility(4);
                            viewHolder.iconView.setBackgroundResource(R.drawable.project_tasks);
                            viewHolder.nameText.setText(context.getString(R.string.project_inbox));
                        } else {
                            // Any other type is drawn as a colored round avatar with the project's
                            // name.
                            XCRoundImageView avatarImage = viewHolder.avatarImage;
                            ImageView iconView = viewHolder.iconView;
                            iconView.setVisibility(4);
                            avatarImage.setVisibility(0);
                            viewHolder.badgeView.setVisibility(4);
                            viewHolder.nameText.setText(project.getName());
                            // The swatch is 13 dp square, converted to pixels so it keeps the same
                            // physical size across screen densities; the color string again gets a
                            // '#' prefix.
                            Bitmap colorBitmap = DateScreenUtils.createColorBitmap(
                                    DateScreenUtils.dpToPx(context, 13),
                                    DateScreenUtils.dpToPx(context, 13),
                                    "#" + ((Project) projects.get(position)).color);
                            avatarImage.setImageBitmap(colorBitmap);
                        }
                        break;
                }

                // Selection compares the uuid against the single String in auxData. A null auxData
                // makes equals return false, so no row is highlighted.
                Project selectedProject = (Project) projects.get(position);
                if (selectedProject.uuid.equals((String) this.auxData)) {
                    viewHolder.selectionView.setBackgroundColor(
                            ColorCompat.getColor(context, R.color.bgTableItemSelected));
                    viewHolder.flagImage.setVisibility(0);
                } else {
                    viewHolder.selectionView.setBackgroundColor(ColorCompat.getColor(context, R.color.bgMain));
                    viewHolder.flagImage.setVisibility(4);
                }
                // Unlike mode 0, the click handler receives the Project itself rather than the row
                // position.
                viewHolder.selectionView.setOnClickListener(new ViewClickHandler(this, 28, selectedProject));
                break;
            }
            case 2: {
                Activity activity = this.activity;
                // The three type checks are separate ifs rather than else-if, but each ListItem
                // has one type, so at most one branch runs.
                if (((ListItem) this.items.get(position)).type == 1) {
                    WeekViewHolder weekViewHolder = (WeekViewHolder) holder;
                    // The week view gets a fresh loader and is moved to the adapter's calendar on
                    // every bind, so changing calendar and rebinding this row moves the header.
                    weekViewHolder.weekView.setWeekViewLoader(new MultiCallback(7, this));
                    weekViewHolder.weekView.goToDate((Calendar) this.calendar);
                }
                if (((ListItem) this.items.get(position)).type == 2) {
                    ((TextViewHolder) holder).title.setText((String) ((ListItem) this.items.get(position)).value);
                }
                if (((ListItem) this.items.get(position)).type == 3) {
                    final EventViewHolder eventViewHolder = (EventViewHolder) holder;
                    final Task2 task2 = (Task2) ((ListItem) this.items.get(position)).value;
                    // A deadline shows as a relative date with a leading space. Without a deadline
                    // the note view is set to 8, View.GONE, which frees its space instead of
                    // leaving a gap.
                    if (task2.deadline != null) {
                        eventViewHolder.noteView.setVisibility(0);

                        long timeInMillis = task2.deadline.getTime();
                        Locale.getDefault();
                        eventViewHolder.noteView.setText(" " + DateScreenUtils.formatRelativeDate(activity, timeInMillis));
                        eventViewHolder.noteView.setTextColor(ColorCompat.getColor(activity, R.color.textDesc));
                    } else {
                        eventViewHolder.noteView.setVisibility(8);
                    }

                    final TextView titleView = eventViewHolder.titleView;
                    ImageView deleteView = eventViewHolder.deleteView;
                    ImageView playView = eventViewHolder.playView;
                    View avatarView = eventViewHolder.avatarView;
                    ImageView checkView = eventViewHolder.checkView;

                    ViewTreeObserver observer = titleView.getViewTreeObserver();
                    // A pre-draw callback runs after layout, when the title's line count for the
                    // text set below is known; registering it before setText catches that pass.
                    observer.addOnPreDrawListener(new LineCountPreDrawListener(this, eventViewHolder, task2, 1));

                    titleView.setText(task2.name);
                    // Flag 16 is Paint.STRIKE_THRU_TEXT_FLAG. setFlags replaces all paint flags,
                    // so anti-aliasing has to be switched back on in the next call. With the
                    // done-button background and the muted color, every task row in this mode is
                    // drawn as completed.
                    titleView.getPaint().setFlags(16);
                    titleView.getPaint().setAntiAlias(true);
                    titleView.setTextColor(ColorCompat.getColor(activity, R.color.textDesc));

                    avatarView.setBackgroundResource(R.drawable.complete_btn_done);
                    // The done button's listener receives the holder, while the row listener set
                    // at the end receives the task.
                    avatarView.setOnClickListener(new ItemClickListener(this, 2, eventViewHolder));

                    // The task and this holder are handed to a LoadTaskRunnable on the shared
                    // executor, so binding does not run that work itself.
                    LoadTaskRunnable runnable = new LoadTaskRunnable(13, this, task2, eventViewHolder, false);
                    ((Executor) ReminderNotifier.getExecutor().host).execute(runnable);

                    // All three flags are hidden first and then shown by condition, so a recycled
                    // holder never keeps a flag from an earlier task. The ids bound in
                    // onCreateViewHolder make checkView the reminder flag, deleteView the remark
                    // flag and playView the subtask flag.
                    checkView.setVisibility(8);
                    playView.setVisibility(8);
                    deleteView.setVisibility(8);

                    if (task2.reminder != null) {
                        checkView.setVisibility(0);
                        checkView.setImageResource(R.drawable.reminder_small_gray);
                    }
                    // An empty remark string counts as no remark and leaves its flag hidden.
                    if (!task2.remark.equals("")) {
                        deleteView.setVisibility(0);
                    }
                    if (task2.hasSubtasks) {
                        playView.setVisibility(0);
                    }

                    eventViewHolder.headerView.setOnClickListener(new ItemClickListener(this, 3, task2));
                }
                break;
            }
            default: {
                // Mirrors mode 1 with ItemViewHolder2, whose fields map to the same layout ids
                // under other names: moreButton is the project image, flagIcon the folder image,
                // divider the row base view and icon the selected flag.
                Context context2 = (FragmentActivity) this.activity;
                ItemViewHolder2 itemViewHolder = (ItemViewHolder2) holder;
                ArrayList projects = this.items;
                Project project = (Project) projects.get(position);
                switch (((Project) projects.get(position)).type) {
                    // As in mode 1, types 2000 and 3000 hand the project and holder to a
                    // ProjectIconLoader on the shared executor, with 1 or 0 as the last argument.
                    case 2000:
                        itemViewHolder.moreButton.setVisibility(4);
                        itemViewHolder.avatar.setVisibility(4);
                        itemViewHolder.flagIcon.setVisibility(0);
                        itemViewHolder.title.setText(project.getName());
                        ((Executor) ReminderNotifier.getExecutor().host).execute(
                                new ProjectIconLoader(this, project, itemViewHolder, 1));
                        break;
                    case 3000:
                        itemViewHolder.moreButton.setVisibility(4);
                        itemViewHolder.avatar.setVisibility(4);
                        itemViewHolder.flagIcon.setVisibility(0);
                        itemViewHolder.title.setText(project.getName());
                        ((Executor) ReminderNotifier.getExecutor().host).execute(
                                new ProjectIconLoader(this, project, itemViewHolder, 0));
                        break;
                    case 4000:
                        itemViewHolder.moreButton.setVisibility(0);
                        itemViewHolder.avatar.setVisibility(4);
                        itemViewHolder.flagIcon.setVisibility(4);
                        itemViewHolder.moreButton.setBackgroundResource(R.drawable.project_today);
                        itemViewHolder.title.setText(context2.getString(R.string.project_today));
                        break;
                    case 4001:
                        itemViewHolder.moreButton.setVisibility(0);
                        itemViewHolder.avatar.setVisibility(4);
                        itemViewHolder.flagIcon.setVisibility(4);
                        itemViewHolder.moreButton.setBackgroundResource(R.drawable.project_tommorow);
                        itemViewHolder.title.setText(context2.getString(R.string.project_tomorrow));
                        break;
                    case 4002:
                        itemViewHolder.moreButton.setVisibility(0);
                        itemViewHolder.avatar.setVisibility(4);
                        itemViewHolder.flagIcon.setVisibility(4);
                        itemViewHolder.moreButton.setBackgroundResource(R.drawable.project_upcoming);
                        itemViewHolder.title.setText(context2.getString(R.string.project_upcoming));
                        break;
                    case 4003:
                        itemViewHolder.moreButton.setVisibility(0);
                        itemViewHolder.avatar.setVisibility(4);
                        itemViewHolder.flagIcon.setVisibility(4);
                        itemViewHolder.moreButton.setBackgroundResource(R.drawable.project_someday);
                        itemViewHolder.title.setText(context2.getString(R.string.project_someday));
                        break;
                    case 4004:
                        itemViewHolder.moreButton.setVisibility(0);
                        itemViewHolder.avatar.setVisibility(4);
                        itemViewHolder.flagIcon.setVisibility(4);
                        itemViewHolder.moreButton.setBackgroundResource(R.drawable.project_last7days);
                        itemViewHolder.title.setText(context2.getString(R.string.project_last7days));
                        break;
                    case 4006:
                        itemViewHolder.moreButton.setVisibility(0);
                        itemViewHolder.avatar.setVisibility(4);
                        itemViewHolder.flagIcon.setVisibility(4);
                        itemViewHolder.moreButton.setBackgroundResource(R.drawable.project_overdue);
                        itemViewHolder.title.setText(context2.getString(R.string.project_overdue));
                        break;
                    case 4007:
                        itemViewHolder.moreButton.setVisibility(0);
                        itemViewHolder.avatar.setVisibility(4);
                        itemViewHolder.flagIcon.setVisibility(4);
                        itemViewHolder.moreButton.setBackgroundResource(R.drawable.project_this_week);
                        itemViewHolder.title.setText(context2.getString(R.string.project_thisweek));
                        break;
                    case 5001:
                        itemViewHolder.moreButton.setVisibility(0);
                        itemViewHolder.avatar.setVisibility(4);
                        itemViewHolder.flagIcon.setVisibility(4);
                        itemViewHolder.moreButton.setBackgroundResource(R.drawable.project_low_priority);
                        itemViewHolder.title.setText(context2.getString(R.string.new_task_priority_low));
                        break;
                    case 5002:
                        itemViewHolder.moreButton.setVisibility(0);
                        itemViewHolder.avatar.setVisibility(4);
                        itemViewHolder.flagIcon.setVisibility(4);
                        itemViewHolder.moreButton.setBackgroundResource(R.drawable.project_medium_priority);
                        itemViewHolder.title.setText(context2.getString(R.string.new_task_priority_medium));
                        break;
                    case 5003:
                        itemViewHolder.moreButton.setVisibility(0);
                        itemViewHolder.avatar.setVisibility(4);
                        itemViewHolder.flagIcon.setVisibility(4);
                        itemViewHolder.moreButton.setBackgroundResource(R.drawable.project_high_priority);
                        itemViewHolder.title.setText(context2.getString(R.string.new_task_priority_high));
                        break;
                    case 7000:
                        itemViewHolder.moreButton.setVisibility(0);
                        itemViewHolder.avatar.setVisibility(4);
                        itemViewHolder.flagIcon.setVisibility(4);
                        itemViewHolder.moreButton.setBackgroundResource(R.drawable.project_all);
                        itemViewHolder.title.setText(context2.getString(R.string.project_all));
                        break;
                    default:
                        if (((Project) projects.get(position)).type == 7005) {
                            itemViewHolder.moreButton.setVisibility(0);
                            itemViewHolder.avatar.setVisibility(4);
                            itemViewHolder.flagIcon.setVisibility(4);
                            itemViewHolder.moreButton.setBackgroundResource(R.drawable.project_tasks);
                            itemViewHolder.title.setText(context2.getString(R.string.project_inbox));
                        } else {
                            XCRoundImageView avatar = itemViewHolder.avatar;
                            ImageView icon = itemViewHolder.moreButton;
                            icon.setVisibility(4);
                            avatar.setVisibility(0);
                            itemViewHolder.flagIcon.setVisibility(4);
                            itemViewHolder.title.setText(project.getName());
                            Bitmap colorBitmap = DateScreenUtils.createColorBitmap(
                                    DateScreenUtils.dpToPx(context2, 13),
                                    DateScreenUtils.dpToPx(context2, 13),
                                    "#" + ((Project) projects.get(position)).color);
                            avatar.setImageBitmap(colorBitmap);
                        }
                        break;
                }

                Project currentProject = (Project) projects.get(position);
                // This uses the same single-uuid selection as mode 1. Because divider is the row's
                // base view, the whole row takes the highlight.
                if (currentProject.uuid.equals((String) this.auxData)) {
                    itemViewHolder.divider.setBackgroundColor(
                            ColorCompat.getColor(context2, R.color.bgTableItemSelected));
                    itemViewHolder.icon.setVisibility(0);
                } else {
                    itemViewHolder.divider.setBackgroundColor(
                            ColorCompat.getColor(context2, R.color.bgMain));
                    itemViewHolder.icon.setVisibility(4);
                }
                // The click goes to an ItemClickListener with the project, where mode 1 uses a
                // ViewClickHandler.
                itemViewHolder.divider.setOnClickListener(new ItemClickListener(this, 8, currentProject));
                break;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Views are inflated with attachToRoot false because RecyclerView adds them itself; the
        // parent is passed only so the layout params resolve. Each holder's public fields are
        // assigned here from layout ids, and binding dereferences them without null checks.
        switch (this.listType) {
            case 0: {
                Activity activity = this.activity;
                // View type 0 is a project row and anything else is the trailing add row, which
                // matches getItemViewType for mode 0.
                if (viewType == 0) {
                    View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_tag_item, parent, false);
                    IconItemViewHolder iconItemViewHolder = new IconItemViewHolder(inflate);
                    // Field names differ from the ids: label is tag_name, iconLeft the selected
                    // flag, divider the whole base view that binding colors, and iconRight the
                    // color tag image.
                    iconItemViewHolder.label = inflate.findViewById(R.id.tag_name);
                    iconItemViewHolder.iconLeft = inflate.findViewById(R.id.selected_flag);
                    iconItemViewHolder.divider = inflate.findViewById(R.id.tag_item_base_view);
                    iconItemViewHolder.iconRight = inflate.findViewById(R.id.tag_color_image);
                    return iconItemViewHolder;
                } else {
                    View inflate2 = LayoutInflater.from(activity).inflate(R.layout.dialog_add_tag_item, parent, false);
                    ContentViewHolder holder = new ContentViewHolder(inflate2);
                    TextView textView = inflate2.findViewById(R.id.title);
                    // Only the base view is kept, because binding attaches the add row's click
                    // handler to it.
                    holder.contentView = inflate2.findViewById(R.id.add_tag_item_base_view);
                    return holder;
                }
            }
            case 1: {
                // Mode 1 and the default mode inflate the same project item layout and differ only
                // in holder class and field names.
                View inflate3 = LayoutInflater.from((FragmentActivity) this.activity).
                        inflate(R.layout.task_selector_dialog_project_item, parent, false);
                ProjectItemViewHolder holder = new ProjectItemViewHolder(inflate3);
                holder.nameText = inflate3.findViewById(R.id.project_name);
                holder.flagImage = inflate3.findViewById(R.id.selected_flag);
                holder.selectionView = inflate3.findViewById(R.id.project_item_base_view);
                holder.avatarImage = inflate3.findViewById(R.id.project_color_image);
                holder.iconView = inflate3.findViewById(R.id.project_image);
                holder.badgeView = inflate3.findViewById(R.id.tag_folder_image);
                return holder;
            }
            case 2: {
                // Uses the inflater cached in auxData by the two-argument constructor, so this
                // mode needs that constructor or an inflater assigned by hand.
                LayoutInflater inflater = (LayoutInflater) this.auxData;
                if (viewType == 0) {
                    return new WeekViewHolder(this, inflater.inflate(R.layout.day_calendar_item, parent, false));
                } else {
                    if (viewType == 1) {
                        View inflate5 = inflater.
                                inflate(R.layout.completed_task_title_item, parent, false);
                        TextViewHolder holder = new TextViewHolder(inflate5);
                        TextView textView = inflate5.findViewById(R.id.completed_tasks_item_title);
                        holder.title = textView;
                        return holder;
                    } else {
                        View inflate6 = inflater.inflate(R.layout.task_item, parent, false);
                        EventViewHolder holder = new EventViewHolder(inflate6);
                        // The five pomodoro buttons are stored in layout order, so index 0 is
                        // pomodoro_1 and index 4 is pomodoro_5; the sixth indicator is held
                        // separately as lineView.
                        ArrayList tagList = new ArrayList();
                        holder.tagList = tagList;
                        holder.titleView = inflate6.findViewById(R.id.task_name);
                        holder.headerView = inflate6.findViewById(R.id.task_item_base_view);
                        holder.avatarView = inflate6.findViewById(R.id.task_complete_btn);
                        holder.dotView = inflate6.findViewById(R.id.task_item_pomodoro);
                        holder.lineView = inflate6.findViewById(R.id.task_item_pomodoro_6);
                        holder.timeView = inflate6.findViewById(R.id.pomodoro_num);
                        holder.durationView = inflate6.findViewById(R.id.pomodoro_estimated_num);
                        holder.statusView = inflate6.findViewById(R.id.pomodoro_image_estimated);
                        holder.nameView = inflate6.findViewById(R.id.pomodoro_separator);
                        tagList.add((ImageButton) inflate6.findViewById(R.id.pomodoro_1));
                        tagList.add((ImageButton) inflate6.findViewById(R.id.pomodoro_2));
                        tagList.add((ImageButton) inflate6.findViewById(R.id.pomodoro_3));
                        tagList.add((ImageButton) inflate6.findViewById(R.id.pomodoro_4));
                        tagList.add((ImageButton) inflate6.findViewById(R.id.pomodoro_5));
                        holder.noteView = inflate6.findViewById(R.id.task_item_deadline);
                        holder.checkView = inflate6.findViewById(R.id.reminder_flag);
                        holder.playView = inflate6.findViewById(R.id.subtask_flag);
                        holder.deleteView = inflate6.findViewById(R.id.remark_flag);
                        ImageView playButton = inflate6.findViewById(R.id.task_item_play);
                        return holder;
                    }
                }
            }
            default: {
                View inflate7 = LayoutInflater.from((FragmentActivity) this.activity).inflate(R.layout.task_selector_dialog_project_item, parent, false);
                ItemViewHolder2 holder = new ItemViewHolder2(inflate7);
                holder.title = inflate7.findViewById(R.id.project_name);
                holder.icon = inflate7.findViewById(R.id.selected_flag);
                holder.divider = inflate7.findViewById(R.id.project_item_base_view);
                holder.avatar = inflate7.findViewById(R.id.project_color_image);
                holder.moreButton = inflate7.findViewById(R.id.project_image);
                holder.flagIcon = inflate7.findViewById(R.id.tag_folder_image);
                return holder;
            }
        }
    }
}

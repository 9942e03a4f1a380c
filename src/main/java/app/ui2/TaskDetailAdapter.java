/*
 * Drives a RecyclerView in one of three modes, chosen by the mode field. Mode 0 shows a task's
 * detail rows: title with tags, project, deadline, repeat, reminder, subtasks, remark, pomodoro
 * count and a priority selector. Mode 1 lists projects to pick for a folder, and any other mode
 * shows a grid of colour swatches. Both onCreateViewHolder and onBindViewHolder branch first on
 * mode and then, in mode 0, on the row's ListItem.type, which getItemViewType passes through as
 * the view type. The data field holds the object the rows render, and the executor and
 * remarkWatcher fields keep the last text watcher so each rebind swaps it instead of stacking
 * another. Static helpers find rows by type to refresh them, and the project name and pomodoro
 * count are filled in by runnables handed to the Executor from ReminderNotifier.
 */
package app.ui2;



import compat.DrawableUtils;
import compat.ColorCompat;
import androidx.core.content.ContextCompat;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.dallevia.common.TaskNameEditText;
import com.dallevia.common.XCRoundImageView;
import com.dallevia.pomodoro.R;
import com.dallevia.pomodoro.TimerService;
import com.dallevia.task.AutoNextLineLinearlayout;
import com.dallevia.task.SegmentView;
import com.dallevia.task.TaskDetailActivity;

import app.UserSession;
import app.model.PomodoroRecord;
import app.model.Project;
import app.model.Subtask;
import app.model.Task2;
import app.project.ui.AvatarViewHolder;
import app.project.ui.ProjectCardViewHolder;
import app.project.ui.SpaceViewHolder;
import util.StringUtils;
import app.support.AppState;
import app.support.DateScreenUtils;
import app.support.PomodoroHelper;
import app.support.ReminderNotifier;
import app.support.TaskStatistics;
import app.widget.TextWatcherAdapter;
import app.ui.ItemClickListener;
import app.ui.ItemClickListener2;
import app.ui.ViewClickHandler;
import app.ui4.ActionDispatcher;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.Executor;

/**
 * The three modes share one adapter class, so items and data are untyped; every bind casts them by
 * mode, so they must match the mode they were set up for: ListItem rows and a Task2 in mode 0,
 * Project rows and a Project in mode 1, hex colour strings and a selected colour string otherwise.
 */
public final class TaskDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // 0: task detail rows, 1: folder project list, 2: project color list
    public final int mode;
    /**
     * Holds ListItem objects in mode 0, Project objects in mode 1 and colour hex strings without a
     * leading '#' in the colour mode; bind code adds the '#' itself.
     */
    public ArrayList items;
    /**
     * In mode 0 this is cast to TaskDetailActivity on each create and bind, so mode 0 needs that
     * activity type; the other modes only use it as a plain Context.
     */
    public Activity activity;
    /**
     * The Task2 being edited in mode 0, the folder Project whose children are marked selected in
     * mode 1, and the selected colour string in the colour mode.
     */
    public Serializable data;
    /**
     * In mode 0 the title row keeps its current TextWatcherAdapter here so the next bind can
     * detach it; the five-argument constructor stores its RecyclerView argument in this field
     * instead.
     */
    public Object executor;
    /**
     * In mode 0 the remark row keeps its current TaskTextWatcher here for the same
     * detach-and-replace step; the five-argument constructor stores its parent adapter argument in
     * this field.
     */
    public Object remarkWatcher;

    /**
     * Builds the colour-swatch adapter: mode is fixed at 2, items is the list of hex colours and
     * selectedColor marks which swatch shows the selected flag.
     */
    public TaskDetailAdapter(
        Activity activity,
        ArrayList items,
        String selectedColor,
        RecyclerView recyclerView,
        RecyclerView.Adapter parentAdapter
    ) {
        // Any mode other than 0 or 1 takes the default branches, so 2 selects the colour grid in
        // getItemViewType, onCreateViewHolder and onBindViewHolder.
        this.mode = 2;
        this.items = items;
        this.activity = activity;
        this.data = selectedColor;
        this.executor = recyclerView;
        this.remarkWatcher = parentAdapter;
    }

    /**
     * Returns the index of the first row whose ListItem.type is 5, the new-subtask input row, by a
     * linear scan; it casts every item to ListItem, so it is meant only for mode 0.
     */
    public static int findNewSubtaskPosition(TaskDetailAdapter adapter) {
        for (int i = 0; i < adapter.items.size(); i++) {
            if (((ListItem) adapter.items.get(i)).type == 5) {
                return i;
            }
        }
        // When no type 5 row exists the fixed position 7 is returned, so callers get a number even
        // for a list without that row.
        return 7;
    }

    /**
     * Maps a record's progress to one of five detail-screen pomodoro drawables by quarter: at
     * least 1.0 gives the full icon, [0.75, 1.0) the 8 variant, [0.5, 0.75) the 6, [0.25, 0.5) the
     * 4 and anything below 0.25, negatives included, the 2. For example 0.6 fails the first two
     * tests and lands on the 6 variant. The adapter argument is not read.
     */
    public static int getProgressDetailIcon(TaskDetailAdapter adapter, PomodoroRecord record) {
        float progress = record.getProgress();
        if (progress >= 1.0F) {
            return R.drawable.pomodoro_small_red_task_detail;
        } else if (progress < 1.0F && progress >= 0.75F) {
            return R.drawable.pomodoro_small_red_task_detail8;
        } else if (progress < 0.75F && progress >= 0.5F) {
            return R.drawable.pomodoro_small_red_task_detail6;
        } else if (progress < 0.5F && progress >= 0.25F) {
            return R.drawable.pomodoro_small_red_task_detail4;
        } else {
            // Every comparison with NaN is false, so a NaN progress skips all earlier branches and
            // also fails this test, returning the full icon.
            return progress < 0.25F
                ? R.drawable.pomodoro_small_red_task_detail2
                : R.drawable.pomodoro_small_red_task_detail;
        }
    }

    /**
     * Same quarter buckets as getProgressDetailIcon, but it returns the smaller pomodoro_small_red
     * drawable set; 0.3, for example, gives the 4 variant and NaN again gives the full icon.
     */
    public static int getProgressIcon(TaskDetailAdapter adapter, PomodoroRecord record) {
        float progress = record.getProgress();
        if (progress >= 1.0F) {
            return R.drawable.pomodoro_small_red;
        } else if (progress < 1.0F && progress >= 0.75F) {
            return R.drawable.pomodoro_small_red8;
        } else if (progress < 0.75F && progress >= 0.5F) {
            return R.drawable.pomodoro_small_red6;
        } else if (progress < 0.5F && progress >= 0.25F) {
            return R.drawable.pomodoro_small_red4;
        } else {
            return progress < 0.25F
                ? R.drawable.pomodoro_small_red2
                : R.drawable.pomodoro_small_red;
        }
    }

    /**
     * Refreshes only the deadline row: it scans for the first ListItem of type 2 and calls
     * notifyItemChanged there, so a change to the task's deadline is redrawn without rebinding the
     * whole list.
     */
    public static void notifyDeadlineChanged(TaskDetailAdapter adapter) {
        int position = 0;
        while (true) {
            if (position < adapter.items.size()) {
                if (((ListItem) adapter.items.get(position)).type == 2) {
                    break;
                }
                position++;
            } else {
                // If no type 2 row is found, position 2 is refreshed instead, the slot that row
                // would hold in the default layout of rows.
                position = 2;
                break;
            }
        }
        adapter.notifyItemChanged(position);
    }

    /**
     * Same scan as notifyDeadlineChanged but for the type 3 repeat row, falling back to position 3
     * when none exists.
     */
    public static void notifyRepeatChanged(TaskDetailAdapter adapter) {
        int position = 0;
        while (true) {
            if (position < adapter.items.size()) {
                if (((ListItem) adapter.items.get(position)).type == 3) {
                    break;
                }
                position++;
            } else {
                position = 3;
                break;
            }
        }
        adapter.notifyItemChanged(position);
    }

    /**
     * Every mode returns the size of items, so the mode switch does not change the count; items
     * must be non-null before the RecyclerView first asks.
     */
    @Override
    public final int getItemCount() {
        switch (this.mode) {
            case 0 -> {
                return this.items.size();
            }
            case 1 -> {
                return this.items.size();
            }

        }

        return this.items.size();
    }

    /**
     * The view type decides which holder onCreateViewHolder builds and which branch
     * onBindViewHolder runs, so both methods must agree with the values returned here.
     */
    @Override
    public int getItemViewType(int position) {
        return switch (this.mode) {
            // Mode 0 passes the ListItem.type straight through; for example a subtask row of type
            // 6 creates and binds a SubtaskViewHolder2.
            case 0 -> ((ListItem) this.items.get(position)).type;
            // In the folder picker a Project of type 8001 becomes view type 1, the new-project
            // row; every other project, type 1000 included, becomes 0, the project card.
            case 1 -> ((Project) this.items.get(position)).type == 8001 ? 1 : 0;
            // The colour mode uses the base adapter's default type 0; its create and bind branches
            // never look at the view type.
            default -> super.getItemViewType(position);
        };
    }

    /**
     * Fills a created holder with the row's current values and attaches fresh listeners on each
     * bind, because holders are recycled and would otherwise keep the values and handlers of an
     * earlier row.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int index) {
        switch (this.mode) {
            case 0 -> {
                // Mode 0 needs a TaskDetailActivity; the cast fails with a ClassCastException for
                // any other activity.
                TaskDetailActivity activity = (TaskDetailActivity) this.activity;
                ListItem listItem = (ListItem) this.items.get(index);
                switch (listItem.type) {
                    case 0 -> {
                        Task2 task = (Task2) this.data;
                        Integer priority = task.priority;
                        boolean isCompleted = task.completed;
                        // Title row: task name, strike-through when completed, the tag chips, the
                        // priority flag and the complete button.
                        TaskItemViewHolder2 holder = (TaskItemViewHolder2) viewHolder;
                        TextView taskName = holder.nameEdit;
                        ViewGroup tagLayout = holder.tagLayout;
                        ImageButton priorityBtn = holder.playButton;
                        ImageView completeBtn = holder.imageView;
                        taskName.setText(task.name);
                        // Paint flag 16 is STRIKE_THRU_TEXT_FLAG, so a completed task's name is
                        // struck through and drawn in the description colour.
                        if (((Task2) this.data).completed) {
                            taskName.getPaint().setFlags(16);
                            taskName.getPaint().setAntiAlias(true);
                            taskName.setTextColor(
                                ColorCompat.getColor(activity, R.color.textDesc)
                            );
                        } else {
                            // setFlags(0) clears every paint flag, anti-aliasing included, which
                            // is why anti-aliasing is switched back on right after in both
                            // branches.
                            taskName.getPaint().setFlags(0);
                            taskName.getPaint().setAntiAlias(true);
                            taskName.setTextColor(
                                ColorCompat.getColor(activity, R.color.textTitle)
                            );
                        }

                        // The title row uses selector 1 of EditorActionListener; the new-subtask
                        // row binds the same class with selector 0.
                        taskName.setOnEditorActionListener(
                            new EditorActionListener(this, holder, 1)
                        );
                        // Detaching the watcher left by the previous bind before adding a new one
                        // keeps exactly one TextWatcherAdapter on the title; without it each
                        // rebind would add another watcher and a single edit would be handled
                        // several times.
                        var TextWatcherInstance = (TextWatcherAdapter) this.executor;
                        if (TextWatcherInstance != null) {
                            taskName.removeTextChangedListener(TextWatcherInstance);
                        }

                        var newWatcher = new TextWatcherAdapter(2, this);
                        this.executor = newWatcher;
                        taskName.addTextChangedListener(newWatcher);
                        // Chips are rebuilt from scratch on every bind so a recycled title row
                        // never shows tags of an earlier state.
                        tagLayout.removeAllViews();
                        View addTagView = LayoutInflater.from(activity).inflate(
                            R.layout.add_tag_view,
                            null
                        );
                        addTagView.setOnClickListener(new ClickHandler(this, 2));
                        // Both the add-tag view and each tag are inserted at index 0, so later
                        // views push earlier ones right: for tags [A, B] the layout goes [add],
                        // then [A, add], then [B, A, add], leaving the add button last and tags in
                        // reverse order.
                        tagLayout.addView(addTagView, 0);
                        TaskStatistics taskStatistics = TaskStatistics.getInstance();
                        String tags = ((Task2) this.data).getTags();
                        // The task's tag string is turned into Project objects by TaskStatistics;
                        // an empty result leaves only the add-tag button.
                        ArrayList<Project> splitTags = taskStatistics.splitProjects(tags);
                        // Tag names are ellipsized to the screen width minus 80 dp, so even one
                        // long tag name is cut with a trailing ellipsis instead of overflowing the
                        // row.
                        int screenWidth = DateScreenUtils.screenWidthPx()
                            - DateScreenUtils.dpToPx(activity, 80);
                        if (splitTags.size() != 0) {
                            for (int i = 0; i < splitTags.size(); ++i) {
                                Project tempTag = splitTags.get(i);
                                View tagView = LayoutInflater.from(activity).inflate(
                                    R.layout.tag_view,
                                    null
                                );
                                TextView tagName = tagView.findViewById(R.id.tag_name);
                                // Color.parseColor throws IllegalArgumentException for a malformed
                                // value, so each tag's color must be a valid hex colour without
                                // the leading '#'.
                                tagName.setTextColor(
                                    Color.parseColor("#" + tempTag.color)
                                );
                                String ellipsized = (String) TextUtils.ellipsize(
                                    splitTags.get(i).getName(),
                                    tagName.getPaint(),
                                    screenWidth,
                                    TextUtils.TruncateAt.END
                                );
                                tagName.setText(ellipsized);
                                ImageView deleteBtn = tagView.findViewById(R.id.delete_btn);
                                // The delete icon bitmap is decoded again for each tag and tinted
                                // with that tag's colour, so every chip's delete button matches
                                // its text colour.
                                Bitmap baseBitmap = BitmapFactory.decodeResource(
                                    activity.getResources(),
                                    R.drawable.tag_delete_btn
                                );
                                PomodoroHelper pomodoroHelper = PomodoroHelper.getInstance();
                                String colorKey = "#" + tempTag.color;
                                Bitmap tintedBitmap = PomodoroHelper.tintBitmap(
                                    colorKey,
                                    baseBitmap
                                );
                                deleteBtn.setImageBitmap(tintedBitmap);
                                // The tag's uuid is stored as the view tag so ClickHandler
                                // selector 3 can tell which chip's delete button was pressed.
                                deleteBtn.setTag(tempTag.uuid);
                                deleteBtn.setOnClickListener(new ClickHandler(this, 3));
                                View baseView = tagView.findViewById(R.id.tag_base_view);
                                // The chip background is assumed to be a GradientDrawable so its
                                // fill colour can be replaced with the colour resolveThemeName
                                // returns for the tag's color.
                                var background = (GradientDrawable) baseView.getBackground();
                                pomodoroHelper = PomodoroHelper.getInstance();
                                String themeColor = tempTag.color;
                                String resolvedColor = PomodoroHelper.resolveThemeName(
                                    themeColor
                                );
                                background.setColor(
                                    Color.parseColor("#" + resolvedColor)
                                );
                                baseView.setBackground(background);
                                tagLayout.addView(tagView, 0);
                            }
                        }

                        // Priority 0 shows the none flag, 1 low, 2 medium, and any other value, 3
                        // or otherwise, falls through to high.
                        int taskPriority = ((Task2) this.data).priority;
                        if (taskPriority != 0) {
                            if (taskPriority != 1) {
                                if (taskPriority != 2) {
                                    priorityBtn.setImageDrawable(
                                        DrawableUtils.getDrawable(activity, R.drawable.task_priority_high_small)
                                    );
                                } else {
                                    priorityBtn.setImageDrawable(
                                        DrawableUtils.getDrawable(
                                            activity,
                                            R.drawable.task_priority_medium_small
                                        )
                                    );
                                }
                            } else {
                                priorityBtn.setImageDrawable(
                                    DrawableUtils.getDrawable(activity, R.drawable.task_priority_low_small)
                                );
                            }
                        } else {
                            priorityBtn.setImageDrawable(
                                DrawableUtils.getDrawable(activity, R.drawable.task_priority_none_small)
                            );
                        }

                        // The complete button has nine looks: done when completed; otherwise a
                        // repeat or plain set chosen by repeatType being non-zero, each split by
                        // the same priority mapping as the flag, so an open task with repeatType 2
                        // and priority 1 gets complete_btn_repeat_low_priority.
                        Task2 currentTask = (Task2) this.data;
                        if (currentTask.completed) {
                            completeBtn.setImageDrawable(
                                DrawableUtils.getDrawable(activity, R.drawable.complete_btn_done)
                            );
                        } else {
                            int repeatMode = currentTask.repeatType;
                            // The Integer priority is unboxed to int below, so it must be non-null
                            // for an open task.
                            Integer tempPriority = currentTask.priority;
                            if (repeatMode != 0) {
                                int completePriority = tempPriority;
                                if (completePriority != 0) {
                                    if (completePriority != 1) {
                                        if (completePriority != 2) {
                                            completeBtn.setImageDrawable(
                                                DrawableUtils.getDrawable(
                                                    activity,
                                                    R.drawable.complete_btn_repeat_high_priority
                                                )
                                            );
                                        } else {
                                            completeBtn.setImageDrawable(
                                                DrawableUtils.getDrawable(
                                                    activity,
                                                    R.drawable.complete_btn_repeat_medium_priority
                                                )
                                            );
                                        }
                                    } else {
                                        completeBtn.setImageDrawable(
                                            DrawableUtils.getDrawable(
                                                activity,
                                                R.drawable.complete_btn_repeat_low_priority
                                            )
                                        );
                                    }
                                } else {
                                    completeBtn.setImageDrawable(
                                        DrawableUtils.getDrawable(activity, R.drawable.complete_btn_repeat)
                                    );
                                }
                            } else {
                                int completePriority = tempPriority;
                                if (completePriority != 0) {
                                    if (completePriority != 1) {
                                        if (completePriority != 2) {
                                            completeBtn.setImageDrawable(
                                                DrawableUtils.getDrawable(
                                                    activity,
                                                    R.drawable.complete_btn_high_priority
                                                )
                                            );
                                        } else {
                                            completeBtn.setImageDrawable(
                                                DrawableUtils.getDrawable(
                                                    activity,
                                                    R.drawable.complete_btn_medium_priority
                                                )
                                            );
                                        }
                                    } else {
                                        completeBtn.setImageDrawable(
                                            DrawableUtils.getDrawable(
                                                activity,
                                                R.drawable.complete_btn_low_priority
                                            )
                                        );
                                    }
                                } else {
                                    completeBtn.setImageDrawable(
                                        DrawableUtils.getDrawable(activity, R.drawable.complete_btn)
                                    );
                                }
                            }
                        }

                        // Both buttons share TaskCompleteClickListener with selector 0 for the
                        // priority flag and 1 for the complete button, each holding this adapter
                        // and the holder.
                        priorityBtn.setOnClickListener(
                            new TaskCompleteClickListener(this, holder, 0)
                        );
                        completeBtn.setOnClickListener(
                            new TaskCompleteClickListener(this, holder, 1)
                        );
                    }

                    case 1 -> {
                        // Project row: the label is set now, while the value is filled in later by
                        // SearchRunnable selector 11 on the executor from ReminderNotifier.
                        SubtaskViewHolder holder2 = (SubtaskViewHolder) viewHolder;
                        holder2.titleText.setText(activity.getString(R.string.task_detail_project_title));
                        // The runnable is given the holder, so by the time it runs the holder may
                        // already be rebound to another row of the same type.
                        var host = (Executor) ReminderNotifier.getExecutor().host;
                        var runnable = new SearchRunnable(this, 11, holder2);
                        host.execute(runnable);
                        holder2.iconImage.setImageResource(R.drawable.project_task_detail);
                        // Tapping anywhere on the row base goes to ViewClickHandler selector 17.
                        holder2.itemBase.setOnClickListener(new ViewClickHandler(this, 17, holder2));
                    }

                    case 2 -> {
                        // Deadline row: shows the formatted deadline, or "someday" with no clear
                        // button when the task has none.
                        TaskItemViewHolder3 holder3 = (TaskItemViewHolder3) viewHolder;
                        TextView title = holder3.title;
                        ImageView arrow = holder3.arrow;
                        TextView subtitle = holder3.subtitle;
                        title.setText(activity.getString(R.string.task_detail_deadline_title));
                        holder3.thumbnail.setImageResource(R.drawable.deadline_task_detail);
                        // The row base and the clear arrow get ClickHandler selectors 0 and 1, so
                        // tapping the row and clearing the date take different paths.
                        holder3.divider.setOnClickListener(new ClickHandler(this, 0));
                        arrow.setOnClickListener(new ClickHandler(this, 1));
                        // Without a deadline the clear arrow is GONE (visibility 8) and the
                        // value's end margin shrinks to 16 dp, letting the text sit where the
                        // arrow would be.
                        if (((Task2) this.data).deadline == null) {
                            subtitle.setText(activity.getString(R.string.project_someday));
                            subtitle.setTextColor(
                                ColorCompat.getColor(activity, R.color.textDesc)
                            );
                            arrow.setVisibility(8);
                            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) subtitle.getLayoutParams();
                            params.setMarginEnd(DateScreenUtils.dpToPx(activity, 16));
                            subtitle.setLayoutParams(params);
                        } else {
                            // Visibility 0 is VISIBLE; the arrow is shown again because a recycled
                            // holder may have hidden it on an earlier bind.
                            arrow.setVisibility(0);
                            String dateStr = DateScreenUtils.formatSectionDate(
                                activity,
                                ((Task2) this.data).deadline,
                                false
                            );
                            // The value turns overdue red when startOfDay of the current time
                            // falls after the deadline, so a deadline earlier than that moment is
                            // flagged while one after it keeps the normal description colour.
                            if (DateScreenUtils.startOfDay(new Date())
                                .after(((Task2) this.data).deadline)) {
                                subtitle.setTextColor(
                                    ColorCompat.getColor(activity, R.color.colorOverDueRed)
                                );
                            } else {
                                subtitle.setTextColor(
                                    ColorCompat.getColor(activity, R.color.textDesc)
                                );
                            }

                            subtitle.setText(dateStr);
                            arrow.setVisibility(0);
                            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) subtitle.getLayoutParams();
                            // With the clear arrow visible the end margin grows to 40 dp so the
                            // date text does not run under the arrow.
                            params.setMarginEnd(DateScreenUtils.dpToPx(activity, 40));
                            subtitle.setLayoutParams(params);
                        }

                    }

                    case 3 -> {
                        // Repeat row: shows either "no value" or a rule such as every 2 weeks on
                        // listed weekdays, plus the next occurrence when a deadline exists.
                        TaskViewHolder viewHolder4 = (TaskViewHolder) viewHolder;
                        ArrayList<String> unit = new ArrayList<String>();
                        TextView repeatTitle = viewHolder4.titleView;
                        TextView upcomingDate = viewHolder4.tagView;
                        ImageView clearBtn = viewHolder4.flagView;
                        TextView repeatText = viewHolder4.subtitleView;
                        TextView repeatDateText = viewHolder4.dateView;
                        repeatTitle.setText(activity.getString(R.string.task_detail_repeat_title));
                        clearBtn.setOnClickListener(new ViewClickHandler(this, 18, viewHolder4));
                        // repeatType 0 means no repeat; it doubles as the interval count
                        // otherwise, so the row's texts below all read it as "every N units".
                        if (((Task2) this.data).repeatType == 0) {
                            clearBtn.setVisibility(8);
                            repeatText.setVisibility(0);
                            repeatDateText.setVisibility(8);
                            upcomingDate.setVisibility(8);
                            repeatText.setText(activity.getString(R.string.task_detail_no_value));
                            clearBtn.setVisibility(8);
                            ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) repeatText.getLayoutParams();
                            param.setMarginEnd(DateScreenUtils.dpToPx(activity, 16));
                            repeatText.setLayoutParams(param);
                        } else {
                            // With a repeat the single-line value is hidden and the rule text,
                            // next-date text and clear button are shown instead.
                            clearBtn.setVisibility(0);
                            repeatText.setVisibility(8);
                            repeatDateText.setVisibility(0);
                            upcomingDate.setVisibility(0);
                            // The next occurrence is computed by PomodoroHelper.nextRepeatDate
                            // from the deadline; with no deadline the upcoming text keeps whatever
                            // it held before.
                            if (((Task2) this.data).deadline != null) {
                                PomodoroHelper helper = PomodoroHelper.getInstance();
                                Task2 tempTask = (Task2) this.data;
                                Date tDate = tempTask.deadline;
                                Date nextDate = helper.nextRepeatDate(tempTask, tDate);
                                String dateText = DateScreenUtils.formatSectionDate(activity, nextDate, true);
                                upcomingDate.setText(activity.getString(R.string.task_detail_repeat_next, dateText));
                            }
                            // The repeat unit is read from the task's summary field as one of the
                            // strings weeks, days or months; anything else is shown as yearly.
                            String taskRepeatUnit = ((Task2)this.data).summary;

                            // A switch on a String throws NullPointerException when the value is
                            // null, so summary must be set for every task with a non-zero
                            // repeatType.
                            int unitIndex = switch (taskRepeatUnit) {
                                case "weeks" -> 0;
                                case "days" -> 1;
                                case "months" -> 2;
                                default -> -1;
                            };

                            switch (unitIndex)
                            {
                                case 0:
                                {
                                    String result = "";
                                    // For weekly repeats the weekdays come from colorHex as a
                                    // comma-separated list of day numbers, parsed with
                                    // Integer.valueOf, so each non-empty entry must be numeric.
                                    String repeatWeekdays = ((Task2) this.data).colorHex;
                                    ArrayList<String> pattern = new ArrayList<String>(Arrays.asList(repeatWeekdays.split(",")));
                                    String sunday = pattern.get(0);
                                    // A leading "0" is moved to the end so day 0 is listed last:
                                    // "0,1,3" becomes [1, 3, 0].
                                    if (sunday.equals("0")) {
                                        pattern.remove(0);
                                        pattern.add("0");
                                    }
                                    // Day names are joined with the weekday separator after every
                                    // entry but the last and empty entries are skipped: "1,,3"
                                    // gives name(1), separator, name(3), and "" yields an empty
                                    // list of days.
                                    for (int m = 0; m < pattern.size(); ++m) {
                                        String dayStr = pattern.get(m);
                                        if (!dayStr.equals("")) {
                                            if (m == pattern.size() - 1)
                                            {
                                                int dayInt = Integer.valueOf(pattern.get(m));
                                                result = StringUtils.newBuilder(result)
                                                        .append(DateScreenUtils.weekdayName(dayInt))
                                                        .toString();
                                            } else {
                                                int dayInt = Integer.valueOf(pattern.get(m));
                                                result = StringUtils.newBuilder(result)
                                                        .append(DateScreenUtils.weekdayName(dayInt))
                                                        .append(activity.getString(R.string.task_detail_repeat_weekday_separator))
                                                        .toString();
                                            }
                                        }
                                    }
                                    // An interval of 1 uses the singular "every week" template
                                    // with String.format filling in the day list.
                                    if (((Task2) this.data).repeatType == 1)
                                    {
                                        String repeatEveryWeekText = activity.getString(R.string.task_detail_repeat_every_week);
                                        String repeatStr = String.format(repeatEveryWeekText, result);
                                        repeatDateText.setText(repeatStr);
                                        break;
                                    }
                                    // Larger intervals fill the plural template by literal text
                                    // replacement of "%d" with the interval and "%s" with the day
                                    // list, so the template must contain those two tokens exactly.
                                    String everyWeeksText = activity.getString(R.string.task_detail_repeat_every_weeks);
                                    String formattedText = everyWeeksText.replace(
                                            "%d",
                                            String.valueOf(((Task2) this.data).repeatType)
                                        )
                                        .replace("%s", result);
                                    repeatDateText.setText(formattedText);
                                    break;
                                }
                                case 1: {

                                    // Daily repeats show "every day" for an interval of 1 and
                                    // otherwise format the interval into the plural days template.
                                    if (((Task2) this.data).repeatType == 1)
                                    {
                                        String repeatEveryDayText = activity.getString(R.string.task_detail_repeat_every_day);
                                        repeatDateText.setText(repeatEveryDayText);
                                        break;
                                    }
                                    String everyDaysText = activity.getString(R.string.task_detail_repeat_every_days);
                                    String taskRepeatCount = String.format(everyDaysText, ((Task2) this.data).repeatType);
                                    repeatDateText.setText(taskRepeatCount);
                                    break;

                                }case 2:
                                {
                                    // Monthly repeats follow the same singular/plural rule as
                                    // days.
                                    if (((Task2)this.data).repeatType == 1)
                                    {
                                        String repeatEveryMonthText = activity.getString(R.string.task_detail_repeat_every_month);
                                        repeatDateText.setText(repeatEveryMonthText);
                                        break;
                                    }
                                    String everyMonthsText = activity.getString(R.string.task_detail_repeat_every_months);
                                    String taskRepeaterCount = String.format(everyMonthsText, ((Task2) this.data).repeatType);
                                    repeatDateText.setText(taskRepeaterCount);
                                    break;
                                }
                                // Every unit other than weeks, days or months, including an
                                // unexpected string, is shown with the yearly texts.
                                default:
                                {
                                    if (((Task2) this.data).repeatType == 1)
                                    {
                                        String repeatEveryYearText = activity.getString(R.string.task_detail_repeat_every_year);
                                        repeatDateText.setText(repeatEveryYearText);
                                        break;
                                    }
                                    String everyYearsText = activity.getString(R.string.task_detail_repeat_every_years);
                                    String finalRepeatCount = String.format(everyYearsText, ((Task2) this.data).repeatType);
                                    repeatDateText.setText(finalRepeatCount);
                                    break;
                                }
                            }
                        }

                        // The repeat icon is set after the texts on every path, and the row base
                        // opens the repeat editor through ViewClickHandler selector 19.
                        viewHolder4.iconView.setImageResource(R.drawable.repeat_task_detail);
                        viewHolder4.baseView.setOnClickListener(new ViewClickHandler(this, 19, unit));
                    }

                    case 4 -> {
                        // Reminder row: shows the reminder's due text, in overdue red when
                        // buildDueMap marks it so, and a clear button only when a reminder is set.
                        DetailViewHolder viewHolder6 = (DetailViewHolder) viewHolder;
                        TextView reminderTitle = viewHolder6.title;
                        ImageView clearBtn = viewHolder6.arrow;
                        TextView reminderText = viewHolder6.subtitle;
                        reminderTitle.setText(activity.getString(R.string.task_detail_reminder_title));
                        viewHolder6.icon.setImageResource(R.drawable.reminder_task_detail);
                        Date reminderTime = ((Task2) this.data).reminder;
                        // Without a reminder the text is "no value", the clear button is GONE and
                        // the end margin drops to 16 dp like the deadline row.
                        if (reminderTime == null) {
                            reminderText.setTextColor(
                                ColorCompat.getColor(activity, R.color.textDesc)
                            );
                            reminderText.setText(activity.getString(R.string.task_detail_no_value));
                            clearBtn.setVisibility(8);
                            ViewGroup.MarginLayoutParams reminderParams = (ViewGroup.MarginLayoutParams) reminderText.getLayoutParams();
                            reminderParams.setMarginEnd(DateScreenUtils.dpToPx(activity, 16));
                            reminderText.setLayoutParams(reminderParams);
                        } else {
                            long reminderMillis = reminderTime.getTime();
                            // buildDueMap must return both an "isOverDue" Boolean and a
                            // "dateString" String; a missing "isOverDue" would throw when unboxed.
                            HashMap reminderMap = DateScreenUtils.buildDueMap(activity, reminderMillis);
                            if ((Boolean) reminderMap.get("isOverDue")) {
                                reminderText.setTextColor(
                                    ColorCompat.getColor(activity, R.color.colorOverDueRed)
                                );
                            } else {
                                reminderText.setTextColor(
                                    ColorCompat.getColor(activity, R.color.textDesc)
                                );
                            }

                            String dueText = (String) reminderMap.get("dateString");
                            reminderText.setText(dueText);
                            // The clear button is made visible again because a recycled holder may
                            // have hidden it on an earlier bind.
                            clearBtn.setVisibility(0);
                        }

                        // DetailClickListener selector 0 handles the clear button and selector 1
                        // the whole row.
                        clearBtn.setOnClickListener(new DetailClickListener(this, viewHolder6, 0));
                        viewHolder6.divider.setOnClickListener(new DetailClickListener(this, viewHolder6, 1));
                    }

                    case 5 -> {
                        // New-subtask row: the icon and the keyboard action both start adding a
                        // subtask, through ViewClickHandler selector 20 and EditorActionListener
                        // selector 0.
                        EditViewHolder2 viewHolder7 = (EditViewHolder2) viewHolder;
                        ImageView subtaskIcon = viewHolder7.iconView;

                        subtaskIcon.setImageResource(R.drawable.new_subtask_task_detail);
                        subtaskIcon.setOnClickListener(
                            new ViewClickHandler(this, 20, viewHolder7)
                        );
                        viewHolder7.inputView.setOnEditorActionListener(
                            new EditorActionListener(this, viewHolder7, 0)
                        );
                    }

                    case 6 -> {
                        // Open subtask row: unchecked icon, editable title, a play button whose
                        // look depends on whether this subtask is being timed, and a title watcher
                        // that saves edits.
                        SubtaskViewHolder2 viewHolder8 = (SubtaskViewHolder2) viewHolder;
                        ImageView subtaskCheck = viewHolder8.subtaskImage;
                        ImageButton playBtn = viewHolder8.playButton;
                        EditText subtaskTitle = viewHolder8.nameEdit;
                        subtaskCheck.setImageDrawable(
                            DrawableUtils.getDrawable(activity, R.drawable.complete_btn)
                        );
                        // Focusability, colour and paint flags are reset explicitly because the
                        // holder may have last shown a completed subtask style of another bind.
                        subtaskTitle.setFocusable(true);
                        subtaskTitle.setTextColor(
                            ColorCompat.getColor(activity, R.color.textTitle)
                        );
                        subtaskTitle.getPaint().setFlags(0);

                        subtaskTitle.getText().toString();

                        // The row is read by the holder's adapter position rather than the index
                        // argument.
                        ListItem item = (ListItem) this.items.get(viewHolder8.getAdapterPosition());
                        Subtask subtask = item.data;
                        // TaskLoadRunnable selector 0 is queued with the subtask and holder to
                        // fill in data after bind returns.
                        var host = (Executor) ReminderNotifier.getExecutor().host;
                        TaskLoadRunnable runnable = new TaskLoadRunnable(this, subtask, viewHolder8, 0);
                        host.execute(runnable);
                        playBtn.setEnabled(true);
                        // The subtask counts as running when its uuid equals the current task id
                        // in UserSession; only then is the timer state checked.
                        boolean isTimerRunning = subtask.uuid.equals(UserSession.getInstance().getCurrentTaskId());
                        if (isTimerRunning) {
                            TimerService timerService = AppState.timerService;
                            // Timer state 2 switches the button to the timing flag with
                            // ToolbarClickListener 8; a missing service or any other state falls
                            // back to the play icon and ClickHandler2, the same as for a subtask
                            // that is not current.
                            if (timerService != null && timerService.state == 2) {
                                playBtn.setImageDrawable(
                                    DrawableUtils.getDrawable(activity, R.drawable.timing_flag)
                                );
                                playBtn.setOnClickListener(
                                    new ToolbarClickListener(8)
                                );
                            } else {
                                playBtn.setImageDrawable(
                                    DrawableUtils.getDrawable(activity, R.drawable.play_timer)
                                );
                                playBtn.setOnClickListener(
                                    new ClickHandler2(this, subtask, viewHolder8, 0)
                                );
                            }
                        } else {
                            playBtn.setImageDrawable(
                                DrawableUtils.getDrawable(activity, R.drawable.play_timer)
                            );
                            playBtn.setOnClickListener(
                                new ClickHandler2(this, subtask, viewHolder8, 0)
                            );
                        }

                        viewHolder8.subtaskImage.setOnClickListener(
                            new CompleteClickHandler(this, viewHolder8, 0)
                        );
                        // The previous watcher is kept as a view tag on the title under the
                        // title's id and detached before setText, so loading the new name does not
                        // fire a watcher left from the subtask the holder showed before.
                        var previousTitleWatcher = (TaskTextWatcher) subtaskTitle.getTag(R.id.task_detail_task_title);
                        if (previousTitleWatcher != null) {
                            subtaskTitle.removeTextChangedListener(previousTitleWatcher);
                        }
                        ListItem data = (ListItem) this.items.get(viewHolder.getAdapterPosition());
                        Subtask subtaskData = data.data;
                        // A ListItem with no Subtask shows an empty title instead of failing on
                        // the null name.
                        if (subtaskData != null) {
                            subtaskTitle.setText(subtaskData.name);
                        } else {
                            subtaskTitle.setText("");
                        }

                        var taskTextWatcher = new TaskTextWatcher(this, viewHolder8, 0);
                        subtaskTitle.addTextChangedListener(taskTextWatcher);
                        // Storing the new watcher on the view itself keeps it with this holder,
                        // unlike the title and remark rows, which keep theirs in adapter fields.
                        subtaskTitle.setTag(R.id.task_detail_task_title, taskTextWatcher);
                        // Focus is cleared so a rebound row does not keep the cursor of the
                        // previous bind.
                        subtaskTitle.clearFocus();
                        // One LongClickHandler, selector 0, is shared by the row base and the
                        // title so a long press on either does the same thing.
                        var longClickListener = new LongClickHandler(this, viewHolder8, 0);
                        viewHolder8.baseView.setOnLongClickListener(longClickListener);
                        subtaskTitle.setOnLongClickListener(longClickListener);
                    }

                    case 7 -> {
                        // Completed subtask row, using the same holder class and layout as type 6
                        // but in a read-only, struck-through style.
                        SubtaskViewHolder2 viewHolder9 = (SubtaskViewHolder2) viewHolder;
                        ListItem listItem9 = (ListItem) this.items.get(viewHolder.getAdapterPosition());
                        Subtask subtask = listItem9.data;
                        if (subtask != null) {
                            // A missing Subtask again shows an empty name; TaskLoadRunnable still
                            // receives the null subtask.
                            viewHolder9.nameEdit.setText(subtask.name);
                        } else {
                            viewHolder9.nameEdit.setText("");
                        }

                        var host = (Executor) ReminderNotifier.getExecutor().host;
                        TaskLoadRunnable taskLoadRunnable = new TaskLoadRunnable(this, subtask, viewHolder9, 1);
                        // TaskLoadRunnable uses selector 1 here to tell this completed row from
                        // the open row that uses 0.
                        host.execute(taskLoadRunnable);
                        ImageButton playBtn = viewHolder9.playButton;
                        ImageView subtaskCheck = viewHolder9.subtaskImage;
                        EditText subtaskText = viewHolder9.nameEdit;
                        // Completed subtasks cannot be timed or edited: the play button is
                        // disabled and the title is not focusable.
                        playBtn.setEnabled(false);
                        subtaskCheck.setImageDrawable(
                            DrawableUtils.getDrawable(activity, R.drawable.complete_btn_done)
                        );
                        // RecyclerView pools holders by view type, so a type 7 holder never
                        // carries the title watcher attached in a type 6 bind and none needs
                        // removing here.
                        subtaskText.setFocusable(false);
                        subtaskText.setTextColor(
                            ColorCompat.getColor(activity, R.color.textDesc)
                        );
                        // Flag 16 strikes the text through; note this replaces every paint flag,
                        // as in the title row.
                        subtaskText.getPaint().setFlags(16);
                        subtaskCheck.setOnClickListener(
                            new CompleteClickHandler(this, viewHolder9, 1)
                        );
                        // CompleteClickHandler and LongClickHandler use selector 1 here, the
                        // completed counterpart of the open row's 0.
                        var lcl = new LongClickHandler(this, viewHolder9, 1);
                        viewHolder9.baseView.setOnLongClickListener(lcl);
                        subtaskText.setOnLongClickListener(lcl);
                    }

                    case 8 -> {
                        // Remark row: shows the task's extra text and saves edits through a
                        // TaskTextWatcher kept in remarkWatcher.
                        EditViewHolder remarkViewHolder = (EditViewHolder) viewHolder;
                        EditText remarkText = remarkViewHolder.editText;

                        // The text is set before the old watcher is detached, so the old watcher,
                        // if any, still sees this change.
                        remarkText.setText(((Task2) this.data).extra);
                        TaskTextWatcher previousWatcher = (TaskTextWatcher) this.remarkWatcher;
                        if (previousWatcher != null) {
                            remarkText.removeTextChangedListener(previousWatcher);
                        }

                        // TaskTextWatcher selector 1 marks the remark; selector 0 is the subtask
                        // title watcher.
                        TaskTextWatcher textWatcher = new TaskTextWatcher(this, remarkViewHolder, 1);
                        this.remarkWatcher = textWatcher;
                        remarkText.addTextChangedListener(textWatcher);
                        remarkViewHolder.itemBase.setOnClickListener(
                            new ViewClickHandler(this, 21, remarkViewHolder)
                        );
                    }

                    case 10 -> {
                        // Pomodoro count row: one ViewClickHandler, selector 22, is attached to
                        // the header, the divider and each of the five pomodoro buttons, so every
                        // tap lands in the same handler.
                        ProjectViewHolder viewHolder11 = (ProjectViewHolder) viewHolder;
                        viewHolder11.icon.setImageResource(R.drawable.pomodoro_num_task_detail);
                        viewHolder11.title.setText(activity.getString(R.string.task_detail_pomodoro_num));
                        ViewClickHandler clickHandler = new ViewClickHandler(this, 22, viewHolder11);
                        viewHolder11.header.setOnClickListener(clickHandler);
                        viewHolder11.divider.setOnClickListener(clickHandler);
                        ArrayList<ImageView> arrayList11 = viewHolder11.items;
                        for (ImageView imageView : arrayList11) {
                            imageView.setOnClickListener(clickHandler);
                        }
                        // The count itself is filled in by SearchRunnable selector 14 after bind
                        // returns.
                        Executor executor = (Executor) ReminderNotifier.getExecutor().host;
                        var searchRunnable = new SearchRunnable(this, 14, viewHolder11);
                        executor.execute(searchRunnable);
                    }

                    case 11 -> {
                        // Priority row: a SegmentView with four segments whose indices 0 to 3 are
                        // the priority values none, low, medium and high.
                        SegmentViewHolder holder = (SegmentViewHolder) viewHolder;
                        TextView titleView = holder.titleView;
                        SegmentView segmentView = holder.segmentView;

                        titleView.setText(activity.getString(R.string.task_detail_task_priority));
                        holder.iconView.setImageResource(R.drawable.task_priority_task_detail);

                        // segments and aList refer to the same list, so clearing one empties both;
                        // the list is rebuilt on every bind so a recycled row does not pile up
                        // duplicate segments.
                        var segments = segmentView.segments;
                        ArrayList<SegmentViewHolderHelper> aList = segmentView.segments;
                        segments.clear();

                        SegmentViewHolderHelper none = new SegmentViewHolderHelper(segmentView, segmentView.getContext());
                        none.setSegmentIcon(R.drawable.task_priority_none_small_full, 0);
                        aList.add(none);

                        SegmentViewHolderHelper low = new SegmentViewHolderHelper(segmentView, segmentView.getContext());
                        low.setSegmentIcon(R.drawable.task_priority_low_small_full, 1);
                        aList.add(low);

                        SegmentViewHolderHelper medium = new SegmentViewHolderHelper(segmentView, segmentView.getContext());
                        medium.setSegmentIcon(R.drawable.task_priority_medium_small_full, 2);
                        aList.add(medium);

                        SegmentViewHolderHelper high = new SegmentViewHolderHelper(segmentView, segmentView.getContext());
                        high.setSegmentIcon(R.drawable.task_priority_high_small_full, 3);
                        aList.add(high);

                        // refresh runs after the four segments are added and before
                        // setCurrentItem, so the selection applies to the rebuilt set; priority is
                        // unboxed there and must be non-null.
                        segmentView.refresh();
                        segmentView.setCurrentItem(((Task2) this.data).priority);
                        // Picking a segment is reported through ActionDispatcher 21 with this
                        // adapter.
                        segmentView.setOnItemClickListener(new ActionDispatcher(21, this));
                    }

                    default -> {
                        // Every other type is bound as a divider, which onCreateViewHolder builds
                        // only for view type 9, so new row types need a matching branch in both
                        // methods.
                        DividerViewHolder dividerHolder = (DividerViewHolder) viewHolder;
                        ViewGroup.LayoutParams params = dividerHolder.content.getLayoutParams();
                        // The last row gets 150 dp of height and every other divider 16 dp: in a
                        // list of 12 rows, index 11 is tall and indexes before it are short.
                        if (index == this.items.size() - 1) {
                            params.height = DateScreenUtils.dpToPx(activity, 150);
                        } else {
                            params.height = DateScreenUtils.dpToPx(activity, 16);
                        }
                        dividerHolder.content.setLayoutParams(params);
                    }
                }

            }

            case 1 -> {
                // Folder mode: items are Projects, and only types 8001 and 1000 get bound; other
                // types keep whatever the holder already showed.
                Activity activity2 = this.activity;
                ArrayList<Project> data2 = this.items;
                Project project = data2.get(index);
                if (project.type == 8001) {
                    // The new-project row's whole gap view is clickable through
                    // ActionClickListener 22.
                    var lcl = new ActionClickListener(22, this);
                    ((SpaceViewHolder) viewHolder).gap.setOnClickListener(lcl);
                }

                if (project.type == 1000) {
                    ProjectCardViewHolder cardViewHolder = (ProjectCardViewHolder) viewHolder;
                    ImageView avatarView = cardViewHolder.avatar;
                    View containerView = cardViewHolder.container;
                    ImageView iconView = cardViewHolder.icon;

                    // The project colour is drawn as a 13 dp square bitmap from its hex color,
                    // which needs the '#' prepended.
                    avatarView.setImageBitmap(
                        DateScreenUtils.createColorBitmap(
                            DateScreenUtils.dpToPx(activity2, 13),
                            DateScreenUtils.dpToPx(activity2, 13),
                            "#" + project.color
                        )
                    );
                    cardViewHolder.title.setText(project.getName());
                    Project currentProject = data2.get(index);
                    // A project counts as selected when its parent id matches the uuid of the
                    // folder in data; a null parent id is never selected.
                    if (currentProject.getParentId() != null && currentProject.getParentId()
                        .equals(((Project) this.data).uuid)) {
                        containerView.setBackgroundColor(
                            ColorCompat.getColor(activity2, R.color.bgTableItemSelected)
                        );
                        iconView.setImageDrawable(
                            DrawableUtils.getDrawable(activity2, R.drawable.folder_selected_flag)
                        );
                    } else {
                        containerView.setBackgroundColor(
                            ColorCompat.getColor(activity2, R.color.bgMain)
                        );
                        iconView.setImageDrawable(
                            DrawableUtils.getDrawable(activity2, R.drawable.folder_select_btn)
                        );
                    }

                    // Only the flag icon is clickable, and ItemClickListener2 receives the
                    // position, project and holder so it can update the selection.
                    ItemClickListener2 itemClickListener = new ItemClickListener2(
                        this,
                        index,
                        currentProject,
                        cardViewHolder
                    );
                    iconView.setOnClickListener(itemClickListener);
                }


                // Returning here ends the folder branch; nothing follows the mode switch anyway.
                return;
            }

            default -> {
                // Colour mode: each row draws a 40 dp swatch of its hex colour and shows the
                // selected flag on one swatch only.
                AvatarViewHolder viewHolder2 = (AvatarViewHolder) viewHolder;
                ImageView imageView3 = viewHolder2.avatar;
                Activity activity = this.activity;
                Bitmap colorBitmap = DateScreenUtils.createColorBitmap(
                    DateScreenUtils.dpToPx(activity, 40),
                    DateScreenUtils.dpToPx(activity, 40),
                    "#" + (String) this.items.get(index)
                );
                imageView3.setImageBitmap(colorBitmap);
                // The selected colour is found by a linear scan of items on every bind, so binding
                // n swatches costs n scans of n entries.
                String initColor = (String) this.data;
                int existingIndex = 0;
                while (true) {
                    if (existingIndex < this.items.size()) {
                        String color = (String) this.items.get(existingIndex);
                        if (color.equals(initColor)) {
                            break;
                        }
                        existingIndex++;
                    } else {
                        // A selected colour not found in items falls back to index 0: with items
                        // [a, b, c] and data "b" row 1 is flagged, while data "z" flags row 0.
                        existingIndex = 0;
                        break;
                    }
                }
                int currentIndex = index;
                // The flag is shown only on the selected swatch and hidden on the others.
                if (existingIndex == currentIndex) {
                    viewHolder2.flagView.setVisibility(0);
                } else {
                    viewHolder2.flagView.setVisibility(8);
                }

                // ItemClickListener 11 on the row base gets the index and holder so the tap can
                // change the selected colour.
                ItemClickListener itemClickListener = new ItemClickListener(this, index, viewHolder2, 11);
                viewHolder2.dividerView.setOnClickListener(itemClickListener);
            }
        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.mode) {
            case 0 -> {
                // Like onBindViewHolder, mode 0 requires a TaskDetailActivity and fails on any
                // other activity.
                TaskDetailActivity activity = (TaskDetailActivity) this.activity;
                switch (viewType) {
                    // The title row holder stores the name field, priority flag, complete button
                    // and the tag layout, which must be an AutoNextLineLinearlayout.
                    case 0 -> {
                        TaskItemViewHolder2 viewHolder2;
                        LayoutInflater from = LayoutInflater.from(activity);
                        View inflate = from.inflate(R.layout.task_detail_title_item, parent, false);
                        viewHolder2 = new TaskItemViewHolder2(inflate);
                        TaskNameEditText mName = (TaskNameEditText) inflate.findViewById(
                            R.id.task_detail_task_title
                        );
                        viewHolder2.nameEdit = mName;
                        ImageButton priorityBtn = (ImageButton) inflate.findViewById(R.id.priority_flag);
                        viewHolder2.playButton = priorityBtn;
                        ImageView completeBtn = (ImageView) inflate.findViewById(R.id.complete_btn);
                        viewHolder2.imageView = completeBtn;
                        AutoNextLineLinearlayout tagLayout = (AutoNextLineLinearlayout) inflate.findViewById(R.id.tag_base_view);
                        viewHolder2.tagLayout = tagLayout;
                        return viewHolder2;
                    }

                    // The project row holder stores title, value, base and icon views; the value
                    // text is left for SearchRunnable to fill.
                    case 1 -> {
                        SubtaskViewHolder viewHolder4;
                        LayoutInflater from2 = LayoutInflater.from(activity);
                        View inflate2 = from2.inflate(R.layout.task_detail_project_item, parent, false);
                        viewHolder4 = new SubtaskViewHolder(inflate2);
                        TextView mTitle = (TextView) inflate2.findViewById(R.id.task_detail_project_item_title);
                        viewHolder4.titleText = mTitle;
                        TextView mValue = (TextView) inflate2.findViewById(R.id.task_detail_project_item_value);
                        viewHolder4.countText = mValue;
                        View mBaseView = inflate2.findViewById(R.id.task_detail_project_item_base_view);
                        viewHolder4.itemBase = mBaseView;
                        ImageView iconView = (ImageView) inflate2.findViewById(R.id.task_detail_project_item_image);
                        viewHolder4.iconImage = iconView;
                        return viewHolder4;
                    }

                    // The deadline row holder stores title, value, row base, icon and the clear
                    // arrow.
                    case 2 -> {
                        TaskItemViewHolder3 viewHolder5;
                        LayoutInflater from3 = LayoutInflater.from(activity);
                        View inflate3 = from3.inflate(R.layout.task_detail_deadline_item, parent, false);
                        viewHolder5 = new TaskItemViewHolder3(inflate3);
                        TextView mTitle = (TextView) inflate3.findViewById(R.id.task_detail_deadline_item_title);
                        viewHolder5.title = mTitle;
                        TextView mSubtitle = (TextView) inflate3.findViewById(R.id.task_detail_deadline_item_value);
                        viewHolder5.subtitle = mSubtitle;
                        View divider = inflate3.findViewById(R.id.task_detail_deadline_item_base_view);
                        viewHolder5.divider = divider;
                        ImageView thumbnail = (ImageView) inflate3.findViewById(R.id.task_detail_normal_item_image);
                        viewHolder5.thumbnail = thumbnail;
                        ImageView arrow = (ImageView) inflate3.findViewById(R.id.task_detail_deadline_clear);
                        viewHolder5.arrow = arrow;
                        return viewHolder5;
                    }

                    // The repeat row holder needs seven views because the bind switches between
                    // the single value line and the rule, next-date and clear views.
                    case 3 -> {
                        TaskViewHolder viewHolder6;
                        LayoutInflater from4 = LayoutInflater.from(activity);
                        View inflate4 = from4.inflate(R.layout.task_detail_repeat_item, parent, false);
                        viewHolder6 = new TaskViewHolder(inflate4);
                        TextView mTitle = (TextView) inflate4.findViewById(R.id.task_detail_repeat_item_title);
                        viewHolder6.titleView = mTitle;
                        TextView mSubtitle = (TextView) inflate4.findViewById(R.id.task_detail_repeat_item_value);
                        viewHolder6.subtitleView = mSubtitle;
                        View itemBase = inflate4.findViewById(R.id.task_detail_repeat_item_base_view);
                        viewHolder6.baseView = itemBase;
                        ImageView iconView = (ImageView) inflate4.findViewById(R.id.task_detail_normal_item_image);
                        viewHolder6.iconView = iconView;
                        TextView dateView = (TextView) inflate4.findViewById(R.id.task_detail_repeat_upcoming_title);
                        viewHolder6.dateView = dateView;
                        TextView tagView = (TextView) inflate4.findViewById(R.id.task_detail_repeat_upcoming_value);
                        viewHolder6.tagView = tagView;
                        ImageView flagView = (ImageView) inflate4.findViewById(R.id.task_detail_repeat_clear);
                        viewHolder6.flagView = flagView;
                        return viewHolder6;
                    }

                    // The new-subtask row only needs its name input and icon on the holder.
                    case 5 -> {
                        EditViewHolder2 viewHolder7;
                        LayoutInflater from7 = LayoutInflater.from(activity);
                        View inflate6 = from7.inflate(R.layout.task_detail_new_subtask_item, parent, false);
                        viewHolder7 = new EditViewHolder2(inflate6);
                        inflate6.findViewById(R.id.task_detail_new_subtask_base_view);

                        EditText inputView = (EditText) inflate6.findViewById(R.id.task_detail_new_subtask_task_name);
                        viewHolder7.inputView = inputView;
                        ImageView cancelView = (ImageView) inflate6.findViewById(R.id.task_detail_new_subtask_cancel_new);

                        ImageView iconView = (ImageView) inflate6.findViewById(R.id.task_detail_new_subtask_image);
                        viewHolder7.iconView = iconView;
                        return viewHolder7;
                    }

                    // Open and completed subtasks share one layout and holder class, and no fields
                    // are assigned here, unlike the other row types.
                    case 6 -> {
                        LayoutInflater from8 = LayoutInflater.from(activity);
                        View inflate7 = from8.inflate(R.layout.task_detail_subtask_item, parent, false);
                        return new SubtaskViewHolder2(inflate7);
                    }

                    case 7 -> {
                        LayoutInflater from8 = LayoutInflater.from(activity);
                        View inflate7 = from8.inflate(R.layout.task_detail_subtask_item, parent, false);
                        return new SubtaskViewHolder2(inflate7);
                    }

                    // The remark row holder stores its base view and the editable text.
                    case 8 -> {
                        EditViewHolder viewHolder9;
                        LayoutInflater from9 = LayoutInflater.from(activity);
                        View inflate8 = from9.inflate(R.layout.task_detail_remark_item, parent, false);
                        viewHolder9 = new EditViewHolder(inflate8);
                        View itemBase2 = inflate8.findViewById(R.id.task_detail_remark_base_view);
                        viewHolder9.itemBase = itemBase2;
                        EditText mValue2 = (EditText) inflate8.findViewById(R.id.task_detail_remark_value);
                        viewHolder9.editText = mValue2;
                        return viewHolder9;
                    }

                    // The divider holder stores the gap view whose height bind sets to 16 or 150
                    // dp.
                    case 9 -> {
                        DividerViewHolder viewHolder10;
                        LayoutInflater from10 = LayoutInflater.from(activity);
                        View inflate9 = from10.inflate(R.layout.header_item, parent, false);
                        viewHolder10 = new DividerViewHolder(inflate9);
                        View divider2 = inflate9.findViewById(R.id.gap_base_view);
                        viewHolder10.content = divider2;
                        return viewHolder10;
                    }

                    // The pomodoro count row keeps a fresh list of pomodoro buttons plus title,
                    // icon, header, divider, footer and the count texts.
                    case 10 -> {
                        ProjectViewHolder viewHolder11;
                        LayoutInflater from11 = LayoutInflater.from(activity);
                        View inflate10 = from11.inflate(R.layout.task_detail_pomodoro_num_item, parent, false);
                        viewHolder11 = new ProjectViewHolder(inflate10);
                        viewHolder11.items = new ArrayList<ImageView>();
                        TextView mTitle11 = (TextView) inflate10.findViewById(R.id.task_detail_pomodoro_num_item_title);
                        viewHolder11.title = mTitle11;
                        View itemBase11 = inflate10.findViewById(R.id.task_detail_pomodoro_num_item_base_view);
                        ImageView iconView11 = (ImageView) inflate10.findViewById(R.id.task_detail_pomodoro_num_item_image);
                        viewHolder11.icon = iconView11;
                        WheelPicker picker = (WheelPicker) inflate10.findViewById(R.id.pikcer_item_selected_wheel_view);

                        View header = inflate10.findViewById(R.id.task_detail_pomodoro_num_pick_up_item_base_view);
                        viewHolder11.header = header;
                        View divider6 = inflate10.findViewById(R.id.task_item_pomodoro);
                        viewHolder11.divider = divider6;
                        View footer = inflate10.findViewById(R.id.task_item_pomodoro_6);
                        viewHolder11.footer = footer;
                        TextView pomodoroCount = (TextView) inflate10.findViewById(R.id.pomodoro_num);
                        viewHolder11.subtitle = pomodoroCount;
                        TextView estimatedNum = (TextView) inflate10.findViewById(R.id.pomodoro_estimated_num);
                        viewHolder11.dateText = estimatedNum;
                        ImageView estimatedImg = (ImageView) inflate10.findViewById(R.id.pomodoro_image_estimated);
                        viewHolder11.badge = estimatedImg;
                        TextView countTv4 = (TextView) inflate10.findViewById(R.id.pomodoro_separator);
                        viewHolder11.countText = countTv4;

                        // Buttons pomodoro_1 to pomodoro_5 are added in that order, so index 0 of
                        // items is the first button and bind attaches the shared handler to all
                        // five.
                        ArrayList<ImageView> items = viewHolder11.items;
                        ImageButton button = (ImageButton) inflate10.findViewById(R.id.pomodoro_1);
                        items.add(button);

                        ArrayList<ImageView> items5 = viewHolder11.items;
                        ImageButton button2 = (ImageButton) inflate10.findViewById(R.id.pomodoro_2);
                        items5.add(button2);

                        ArrayList<ImageView> items6 = viewHolder11.items;
                        ImageButton button3 = (ImageButton) inflate10.findViewById(R.id.pomodoro_3);
                        items6.add(button3);

                        ArrayList<ImageView> items7 = viewHolder11.items;
                        ImageButton button4 = (ImageButton) inflate10.findViewById(R.id.pomodoro_4);
                        items7.add(button4);

                        ArrayList<ImageView> items8 = viewHolder11.items;
                        ImageButton button5 = (ImageButton) inflate10.findViewById(R.id.pomodoro_5);
                        items8.add(button5);
                        TextView statusText = (TextView) inflate10.findViewById(R.id.pomodoro_length_unit);
                        viewHolder11.statusText = statusText;
                        return viewHolder11;
                    }

                    // The priority row holder keeps title, icon and the SegmentView, which is
                    // found under the task_detail_task_priority_item_value id.
                    case 11 -> {
                        SegmentViewHolder viewHolder13;
                        LayoutInflater from12 = LayoutInflater.from(activity);
                        View inflate11 = from12.inflate(R.layout.task_detail_task_priority_item, parent, false);
                        viewHolder13 = new SegmentViewHolder(inflate11);
                        TextView mTitle13 = (TextView) inflate11.findViewById(R.id.task_detail_task_priority_item_title);
                        viewHolder13.titleView = mTitle13;
                        TextView mValue13 = (TextView) inflate11.findViewById(R.id.task_detail_project_item_value);
                        inflate11.findViewById(R.id.task_detail_task_priority_item_base_view);

                        ImageView iconView13 = (ImageView) inflate11.findViewById(R.id.task_detail_task_priority_item_image);
                        viewHolder13.iconView = iconView13;
                        SegmentView segmentView = (SegmentView) inflate11.findViewById(R.id.task_detail_task_priority_item_value);
                        viewHolder13.segmentView = segmentView;
                        return viewHolder13;
                    }

                }

                // Any mode 0 view type without its own case, such as 4 for the reminder, reaches
                // this normal row layout with title, value, base, icon and clear views.
                DetailViewHolder viewHolder3;
                LayoutInflater from5 = LayoutInflater.from(activity);
                View inflate5 = from5.inflate(R.layout.task_detail_normal_item, parent, false);
                viewHolder3 = new DetailViewHolder(inflate5);
                TextView mTitle = (TextView) inflate5.findViewById(R.id.task_detail_normal_item_title);
                viewHolder3.title = mTitle;
                TextView mSubtitle = (TextView) inflate5.findViewById(R.id.task_detail_normal_item_value);
                viewHolder3.subtitle = mSubtitle;
                View divider = inflate5.findViewById(R.id.task_detail_normal_item_base_view);
                viewHolder3.divider = divider;
                ImageView iconView = (ImageView) inflate5.findViewById(R.id.task_detail_normal_item_image);
                viewHolder3.icon = iconView;
                ImageView arrow = (ImageView) inflate5.findViewById(R.id.task_detail_normal_item_clear);
                viewHolder3.arrow = arrow;
                return viewHolder3;
            }

            // Folder mode builds a project card for view type 0 and a new-project row for anything
            // else, matching what getItemViewType returns.
            case 1 -> {
                Activity activity2 = this.activity;
                if (viewType == 0) {
                    ProjectCardViewHolder viewHolder14;
                    LayoutInflater from13 = LayoutInflater.from(activity2);
                    View inflate12 = from13.inflate(R.layout.folder_project_item, parent, false);
                    viewHolder14 = new ProjectCardViewHolder(inflate12);
                    XCRoundImageView avatar = (XCRoundImageView) inflate12.findViewById(R.id.project_color_image);
                    viewHolder14.avatar = avatar;
                    ImageView icon = (ImageView) inflate12.findViewById(R.id.selected_flag);
                    viewHolder14.icon = icon;
                    View container = inflate12.findViewById(R.id.project_item_base_view);
                    viewHolder14.container = container;
                    TextView title = (TextView) inflate12.findViewById(R.id.project_name);
                    viewHolder14.title = title;
                    return viewHolder14;
                } else {
                    SpaceViewHolder viewHolder2;
                    LayoutInflater from17 = LayoutInflater.from(activity2);
                    View inflate17 = from17.inflate(R.layout.folder_new_project_item, parent, false);
                    viewHolder2 = new SpaceViewHolder(inflate17);
                    View gap = inflate17.findViewById(R.id.new_project_item_base_view);
                    viewHolder2.gap = gap;
                    return viewHolder2;
                }
            }

            // Colour mode ignores the view type and always builds a swatch holder with avatar,
            // selected flag and clickable base view.
            default -> {
                AvatarViewHolder viewHolder;
                LayoutInflater from6 = LayoutInflater.from(this.activity);
                View inflate = from6.inflate(R.layout.project_color_item, parent, false);
                viewHolder = new AvatarViewHolder(inflate);
                XCRoundImageView avatarView = (XCRoundImageView) inflate.findViewById(R.id.project_color);
                viewHolder.avatar = avatarView;
                ImageView flagView = (ImageView) inflate.findViewById(R.id.project_color_selected_image);
                viewHolder.flagView = flagView;
                View dividerView = inflate.findViewById(R.id.project_color_item_base_view);
                viewHolder.dividerView = dividerView;
                return viewHolder;
            }
        }

    }

    /**
     * Only sets mode; items, activity, data and the watcher fields stay null and must be assigned
     * before the RecyclerView counts or binds rows, and a mode 0 instance needs data set to the
     * Task2 being shown.
     */
    public TaskDetailAdapter(int mode) {
        this.mode = mode;
    }
}

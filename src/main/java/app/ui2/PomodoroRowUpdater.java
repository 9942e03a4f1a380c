/*
 * Updates the widgets of one pomodoro row each time it runs, for one of several holder and adapter
 * pairs. The caseIndex field picks how rowAdapter is cast and which holder is read from it: a task
 * detail loader, a list row, a grid item, or a cell in two variants. Within each pair,
 * completedCount acts as a display mode: mode 0 draws record icons, mode 3 draws record icons
 * padded with green ones, modes 1, 4 and 5 fill a stats panel, and in every branch but the task
 * detail one mode 6 collapses the panels. Each run first hides the panels and every icon, then
 * reveals only what the mode needs. The task detail branch removes the records it draws from the
 * end of pomodoroData, so that list shrinks on each run, while the other branches only read it
 * from the front.
 */
package app.ui2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallevia.pomodoro.R;
import com.dallevia.task.TaskDetailActivity;

import binding.BindRunnable;
import cellview.PomodoroCellAdapter;
import app.support.DateScreenUtils;
import lists.ListUtils;
import model.PomodoroRecord;
import model.Task2;
import rowview.PomodoroCellHolder;
import rowview.PomodoroItemHolder;
import rowview.PomodoroListAdapter;
import rowview.PomodoroRowHolder;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Every input is a final field set once in the constructor, so repeated runs redraw the same
 * values, except that case 0 consumes entries of pomodoroData.
 */
public final class PomodoroRowUpdater
        implements Runnable {

    /**
     * Selects the branch in run: the values 0 to 3 each name a holder type, and any other value
     * falls to the default cell branch.
     */
    public final int caseIndex;
    /**
     * Cast in run to TaskDetailPomodoroLoader when caseIndex is 0 and to BindRunnable otherwise;
     * its holder and adapter fields supply the views and the icon lookup, so an object of another
     * type throws ClassCastException.
     */
    public final Runnable rowAdapter;
    /**
     * Used as a display mode selector rather than a count: 0, 1, 3, 4, 5 and 6 each get their own
     * layout, and any other value leaves the panels hidden.
     */
    public final int completedCount;
    /**
     * Number of icons drawn from pomodoroData; in mode 3 it is how many of the durationMinutes
     * slots get record icons rather than green ones.
     */
    public final int totalCount;
    /**
     * Raw list whose elements are cast to PomodoroRecord and must hold at least as many records as
     * the branch draws; case 0 removes entries from its end, so the caller's list is changed.
     */
    public final ArrayList pomodoroData;
    /**
     * Shown through DateScreenUtils.formatDecimal in countText or durationText in the stats modes.
     */
    public final float givenValue;
    /**
     * Has two roles depending on the mode: the number of icon slots shown in mode 3, and the
     * number shown as text in modes 1 and 5, and also 6 in case 0.
     */
    public final int durationMinutes;

    /**
     * Parameters are not stored in declared order: i goes to completedCount, i1 to totalCount, v2
     * to givenValue, i2 to durationMinutes and the last argument i3 to caseIndex, so callers must
     * pass the branch selector last.
     */
    public PomodoroRowUpdater(Runnable adapter, int i, int i1, ArrayList arrayList, float v2, int i2, int i3) {
        this.caseIndex = i3;
        this.rowAdapter = adapter;
        this.completedCount = i;
        this.totalCount = i1;
        this.pomodoroData = arrayList;
        this.givenValue = v2;
        this.durationMinutes = i2;
    }

    @Override
    public final void run() {
        // Each outer branch ends in return on every path; if a return in cases 2 or 3 were
        // dropped, control would fall through into the next case and cast rowAdapter to a
        // different adapter type.
        switch (this.caseIndex) {
            case 0: {
                TaskDetailPomodoroLoader loader = (TaskDetailPomodoroLoader) this.rowAdapter;
                DayOnlyTaskHolder taskHolder = (DayOnlyTaskHolder) loader.holder;
                TextView timeText = taskHolder.timeText;
                TaskDetailPomodoroAdapter taskAdapter = (TaskDetailPomodoroAdapter) loader.adapter;
                // Integer division drops the remainder, so a focus time of 150 gives 2 before it
                // is placed in the localized format string and prefixed with "= ".
                timeText.setText("= ".concat(String.format(((TaskDetailActivity) taskAdapter.activity)
                        .getString(R.string.report_focus_time_minute),
                        Integer.valueOf(((Task2) taskAdapter.task).getFocusTime().intValue() / 60))));
                // Hides the tag row, the task line and all icons first so a reused holder shows
                // nothing left from an earlier bind; each mode below reveals only its own views.
                taskHolder.tagRow.setVisibility(View.INVISIBLE);
                taskHolder.taskLine.setVisibility(View.INVISIBLE);
                Iterator iterator = taskHolder.iconList.iterator();
                while (iterator.hasNext()) {
                    ((ImageView) iterator.next()).setVisibility(View.INVISIBLE);
                }
                switch (completedCount) {
                    // Record icons only, filled leftward from slot 4, so totalCount must be at
                    // most 5 or 4 - i goes negative and get throws; pomodoroData must hold at
                    // least totalCount records.
                    case 0: {
                        taskHolder.taskLine.setVisibility(View.VISIBLE);
                        Iterator iterator3 = taskHolder.iconList.iterator();
                        while (iterator3.hasNext()) {
                            ((ImageView) iterator3.next()).setVisibility(View.INVISIBLE);
                        }
                        // icons are filled from the right-most slot
                        for (int i = 0; i < this.totalCount; ++i) {
                            ((ImageView) taskHolder.iconList.get(4 - i)).setVisibility(View.VISIBLE);
                            ((ImageView) taskHolder.iconList.get(4 - i)).setImageResource(TaskDetailPomodoroAdapter.iconFor(taskAdapter, (PomodoroRecord) ListUtils.getFromEnd(this.pomodoroData, 1)));
                            // Removes the last record once it is drawn, so each pass works on a
                            // shorter list; with totalCount 2 and three records, two are drawn
                            // into slots 4 and 3 and one record is left. Running this updater
                            // again draws from the shortened list.
                            this.pomodoroData.remove(this.pomodoroData.size() - 1);
                        }
                        return;
                    }
                    // Stats mode: countText shows givenValue and totalText shows durationMinutes,
                    // both through formatDecimal; modes 5 and 6 set the same views the same way in
                    // this branch.
                    case 1: {
                        taskHolder.tagRow.setVisibility(View.VISIBLE);
                        taskHolder.countText.setText(DateScreenUtils.formatDecimal(givenValue));
                        taskHolder.tagsVisible.setVisibility(View.VISIBLE);
                        taskHolder.typeCircle.setVisibility(View.VISIBLE);
                        taskHolder.totalText.setVisibility(View.VISIBLE);
                        taskHolder.totalText.setText(DateScreenUtils.formatDecimal(durationMinutes));
                        return;
                    }
                    // Mixed mode, filled right to left from slot 4: the first durationMinutes -
                    // totalCount slots get the green task detail icon and the rest get records
                    // taken from the end of the list. With durationMinutes 4 and totalCount 1,
                    // slots 4, 3 and 2 are green and slot 1 takes the last record.
                    case 3: {
                        taskHolder.taskLine.setVisibility(View.VISIBLE);
                        Iterator iterator2 = taskHolder.iconList.iterator();
                        while (iterator2.hasNext()) {
                            ((ImageView) iterator2.next()).setVisibility(View.INVISIBLE);
                        }
                        // durationMinutes must be at most 5 here, or 4 - i falls below zero and
                        // get throws.
                        for (int i = 0; i < this.durationMinutes; ++i) {
                            ((ImageView) taskHolder.iconList.get(4 - i)).setVisibility(View.VISIBLE);
                            if (i < this.durationMinutes - this.totalCount) {
                                ((ImageView) taskHolder.iconList.get(4 - i)).setImageResource(R.drawable.pomodoro_small_green_task_detail);
                                continue;
                            }
                            ((ImageView) taskHolder.iconList.get(4 - i)).setImageResource(TaskDetailPomodoroAdapter.iconFor(taskAdapter, (PomodoroRecord) ListUtils.getFromEnd(this.pomodoroData, 1)));
                            // As in mode 0, each drawn record is removed, so the smaller of
                            // totalCount and durationMinutes gives the number of records that
                            // leave the list.
                            this.pomodoroData.remove(this.pomodoroData.size() - 1);
                        }
                        return;
                    }
                    // Shows only the count text; the tag views and totalText are GONE so they take
                    // no space, unlike modes 1, 5 and 6.
                    case 4: {
                        taskHolder.tagRow.setVisibility(View.VISIBLE);
                        taskHolder.countText.setText(DateScreenUtils.formatDecimal(this.givenValue));
                        taskHolder.tagsVisible.setVisibility(View.GONE);
                        taskHolder.typeCircle.setVisibility(View.GONE);
                        taskHolder.totalText.setVisibility(View.GONE);
                        return;
                    }
                    case 5: {
                        taskHolder.tagRow.setVisibility(View.VISIBLE);
                        taskHolder.countText.setText(DateScreenUtils.formatDecimal(this.givenValue));
                        taskHolder.tagsVisible.setVisibility(View.VISIBLE);
                        taskHolder.typeCircle.setVisibility(View.VISIBLE);
                        taskHolder.totalText.setVisibility(View.VISIBLE);
                        taskHolder.totalText.setText(DateScreenUtils.formatDecimal(durationMinutes));
                        return;
                    }
                    case 6: {
                        taskHolder.tagRow.setVisibility(View.VISIBLE);
                        taskHolder.countText.setText(DateScreenUtils.formatDecimal(this.givenValue));
                        taskHolder.tagsVisible.setVisibility(View.VISIBLE);
                        taskHolder.typeCircle.setVisibility(View.VISIBLE);
                        taskHolder.totalText.setVisibility(View.VISIBLE);
                        taskHolder.totalText.setText(DateScreenUtils.formatDecimal(durationMinutes));
                        return;
                    }
                }
                // Any other mode, such as 2, leaves the task line, the tag row and every icon
                // hidden; only timeText was updated.
                return;
            }
            // List row variant: icons fill from slot 0 upward and read pomodoroData by index
            // without removing anything, so the list is left unchanged.
            case 1: {
                BindRunnable task = (BindRunnable) this.rowAdapter;
                PomodoroListAdapter adapter = (PomodoroListAdapter) task.adapter;
                PomodoroRowHolder h = (PomodoroRowHolder) task.holder;
                // Both panels and every icon start INVISIBLE, which keeps their space in the
                // layout; only mode 6 switches the panels to GONE.
                h.statsPanel.setVisibility(View.INVISIBLE);
                h.iconPanel.setVisibility(View.INVISIBLE);
                Iterator iterator4 = h.iconList.iterator();
                while (iterator4.hasNext()) {
                    ((ImageView) iterator4.next()).setVisibility(View.INVISIBLE);
                }
                switch (this.completedCount) {
                    // Unknown modes leave both panels and all icons invisible.
                    default: {
                        break;
                    }
                    case 0: {
                        h.iconPanel.setVisibility(View.VISIBLE);
                        Iterator iterator1 = h.iconList.iterator();
                        while (iterator1.hasNext()) {
                            ((ImageView) iterator1.next()).setVisibility(View.INVISIBLE);
                        }
                        // iconList and pomodoroData must each hold at least totalCount entries;
                        // record i goes into slot i, so totalCount 3 fills slots 0 to 2.
                        for (int i10 = 0; i10 < this.totalCount; ++i10) {
                            ((ImageView) h.iconList.get(i10)).setVisibility(View.VISIBLE);
                            ((ImageView) h.iconList.get(i10)).setImageResource(PomodoroListAdapter.iconFor(adapter, (PomodoroRecord) this.pomodoroData.get(i10)));
                        }
                        break;
                    }
                    case 1: {
                        h.statsPanel.setVisibility(View.VISIBLE);
                        h.durationText.setText(DateScreenUtils.formatDecimal(this.givenValue));
                        h.countIcon.setVisibility(View.VISIBLE);
                        h.countSeparator.setVisibility(View.VISIBLE);
                        h.countText.setVisibility(View.VISIBLE);
                        // Concatenation gives the plain integer, so 4 shows as "4", while
                        // givenValue goes through formatDecimal.
                        h.countText.setText("" + durationMinutes);
                        break;
                    }
                    // Slots 0 to durationMinutes - 1 are shown; the first totalCount take records
                    // in order and the rest the plain green icon. With durationMinutes 4 and
                    // totalCount 1, slot 0 holds record 0 and slots 1 to 3 are green, so unlike
                    // case 0 the green icons come after the records.
                    case 3: {
                        h.iconPanel.setVisibility(View.VISIBLE);
                        Iterator iterator5 = h.iconList.iterator();
                        while (iterator5.hasNext()) {
                            ((ImageView) iterator5.next()).setVisibility(View.INVISIBLE);
                        }
                        for (int i3 = 0; i3 < this.durationMinutes; ++i3) {
                            ((ImageView) h.iconList.get(i3)).setVisibility(View.VISIBLE);
                            if (i3 < this.totalCount) {
                                ((ImageView) h.iconList.get(i3)).setImageResource(PomodoroListAdapter.iconFor(adapter, (PomodoroRecord) this.pomodoroData.get(i3)));
                            } else {
                                ((ImageView) h.iconList.get(i3)).setImageResource(R.drawable.pomodoro_small_green);
                            }
                        }
                        break;
                    }
                    // Duration only: the count views are INVISIBLE rather than GONE, so the panel
                    // keeps its width.
                    case 4: {
                        h.statsPanel.setVisibility(View.VISIBLE);
                        h.durationText.setText(DateScreenUtils.formatDecimal(this.givenValue));
                        h.countIcon.setVisibility(View.INVISIBLE);
                        h.countSeparator.setVisibility(View.INVISIBLE);
                        h.countText.setVisibility(View.INVISIBLE);
                        break;
                    }
                    case 5: {
                        h.statsPanel.setVisibility(View.VISIBLE);
                        h.durationText.setText(DateScreenUtils.formatDecimal(this.givenValue));
                        h.countIcon.setVisibility(View.VISIBLE);
                        h.countSeparator.setVisibility(View.VISIBLE);
                        h.countText.setVisibility(View.VISIBLE);
                        h.countText.setText("" + durationMinutes);
                        break;
                    }
                    // Collapses both panels so they take no space in the row.
                    case 6: {
                        h.statsPanel.setVisibility(View.GONE);
                        h.iconPanel.setVisibility(View.GONE);
                        break;
                    }
                }
                return;
            }
            // Grid item variant; the modes match the list row branch view for view, and only the
            // holder and adapter types differ. Every inner path returns, which keeps control from
            // running on into case 3.
            case 2: {
                BindRunnable task = (BindRunnable) this.rowAdapter;
                PomodoroGridAdapter adapter = (PomodoroGridAdapter) task.adapter;
                PomodoroItemHolder holder2222 = (PomodoroItemHolder) task.holder;
                holder2222.statsPanel.setVisibility(View.INVISIBLE);
                holder2222.iconPanel.setVisibility(View.INVISIBLE);
                Iterator iterator2 = holder2222.iconList.iterator();
                while (iterator2.hasNext()) {
                    ((ImageView) iterator2.next()).setVisibility(View.INVISIBLE);
                }
                switch (completedCount) {
                    // Unknown modes return with both panels and every icon invisible.
                    default: {
                        return;
                    }
                    case 0: {
                        holder2222.iconPanel.setVisibility(View.VISIBLE);
                        Iterator iterator = holder2222.iconList.iterator();
                        while (iterator.hasNext()) {
                            ((ImageView) iterator.next()).setVisibility(View.INVISIBLE);
                        }
                        for (int i4 = 0; i4 < this.totalCount; ++i4) {
                            ((ImageView) holder2222.iconList.get(i4)).setVisibility(View.VISIBLE);
                            ((ImageView) holder2222.iconList.get(i4)).setImageResource(PomodoroGridAdapter.iconFor(adapter, (PomodoroRecord) this.pomodoroData.get(i4)));
                        }
                        return;
                    }
                    case 1: {
                        holder2222.statsPanel.setVisibility(View.VISIBLE);
                        holder2222.durationText.setText(DateScreenUtils.formatDecimal(givenValue));
                        holder2222.countIcon.setVisibility(View.VISIBLE);
                        holder2222.countSeparator.setVisibility(View.VISIBLE);
                        holder2222.countText.setVisibility(View.VISIBLE);
                        holder2222.countText.setText("" + durationMinutes);
                        return;
                    }
                    case 3: {
                        holder2222.iconPanel.setVisibility(View.VISIBLE);
                        Iterator iterator3 = holder2222.iconList.iterator();
                        while (iterator3.hasNext()) {
                            ((ImageView) iterator3.next()).setVisibility(View.INVISIBLE);
                        }
                        for (int i2 = 0; i2 < this.durationMinutes; ++i2) {
                            ((ImageView) holder2222.iconList.get(i2)).setVisibility(View.VISIBLE);
                            if (i2 < this.totalCount) {
                                ((ImageView) holder2222.iconList.get(i2)).setImageResource(PomodoroGridAdapter.iconFor(adapter, (PomodoroRecord) this.pomodoroData.get(i2)));
                            } else {
                                ((ImageView) holder2222.iconList.get(i2)).setImageResource(R.drawable.pomodoro_small_green);
                            }
                        }
                        return;
                    }
                    case 4: {
                        holder2222.statsPanel.setVisibility(View.VISIBLE);
                        holder2222.durationText.setText(DateScreenUtils.formatDecimal(givenValue));
                        holder2222.countIcon.setVisibility(View.INVISIBLE);
                        holder2222.countSeparator.setVisibility(View.INVISIBLE);
                        holder2222.countText.setVisibility(View.INVISIBLE);
                        return;
                    }
                    case 5: {
                        holder2222.statsPanel.setVisibility(View.VISIBLE);
                        holder2222.durationText.setText(DateScreenUtils.formatDecimal(givenValue));
                        holder2222.countIcon.setVisibility(View.VISIBLE);
                        holder2222.countSeparator.setVisibility(View.VISIBLE);
                        holder2222.countText.setVisibility(View.VISIBLE);
                        holder2222.countText.setText("" + durationMinutes);
                        return;
                    }
                    case 6: {
                        holder2222.statsPanel.setVisibility(View.GONE);
                        holder2222.iconPanel.setVisibility(View.GONE);
                        return;
                    }
                }
            }
            // Cell variant that also sets the outer container: GONE for mode 6 and VISIBLE for any
            // other mode, unknown ones included.
            case 3: {
                BindRunnable task = (BindRunnable) this.rowAdapter;
                PomodoroCellAdapter adapterS = (PomodoroCellAdapter) task.adapter;
                PomodoroCellHolder holder = (PomodoroCellHolder) task.holder;
                if (completedCount == 6) {
                    // The call is skipped when the container already has the wanted visibility.
                    if (holder.container.getVisibility() != View.GONE) {
                        holder.container.setVisibility(View.GONE);
                    }
                } else if (holder.container.getVisibility() != View.VISIBLE) {
                    holder.container.setVisibility(View.VISIBLE);
                }

                // After the container step, the panels and icons are hidden and rebuilt per mode
                // as in the list row branch.
                holder.statsPanel.setVisibility(View.INVISIBLE);
                holder.iconPanel.setVisibility(View.INVISIBLE);
                Iterator iterator7 = holder.iconList.iterator();
                while (iterator7.hasNext()) {
                    ((ImageView) iterator7.next()).setVisibility(View.INVISIBLE);
                }
                // Unknown modes return with the container VISIBLE but both panels and every icon
                // invisible.
                switch (completedCount) {
                    default: {
                        return;
                    }
                    case 0: {
                        holder.iconPanel.setVisibility(View.VISIBLE);
                        Iterator iterator20 = holder.iconList.iterator();
                        while (iterator20.hasNext()) {
                            ((ImageView) iterator20.next()).setVisibility(View.INVISIBLE);
                        }
                        for (int i = 0; i < this.totalCount; ++i) {
                            ((ImageView) holder.iconList.get(i)).setVisibility(View.VISIBLE);
                            ((ImageView) holder.iconList.get(i)).setImageResource(PomodoroCellAdapter.iconFor(adapterS, (PomodoroRecord) this.pomodoroData.get(i)));
                        }
                        return;
                    }
                    case 1: {
                        holder.statsPanel.setVisibility(View.VISIBLE);
                        holder.durationText.setText(DateScreenUtils.formatDecimal(this.givenValue));
                        holder.countIcon.setVisibility(View.VISIBLE);
                        holder.countSeparator.setVisibility(View.VISIBLE);
                        holder.countText.setVisibility(View.VISIBLE);
                        holder.countText.setText("" + durationMinutes);
                        return;
                    }
                    case 3: {
                        holder.iconPanel.setVisibility(View.VISIBLE);
                        Iterator iterator8 = holder.iconList.iterator();
                        while (iterator8.hasNext()) {
                            ((ImageView) iterator8.next()).setVisibility(View.INVISIBLE);
                        }
                        // Same mixed layout as in the list row branch; iconList must hold at least
                        // durationMinutes views and pomodoroData at least the smaller of
                        // totalCount and durationMinutes records.
                        for (int i5 = 0; i5 < this.durationMinutes; ++i5) {
                            ((ImageView) holder.iconList.get(i5)).setVisibility(View.VISIBLE);
                            if (i5 < this.totalCount) {
                                ((ImageView) holder.iconList.get(i5)).setImageResource(PomodoroCellAdapter.iconFor(adapterS, (PomodoroRecord) this.pomodoroData.get(i5)));
                            } else {
                                ((ImageView) holder.iconList.get(i5)).setImageResource(R.drawable.pomodoro_small_green);
                            }
                        }
                        return;
                    }
                    case 4: {
                        holder.statsPanel.setVisibility(View.VISIBLE);
                        holder.durationText.setText(DateScreenUtils.formatDecimal(givenValue));
                        holder.countIcon.setVisibility(View.INVISIBLE);
                        holder.countSeparator.setVisibility(View.INVISIBLE);
                        holder.countText.setVisibility(View.INVISIBLE);
                        return;
                    }
                    case 5: {
                        holder.statsPanel.setVisibility(View.VISIBLE);
                        holder.durationText.setText(DateScreenUtils.formatDecimal(givenValue));
                        holder.countIcon.setVisibility(View.VISIBLE);
                        holder.countSeparator.setVisibility(View.VISIBLE);
                        holder.countText.setVisibility(View.VISIBLE);
                        holder.countText.setText("" + durationMinutes);
                        return;
                    }
                    // The container was already made GONE above for this mode, so these lines
                    // collapse the inner panels as well.
                    case 6: {
                        holder.statsPanel.setVisibility(View.GONE);
                        holder.iconPanel.setVisibility(View.GONE);
                        return;
                    }
                }
            }
            // Any caseIndex other than 0 to 3 lands here and also casts to the cell types. Unlike
            // case 3, the container is set inside each mode, so an unknown mode leaves the
            // container at whatever visibility it had while its panels stay hidden.
            default: {
                BindRunnable task = (BindRunnable) this.rowAdapter;
                PomodoroCellAdapter adapterS = (PomodoroCellAdapter) task.adapter;
                PomodoroCellHolder holder = (PomodoroCellHolder) task.holder;
                holder.statsPanel.setVisibility(View.INVISIBLE);
                holder.iconPanel.setVisibility(View.INVISIBLE);
                Iterator iterator5 = holder.iconList.iterator();
                while (iterator5.hasNext()) {
                    ((ImageView) iterator5.next()).setVisibility(View.INVISIBLE);
                }
                switch (completedCount) {
                    default: {
                        return;
                    }
                    case 0: {
                        // Each mode re-shows the container because mode 6 may have made it GONE on
                        // an earlier bind of the same holder.
                        holder.container.setVisibility(View.VISIBLE);
                        holder.iconPanel.setVisibility(View.VISIBLE);
                        Iterator iterator12 = holder.iconList.iterator();
                        while (iterator12.hasNext()) {
                            ((ImageView) iterator12.next()).setVisibility(View.INVISIBLE);
                        }
                        for (int i12 = 0; i12 < this.totalCount; ++i12) {
                            ((ImageView) holder.iconList.get(i12)).setVisibility(View.VISIBLE);
                            ((ImageView) holder.iconList.get(i12)).setImageResource(PomodoroCellAdapter.iconFor(adapterS, (PomodoroRecord) this.pomodoroData.get(i12)));
                        }
                        return;
                    }
                    case 1: {
                        holder.container.setVisibility(View.VISIBLE);
                        holder.statsPanel.setVisibility(View.VISIBLE);
                        holder.durationText.setText(DateScreenUtils.formatDecimal(this.givenValue));
                        holder.countIcon.setVisibility(View.VISIBLE);
                        holder.countSeparator.setVisibility(View.VISIBLE);
                        holder.countText.setVisibility(View.VISIBLE);
                        holder.countText.setText("" + this.durationMinutes);
                        return;
                    }
                    case 3: {
                        holder.container.setVisibility(View.VISIBLE);
                        holder.iconPanel.setVisibility(View.VISIBLE);
                        Iterator iterator6 = holder.iconList.iterator();
                        while (iterator6.hasNext()) {
                            ((ImageView) iterator6.next()).setVisibility(View.INVISIBLE);
                        }
                        // Slots at or past totalCount get the plain green icon, so durationMinutes
                        // 5 with totalCount 5 shows no green icon at all.
                        for (int i6 = 0; i6 < this.durationMinutes; ++i6) {
                            ((ImageView) holder.iconList.get(i6)).setVisibility(View.VISIBLE);
                            if (i6 < this.totalCount) {
                                ((ImageView) holder.iconList.get(i6)).setImageResource(PomodoroCellAdapter.iconFor(adapterS, (PomodoroRecord) this.pomodoroData.get(i6)));
                            } else {
                                ((ImageView) holder.iconList.get(i6)).setImageResource(R.drawable.pomodoro_small_green);
                            }
                        }
                        return;
                    }
                    case 4: {
                        holder.container.setVisibility(View.VISIBLE);
                        holder.statsPanel.setVisibility(View.VISIBLE);
                        holder.durationText.setText(DateScreenUtils.formatDecimal(givenValue));
                        holder.countIcon.setVisibility(View.INVISIBLE);
                        holder.countSeparator.setVisibility(View.INVISIBLE);
                        holder.countText.setVisibility(View.INVISIBLE);
                        return;
                    }
                    case 5: {
                        holder.container.setVisibility(View.VISIBLE);
                        holder.statsPanel.setVisibility(View.VISIBLE);
                        holder.durationText.setText(DateScreenUtils.formatDecimal(givenValue));
                        holder.countIcon.setVisibility(View.VISIBLE);
                        holder.countSeparator.setVisibility(View.VISIBLE);
                        holder.countText.setVisibility(View.VISIBLE);
                        holder.countText.setText("" + durationMinutes);
                        return;
                    }
                    // Hides the whole container as well as both panels; a later bind with another
                    // known mode makes the container visible again.
                    case 6: {
                        holder.container.setVisibility(View.GONE);
                        holder.statsPanel.setVisibility(View.GONE);
                        holder.iconPanel.setVisibility(View.GONE);
                        return;
                    }
                }
            }
        }
    }
}

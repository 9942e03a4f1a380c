/*
 * Turns a list of ChartEntry items into RecyclerView rows, where each entry's kind picks the row
 * type: 0 makes a day row with a date and a GanteView, 1 a month header. Each bound day row queues
 * a PriorityHeaderHolder task on an executor, handing it the adapter, the position, a new empty
 * list and the holder, and its GanteView is cleared when the row is recycled. Clicking any row
 * flips the collapsed flag. toggleBaseViews applies that flag to the day-row dates already on
 * screen, and onBindViewHolder applies it to rows bound later.
 */
package app.report2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevia.pomodoro.R;
import com.dallevia.report.GanteView;

import dispatch.PriorityHeaderHolder;
import app.support.ReminderNotifier;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public final class GanteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Rows in display order; getItemCount and getItemViewType read it directly, so it must be set
     * before the adapter is used.
     */
    public ArrayList<ChartEntry> items;
    /**
     * True while day-row dates are hidden; read on every bind and flipped by toggleBaseViews.
     */
    public boolean collapsed;
    /**
     * Used only to look up on-screen holders when toggling, so it must be set before the first
     * toggle.
     */
    public RecyclerView recyclerView;
    /**
     * Receives scheduleRefresh when the dates are shown again.
     */
    public ReportFragment hider;
    /**
     * Context for inflating rows in onCreateViewHolder.
     */
    public FragmentActivity activity;

    // Hides or shows the date labels of the visible day rows; showing them again schedules a refresh.
    public static void toggleBaseViews(GanteAdapter adapter) {
        // Only holders that are currently laid out are found; off-screen positions return null and
        // are skipped, then take the new state from collapsed when they are next bound.
        ArrayList<ChartEntry> items = adapter.items;
        for (int i = 0; i < items.size(); i++) {
            RecyclerView.ViewHolder holder = adapter.recyclerView.findViewHolderForAdapterPosition(i);
            // kind 0 marks a day row, the only row type with a date to hide; month headers keep
            // their label.
            if (holder != null && items.get(i).kind == 0) {
                // The branch follows the flag's value before the flip: not collapsed means the
                // dates are being hidden now.
                if (!adapter.collapsed) {
                    ((GanteItemViewHolder) holder).dateText.setVisibility(View.INVISIBLE);
                } else {
                    View dateText = ((GanteItemViewHolder) holder).dateText;
                    dateText.setVisibility(View.VISIBLE);
                    dateText.setAlpha(1.0F);
                }
            }
        }

        // The flag flips only after the loop, so the loop sees the old value;
        // scheduleRefresh(2000) is requested only when going from collapsed to expanded.
        boolean wasCollapsed = adapter.collapsed;
        adapter.collapsed = !wasCollapsed;
        if (wasCollapsed) {
            adapter.hider.scheduleRefresh(2000);
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        return this.items.get(position).kind;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ArrayList<ChartEntry> items = this.items;
        // kind 1 binds a month header; any other kind is treated as a day row.
        if (items.get(position).kind == 1) {
            GanteMonthViewHolder monthHolder = (GanteMonthViewHolder) holder;
            monthHolder.dateText.setText(items.get(position).label);
            // A new listener is attached on each bind; clicking either row type runs the same
            // toggle.
            monthHolder.baseView.setOnClickListener(new ToggleClickListener(this, 0));
        } else {
            GanteItemViewHolder itemHolder = (GanteItemViewHolder) holder;
            itemHolder.dateText.setText(items.get(position).label);
            // A fresh empty list on each bind is passed, with the position and the holder, to the
            // PriorityHeaderHolder task queued on the executor taken from ReminderNotifier.
            ArrayList list = new ArrayList();
            Executor executor = (Executor) ReminderNotifier.getExecutor().host;
            executor.execute(new PriorityHeaderHolder(this, position, list, itemHolder));
            // Visibility is set on every bind because holders are reused and may still carry the
            // other state from a previous row.
            if (this.collapsed) {
                itemHolder.dateText.setVisibility(View.INVISIBLE);
            } else {
                itemHolder.dateText.setVisibility(View.VISIBLE);
            }

            itemHolder.baseView.setOnClickListener(new ToggleClickListener(this, 1));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FragmentActivity activity = this.activity;
        // viewType 0 inflates gante_item as a day row; any other value inflates gante_month_item
        // as a month header. Each row's views are looked up once here and stored on its holder.
        if (viewType == 0) {
            View itemView = LayoutInflater.from(activity).inflate(R.layout.gante_item, parent, false);
            GanteItemViewHolder itemHolder = new GanteItemViewHolder(itemView);
            itemHolder.dateText = (TextView) itemView.findViewById(R.id.gante_item_date);
            itemHolder.baseView = itemView.findViewById(R.id.gante_item_base_view);
            itemHolder.ganteView = (GanteView) itemView.findViewById(R.id.gante_view);
            return itemHolder;
        } else {
            View monthView = LayoutInflater.from(activity).inflate(R.layout.gante_month_item, parent, false);
            GanteMonthViewHolder monthHolder = new GanteMonthViewHolder(monthView);
            monthHolder.dateText = (TextView) monthView.findViewById(R.id.gante_date_item_date);
            monthHolder.baseView = monthView.findViewById(R.id.gante_date_item_base_view);
            return monthHolder;
        }
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        holder.getClass().toString();
        // Exact class match, so only day rows are reset: their GanteView gets a new empty entries
        // list and is redrawn, so a reused row does not show the previous row's entries.
        if (holder.getClass() == GanteItemViewHolder.class) {
            GanteView ganteView = ((GanteItemViewHolder) holder).ganteView;
            ganteView.entries = new ArrayList();
            ganteView.invalidate();
        }
    }
}

package androidx.recyclerview.widget;

import app.rank.TaskRunnable;
import app.report2.GanteAdapter;
import app.report2.ReportFragment;

/**
 * (App code R8 placed in this package.) Scroll listener of the report's Gantt list (kind 1, owner
 * the TaskRunnable that set it up): scrolling brings the hidden date labels back, which also
 * schedules their next fade.
 */
public final class u_2 extends RecyclerView.OnScrollListener {
    public final int kind;
    public final Object owner;

    public u_2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The owner must be a TaskRunnable whose target is a ReportDataTask. The kind is not
        // checked.
        ReportFragment fragment = ((app.report2.ReportDataTask) ((TaskRunnable) owner).target).fragment;
        GanteAdapter adapter = fragment.curveAdapter;
        // The adapter is null before the report loads. RecyclerView also calls this with dy 0
        // after layout, which must not wake the labels.
        if (adapter != null && adapter.collapsed && dy != 0) {
            GanteAdapter.toggleBaseViews(adapter);
        }
    }
}

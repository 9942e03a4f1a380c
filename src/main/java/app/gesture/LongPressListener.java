package app.gesture;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevia.project.ProjectActivity;

import app.ui.MultiTypeAdapter;

/**
 * Long press on a row of the drawer's project list (MultiTypeAdapter type 5): kind 1 a tag row,
 * kind 2 a top-level project row. Like the folder rows' ProjectLongClickListener, open folders are
 * collapsed first so the dragged row does not carry children, then the list starts dragging it.
 */
public final class LongPressListener implements View.OnLongClickListener {
    public final MultiTypeAdapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final int kind;

    public LongPressListener(MultiTypeAdapter adapter, RecyclerView.ViewHolder holder, int kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Must run before startDrag: collapsing later would leave children under the dragged row.
        MultiTypeAdapter.collapseExpandedFolders(adapter);
        ((ProjectActivity) adapter.context).recyclerView.startDrag(holder);
        // true consumes the long press, so no click follows it.
        return true;
    }
}

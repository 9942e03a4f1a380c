/*
 * Long-press handler for a project row that collapses expanded folder rows and then starts a drag
 * of the pressed row's holder. When the pressed project is expanded, it walks the adapter's items,
 * each a map holding a Project under "project", and collapses every expanded entry of type 2000.
 * Otherwise it calls the adapter's static collapse helper. Returning true marks the long press as
 * consumed.
 */
package app.project.ui;


import compat.DrawableUtils;
import androidx.core.content.ContextCompat;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Project;
import java.util.ArrayList;
import java.util.HashMap;

import app.ui.MultiTypeAdapter;

import com.dallevia.pomodoro.R;
import com.dallevia.project.ProjectActivity;

public final class ProjectLongClickListener implements View.OnLongClickListener {
    public final Project project;
    public final MultiTypeAdapter adapter;
    public final TaskViewHolder holder;

    @Override
    public final boolean onLongClick(View view) {
        if (project.isExpanded()) {
            String uuid = project.uuid;

            // The bound is read again on each pass, so the loop follows the list size even if
            // collapseFolder changes it.
            for (int i = 0; i < ((ArrayList) adapter.items).size(); i++) {
                Project project0 = (Project) ((HashMap) ((ArrayList) adapter.items).get(i)).get("project");
                if (project0.type == 2000 && project0.isExpanded()) {
                    adapter.collapseFolder(i);

                    // Only the pressed folder's row has its indicator swapped directly. The lookup
                    // returns null when that row has no bound holder, and then no indicator change
                    // is made.
                    if (project0.uuid.equals(uuid)) {
                        // Update the menu button to the "folded down" state
                        TaskViewHolder holder = (TaskViewHolder) ((ProjectActivity) adapter.context).recyclerView.findViewHolderForAdapterPosition(i);
                        if (holder != null) {
                            holder.menuButton.setImageDrawable(DrawableUtils.getDrawable((ProjectActivity) adapter.context, R.drawable.folder_down_indicator));
                        }
                    } else {
                        // 简化刷新
                        adapter.notifyItemChanged(i);
                    }
                }
            }
        }
        else {
            MultiTypeAdapter.collapseExpandedFolders(adapter);
        }
        ((ProjectActivity) adapter.context).recyclerView.startDrag(holder);
        return true;
    }

    public ProjectLongClickListener(MultiTypeAdapter adapter, Project project, TaskViewHolder holder) {
        this.adapter = adapter;
        this.project = project;
        this.holder = holder;
    }
}

/*
 * Builds the nested project list for a folder row at construction time. The constructor queries
 * the database for entries linked to the folder uuid and appends one extra project fetched by
 * type. It then wraps the list in a new TaskDetailAdapter and publishes that adapter as the owning
 * adapter's colorAdapter before attaching it.
 */
package app.project.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevia.common.BaseApplication;
import com.dallevia.data.room.PomodoroRoomDatabase;
import com.dallevia.data.room.PomodoroRoomDatabase_Impl;
import com.dallevia.pomodoro.PomodoroFregment;
import com.dallevia.pomodoro.R;
import com.dallevia.project.FolderInfoActivity;
import com.dallevia.task.CustomGridLayoutManager;

import app.ui2.TaskDetailAdapter;
import app.compat.FormBuilder;
import app.compat.EntityQuery;
import app.model.Project;
import dbutil.DatabaseUtils;
import jc.DateConverter;
import app.support.AppState;
import app.support.TaskStatistics;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class ProjectListViewHolder extends RecyclerView.ViewHolder {
    public final FolderInfoAdapter adapter;

    public ProjectListViewHolder(FolderInfoAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        final FolderInfoActivity activity = adapter.activity;

        RecyclerView recyclerView = itemView.findViewById(R.id.project_recyclerview);
        CustomGridLayoutManager cglm = new CustomGridLayoutManager(1, 1);
        recyclerView.setLayoutManager(cglm);

        TaskStatistics.getInstance();
        Project folder = adapter.folder;
        String folderUuid = folder.uuid;
        PomodoroRoomDatabase database = DateConverter.getDatabase(BaseApplication.context);
        ArrayList tasks;
        // Without a database the list starts empty, so it ends up holding only the appended
        // project.
        if (database == null) {
            tasks = new ArrayList<>();
        } else {
            FormBuilder projectDao = database.projectDao();
            PomodoroFregment fragment = AppState.pomodoroFragment;
            // The query's result is used as a List right away, so it is available before the
            // constructor continues.
            List found = (List) DatabaseUtils.performBlocking((PomodoroRoomDatabase_Impl) projectDao.store, true, false,
                    new EntityQuery(folderUuid, 7));
            // Copying into a new list keeps the append below from changing the query's own result.
            tasks = new ArrayList<>(found);
        }
        tasks.size();

        // The project fetched by type 8001 is always appended, so it appears last, after every
        // queried entry.
        tasks.add(TaskStatistics.getInstance().getProjectByType(8001));
        TaskDetailAdapter listAdapter = new TaskDetailAdapter(1);
        listAdapter.remarkWatcher = new HashSet<>();
        listAdapter.items = tasks;
        listAdapter.activity = activity;
        listAdapter.executor = adapter;
        listAdapter.data = folder;

        // Published on the owning adapter before attaching, so code that reads colorAdapter sees
        // the same instance the list uses.
        adapter.colorAdapter = listAdapter;

        recyclerView.setAdapter(adapter.colorAdapter);
    }
}

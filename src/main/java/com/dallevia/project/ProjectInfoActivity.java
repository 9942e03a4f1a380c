package com.dallevia.project;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevia.common.BaseActivity;
import com.dallevia.pomodoro.R;
import com.dallevia.task.CustomLinearLayoutManager;

import java.util.ArrayList;

import app.model.Project;
import app.project.ui.ItemType;
import app.project.ui.ProjectInfoAdapter;
import app.project.ui.ProjectSaveClickListener;

/**
 * Creates or edits a project: title, colour and, when editing, the delete and hide rows
 * (ProjectInfoAdapter). The project comes in the extra "project"; the extra "ProjectInfoType" is
 * {@link #typeAdd} for a new project and {@link #INFO_TYPE} for an existing one.
 */
public class ProjectInfoActivity extends BaseActivity {
    /** "ProjectInfoType" of a new project. */
    public static final int typeAdd = 0;
    /** "ProjectInfoType" of an existing project. */
    public static final int INFO_TYPE = 1;
    /** The value of {@link #mode} while a new project is created. */
    public static final int MODE_CREATE = 0;

    public Project project;
    public int mode;
    public ProjectInfoAdapter adapter;
    public TextView doneButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_info);
        Intent intent = getIntent();
        project = (Project) intent.getSerializableExtra("project");
        // A missing extra gives typeAdd, which equals MODE_CREATE, so the create form is shown.
        mode = intent.getIntExtra("ProjectInfoType", typeAdd);

        Toolbar toolbar = findViewById(R.id.project_info_toolbar);
        toolbar.setNavigationOnClickListener(new ProjectSaveClickListener(this, 0));
        doneButton = findViewById(R.id.save_project_info);
        doneButton.setOnClickListener(new ProjectSaveClickListener(this, 1));

        RecyclerView recyclerView = findViewById(R.id.project_info_recycler_view);
        recyclerView.setLayoutManager(new CustomLinearLayoutManager());
        adapter = new ProjectInfoAdapter();
        adapter.activity = this;
        adapter.project = project;
        // getName is called without a check. The caller must pass a project in "project" even when
        // creating one.
        adapter.title = project.getName();
        adapter.recyclerView = recyclerView;
        adapter.bindMode = mode;
        // Row 1 is the title: the colour grid redraws the title's swatch there.
        ArrayList items = new ArrayList();
        items.add(new ItemType(2));
        items.add(new ItemType(0));
        items.add(new ItemType(2));
        items.add(new ItemType(1));
        // Only an existing project gets the spacer and the two rows of types 7 and 6 after the
        // fixed four.
        if (mode != MODE_CREATE) {
            items.add(new ItemType(2));
            items.add(new ItemType(7));
            items.add(new ItemType(6));
        }
        adapter.items = items;
        recyclerView.setAdapter(adapter);
    }

    /** The project was saved, hidden or deleted: the caller gets its uuid back with RESULT_OK. */
    public void notifyProjectChanged() {
        Intent data = new Intent();
        data.putExtra("UUID", project.uuid);
        // setResult does not close the screen. The result is delivered when it finishes, and a
        // later setResult replaces it.
        setResult(Activity.RESULT_OK, data);
    }
}

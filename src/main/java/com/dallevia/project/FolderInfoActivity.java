package com.dallevia.project;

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
import app.project.ui.FolderInfoAdapter;
import app.project.ui.FolderInfoClickListener;
import app.project.ui.ItemType;

/**
 * Creates or edits a project folder: title, colour, the projects it holds and, when editing, the
 * delete row (FolderInfoAdapter). The folder comes in the extra "project"; the extra
 * "ProjectFolderInfoType" is {@link #typeAdd} for a new folder and {@link #INFO_TYPE} for an
 * existing one. Saving returns the folder's "UUID" with RESULT_OK.
 */
public class FolderInfoActivity extends BaseActivity {
    /** "ProjectFolderInfoType" of a new folder. */
    public static final int typeAdd = 0;
    /** "ProjectFolderInfoType" of an existing folder. */
    public static final int INFO_TYPE = 1;
    /** The value of {@link #mode} while a new folder is created. */
    public static final int MODE_CREATE = 0;

    public Project folder;
    public int mode;
    public FolderInfoAdapter adapter;
    public TextView saveButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_folder_info);
        Intent intent = getIntent();
        folder = (Project) intent.getSerializableExtra("project");
        // Without the extra, mode is typeAdd, which equals MODE_CREATE, so a missing
        // "ProjectFolderInfoType" opens the create form.
        mode = intent.getIntExtra("ProjectFolderInfoType", typeAdd);

        Toolbar toolbar = findViewById(R.id.project_folder_info_toolbar);
        toolbar.setNavigationOnClickListener(new FolderInfoClickListener(this, 0));
        saveButton = findViewById(R.id.save);
        saveButton.setOnClickListener(new FolderInfoClickListener(this, 1));

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new CustomLinearLayoutManager());
        adapter = new FolderInfoAdapter();
        adapter.activity = this;
        adapter.folder = folder;
        // Starts empty for every folder, new or existing.
        adapter.extraItems = new ArrayList<Project>();
        // Row 1 is the title: a colour change redraws it there.
        ArrayList<ItemType> items = new ArrayList<ItemType>();
        items.add(new ItemType(2));
        items.add(new ItemType(3));
        items.add(new ItemType(2));
        items.add(new ItemType(1));
        items.add(new ItemType(2));
        items.add(new ItemType(4));
        // This tests MODE_CREATE while the extra's default is typeAdd. Both are 0, so the two
        // constants must stay equal.
        if (mode != MODE_CREATE) {
            // Only an existing folder gets a spacer and the delete row (type 6) at the end, after
            // the fixed six rows.
            items.add(new ItemType(2));
            items.add(new ItemType(6));
        }
        adapter.items = items;
        recyclerView.setAdapter(adapter);
    }
}

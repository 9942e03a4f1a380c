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
import app.project.ui.ItemType;
import app.project.ui.TagInfoAdapter;
import app.project.ui.TagInfoClickListener;

/**
 * Creates or edits a tag (a project of type 3000): title, colour and, when editing, the delete row
 * (TagInfoAdapter). The tag comes in the extra "project"; the extra "TagInfoType" is
 * {@link #typeAdd} for a new tag and {@link #INFO_TYPE} for an existing one. Saving returns the
 * tag's "UUID" with RESULT_OK.
 */
public class TagInfoActivity extends BaseActivity {
    /** "TagInfoType" of a new tag. */
    public static final int typeAdd = 0;
    /** "TagInfoType" of an existing tag. */
    public static final int INFO_TYPE = 1;

    public Project tag;
    public int openMode;
    public TagInfoAdapter adapter;
    public TextView saveButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag_info);
        Intent intent = getIntent();
        tag = (Project) intent.getSerializableExtra("project");
        // Unlike the folder and project screens, this is compared against typeAdd itself; without
        // the extra, the create form is shown.
        openMode = intent.getIntExtra("TagInfoType", typeAdd);

        Toolbar toolbar = findViewById(R.id.tag_info_toolbar);
        toolbar.setNavigationOnClickListener(new TagInfoClickListener(this, 0));
        saveButton = findViewById(R.id.save_btn);
        saveButton.setOnClickListener(new TagInfoClickListener(this, 1));

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new CustomLinearLayoutManager());
        adapter = new TagInfoAdapter();
        adapter.activity = this;
        // The same Project model is used for tags; a tag is the project of type 3000.
        adapter.project = tag;
        // Row 1 is the title: a colour change redraws it there.
        ArrayList items = new ArrayList();
        items.add(new ItemType(2));
        items.add(new ItemType(3));
        items.add(new ItemType(2));
        items.add(new ItemType(1));
        // Only an existing tag gets a spacer and the delete row (6) after the fixed four rows.
        if (openMode != typeAdd) {
            items.add(new ItemType(2));
            items.add(new ItemType(6));
        }
        adapter.items = items;
        recyclerView.setAdapter(adapter);
    }
}

package com.dallevia.project.completed;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevia.common.BaseActivity;
import com.dallevia.pomodoro.R;

import app.calendar.ui.EventEditMode;
import app.calendar.ui.EventSaveClickListener;
import app.model.EventRecord;
import app.model.Task2;
import app.support.TaskStatistics;
import app.ui2.ProjectDetailAdapter;

/**
 * Adds or edits a planned event ("日程"). Intent extras (Serializable): "event" (EventRecord),
 * "type" (EventEditMode Add / Edit), optional "dismissDirection". The rows (task, start, count of
 * copies, delete in Edit mode) are app.ui2.ProjectDetailAdapter's event list (dataOrActivity = this
 * activity, eventRecord = the event, contextOrMode = the mode, selectedIndex = number of copies;
 * row clicks: EventInfoClickListener). Toolbar: close / save (EventSaveClickListener 0 / 1); the
 * result code of a save is the start hour + 22.
 */
public class EventInfoActivity extends BaseActivity {
    /** Read (and never used) before saving: R8 kept the class-initialisation read. */
    public static int dismissDirection;

    public EventRecord event;
    /** The task the event plans, or null (saving needs one). */
    public Task2 selectedTask;
    public EventEditMode mode;
    public ProjectDetailAdapter adapter;
    public RecyclerView recyclerView;
    public View saveButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_info);
        Bundle extras = getIntent().getExtras();
        // getExtras() is null for an intent without extras, and event must not be null: both lines
        // below dereference it.
        this.event = (EventRecord) extras.getSerializable("event");
        // A missing or wrongly typed "type" falls back to Add.
        this.mode = extras.getSerializable("type") instanceof EventEditMode ? (EventEditMode) extras.getSerializable("type") : EventEditMode.Add;
        // The note holds the task uuid. With a null or empty note no task is looked up, so the
        // screen opens with saving disabled.
        if (event.note != null && !event.note.isEmpty()) {
            this.selectedTask = TaskStatistics.getTaskByUuid(event.note);
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(mode == EventEditMode.Edit ? R.string.calendar_edit_title : R.string.calendar_add_title));
        toolbar.setNavigationOnClickListener(new EventSaveClickListener(this, 0));
        this.saveButton = findViewById(R.id.save_btn);
        saveButton.setOnClickListener(new EventSaveClickListener(this, 1));

        this.adapter = new ProjectDetailAdapter(1);
        adapter.dataOrActivity = this;
        adapter.eventRecord = event;
        adapter.contextOrMode = mode;
        // Starts with one copy of the event.
        adapter.selectedIndex = 1;
        this.recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // This must run after saveButton is found, because refreshViews dereferences it.
        refreshViews();
    }

    /** The chosen task changed: saving is possible only with a task (EventSaveClickListener needs one). */
    public void refreshViews() {
        saveButton.setEnabled(selectedTask != null);
        // The button is dimmed to 0.4 so the disabled state is visible.
        saveButton.setAlpha(selectedTask != null ? 1.0f : 0.4f);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}

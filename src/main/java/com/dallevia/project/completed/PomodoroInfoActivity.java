package com.dallevia.project.completed;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevia.common.BaseActivity;
import com.dallevia.pomodoro.R;

import java.util.Date;

import app.calendar.ui.InfoActivityMode;
import app.calendar.ui.PomodoroInfoClickListener;
import app.model.PomodoroRecord;
import app.model.Task2;
import app.support.TaskStatistics;
import app.ui.MultiTypeAdapter;

/**
 * Adds or edits one pomodoro record. Intent extras (Serializable): "pomodoro" (PomodoroRecord),
 * "type" (InfoActivityMode Add / Edit), optional "dismissDirection" (0: the screen slides out to
 * the right). The rows (task, start, length, delete in Edit mode) are app.ui.MultiTypeAdapter's
 * info list (items = this activity, extra = the record, context = the mode; row clicks:
 * PomodoroEditClickListener). Toolbar: close / save (PomodoroInfoClickListener 0 / 1); the result
 * code of a save is the start hour + 22.
 */
public class PomodoroInfoActivity extends BaseActivity {
    /** Read (and never used) before the extra is put: R8 kept the class-initialisation read. */
    public static int dismissDirection;

    public PomodoroRecord pomodoro;
    /** The task the record is bound to, or null. */
    public Task2 task;
    public InfoActivityMode mode;
    /** Set when the start or length was changed in this screen. */
    public boolean modified;
    /** Edit mode: the length and the start as they were when the screen opened. */
    public int originalDuration;
    public Date originalStartDate;
    public MultiTypeAdapter adapter;
    public RecyclerView recyclerView;
    public View saveButton;
    private int exitDirection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pomodoro_info);
        Bundle extras = getIntent().getExtras();
        this.pomodoro = (PomodoroRecord) extras.getSerializable("pomodoro");
        this.mode = extras.getSerializable("type") instanceof InfoActivityMode ? (InfoActivityMode) extras.getSerializable("type") : InfoActivityMode.Add;
        Object direction = extras.getSerializable("dismissDirection");
        // A missing or non-Integer extra gives 0, which makes finish slide the screen out to the
        // right.
        this.exitDirection = direction instanceof Integer ? (Integer) direction : 0;
        // With no task uuid, task stays null.
        if (pomodoro.taskUuid != null && !pomodoro.taskUuid.isEmpty()) {
            this.task = TaskStatistics.getTaskByUuid(pomodoro.taskUuid);
        }
        // Duration is in seconds.
        this.originalDuration = pomodoro.duration;
        // Without an end date, originalStartDate stays null.
        if (pomodoro.endDate != null) {
            // Start is end minus duration. For example, end 10:25:00 and duration 1500 give
            // 10:00:00. The 1000L keeps the product in long, since an int overflows past 2^31 ms
            // (about 24.8 days).
            this.originalStartDate = new Date(pomodoro.endDate.getTime() - pomodoro.duration * 1000L);
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.pomodoro_info_toolbar);
        toolbar.setTitle(getString(mode == InfoActivityMode.Edit ? R.string.calendar_edit_title : R.string.calendar_add_title));
        toolbar.setNavigationOnClickListener(new PomodoroInfoClickListener(this, 0));
        this.saveButton = findViewById(R.id.save_btn);
        saveButton.setOnClickListener(new PomodoroInfoClickListener(this, 1));

        // The adapter fields are set before setAdapter, so the first bind already sees this
        // activity, the record and the mode.
        this.adapter = new MultiTypeAdapter(7);
        adapter.items = this;
        adapter.extra = pomodoro;
        adapter.context = mode;
        this.recyclerView = (RecyclerView) findViewById(R.id.pomodoro_info_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        refreshViews();
    }

    /** The record or its task changed: the rows are bound again. */
    public void refreshViews() {
        // Guards calls made before onCreate has built the adapter.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Any other value gives no enter animation, and the screen slides out to the left.
        if (exitDirection == 0) {
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        } else {
            overridePendingTransition(R.anim.no_anim, R.anim.slide_out_left);
        }
    }
}

package app.ui3;

import android.widget.EditText;

import com.aigestudio.wheelpicker.WheelPicker;
import com.dallevia.pomodoro.R;

import app.ReaderSession;
import app.UserSession;
import app.model.Task2;
import app.support.PrefixedEditor;
import app.support.TaskStatistics;
import app.sync.SyncManager2;
import app.ui.MultiTypeAdapter;
import app.ui.WheelPickerHolder2;
import app.ui2.TagSelectListener;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * R8-merged callbacks under one name; {@code kind} picks the role: 2 the settings picker of the
 * flash reminder (owner MultiTypeAdapter, target its picker row), 4 the tags chosen for a task
 * (target the Task2), and the MQ reader task of a ReaderSession (NetRequest.readFrames reads
 * {@code session} and {@code helper}).
 */
public final class ReadTask implements WheelPicker.OnItemSelectedListener, TagSelectListener {
    public final int kind;
    public final Object owner;
    public final Object target;
    /** The MQ reader role: its ReaderSession, and the frame being read (a ViewHelper whose primary is
     * the Hashtable of frame headers and secondary the body), as NetRequest.readFrames reads them. */
    public Object session;
    public Object helper;

    public ReadTask(Object owner, int kind, Object target) {
        this.owner = owner;
        this.kind = kind;
        this.target = target;
    }

    /**
     * The reader role has kind 0 and a null target; helper starts as a new ViewHelper with an
     * empty header table.
     */
    public ReadTask(ReaderSession session) {
        this(session, 0, null);
        this.session = session;
        this.helper = new ViewHelper("", 0, new Hashtable());
    }

    public ReadTask(EditText field) {
        // Kind 10 keeps the field as owner and has a null target, so neither callback below may
        // run for it.
        this(field, 10, null);
    }

    /** Kind 2: the flash reminder every 3 s steps (row 0 turns it off), shown in the row. */
    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        // Position 5 gives 15 s; position 0 stores 0 and shows the disable label.
        int seconds = position * 3;
        ((PrefixedEditor) UserSession.getInstance().editor).putInt("FlashRemindSeconds", seconds).apply();
        android.content.Context context = (android.content.Context) ((MultiTypeAdapter) this.owner).context;
        ((WheelPickerHolder2) this.target).titleView.setText(seconds <= 0 ? context.getString(R.string.settings_disable) : seconds + "s");
    }

    /** Kind 4: the task gets the chosen tags (comma separated) and is saved and synced. */
    @Override
    public void onTagsSelected(ArrayList tags) {
        Task2 task = (Task2) this.target;
        task.memo = android.text.TextUtils.join(",", tags);
        // Marked unsynced before saving, so the stored copy is picked up by the scheduled sync.
        task.synced = false;
        TaskStatistics.saveTask(task);
        SyncManager2.instance.scheduleDelayedSync();
    }
}

package com.dallevia.settings;

import android.media.MediaPlayer;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevia.common.BaseActivity;
import com.dallevia.pomodoro.R;

import app.ui.ItemData;
import app.ui.MultiTypeAdapter;
import app.ui.callbacks2.ConfirmClickListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Sound picker. The "AlarmType" extra picks the list: 0 work alarm, 1 break alarm, 2 white noise
 * (MultiTypeAdapter type 0 shows it, ItemClickListener 0 stores the choice).
 */
public class AlarmPickerActivity extends BaseActivity {
    public int pickerType;
    public MultiTypeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_picker);
        // A missing extra opens the work alarm list.
        pickerType = getIntent().getIntExtra("AlarmType", 0);
        findViewById(R.id.back_btn).setOnClickListener(new ConfirmClickListener(1, this));
        // context and items are set before the adapter is attached to the list.
        adapter = new MultiTypeAdapter(0);
        adapter.context = this;
        adapter.items = loadSounds();
        RecyclerView recyclerView = findViewById(R.id.alarm_picker_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    /** White noises that are not premium, and of those the ones marked free (as in the timer's list). */
    public static final List<String> FREE_NOISES = Arrays.asList("Mute.m4a", "Ticking.m4a", "FastTicking.m4a", "WindWithCrickets.m4a", "ClassRoom.m4a", "Wilderness.m4a");
    public static final List<String> MARKED_FREE_NOISES = Arrays.asList("ClassRoom.m4a", "Wilderness.m4a");

    /**
     * The sound assets of this picker, named after the file: white noise is *.m4a (premium flags as
     * in the timer's white noise list), alarms are *.mp3.
     */
    public ArrayList loadSounds() {
        ArrayList items = new ArrayList();
        // Type 2 lists .m4a white noise; the work and break alarm types share one .mp3 list.
        String suffix = pickerType == 2 ? ".m4a" : ".mp3";
        try {
            for (String file : getAssets().list("")) {
                if (file.endsWith(suffix)) {
                    boolean noise = pickerType == 2;
                    // The shown name is the file name without its suffix: "Ticking.m4a" becomes
                    // "Ticking". Alarms have both flags false; a noise not in FREE_NOISES gets the
                    // premium flag.
                    items.add(new ItemData(file.substring(0, file.length() - suffix.length()), file,
                            noise && MARKED_FREE_NOISES.contains(file), noise && !FREE_NOISES.contains(file)));
                }
            }
        } catch (IOException e) {
            // If listing the assets fails, the list is empty or holds what was found before the
            // failure.
            e.printStackTrace();
        }
        return items;
    }

    /** Stops the preview player the adapter keeps in extra. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // extra holds a player only after a preview has played; releasing it frees the media
        // resources.
        if (adapter.extra != null) {
            ((MediaPlayer) adapter.extra).release();
        }
    }
}

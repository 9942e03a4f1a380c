package com.dallevia.settings;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevia.common.BaseActivity;
import com.dallevia.pomodoro.R;

import app.ui.ListItemData;
import app.ui.MultiTypeAdapter;
import app.ui.callbacks2.ConfirmClickListener;

import java.util.ArrayList;

/**
 * Settings list (rows of MultiTypeAdapter type 2): account, premium days left, sync, the settings
 * screens (SettingsClickListener), links, version and privacy policy.
 */
public class SettingsActivity extends BaseActivity {
    public MultiTypeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        findViewById(R.id.back_btn).setOnClickListener(new ConfirmClickListener(11, this));
        // The rows of types 1, 10, 13, 8 and 12 carry setting id 0. The two last rows share the
        // version title.
        adapter = showRows(this, new int[][]{{1, 0, R.string.settings_login}, {10, 0, R.string.settings_upraded2},
                {13, 0, R.string.settings_sync}, {6, 35, R.string.settings_appearance}, {6, 33, R.string.settings_pomodoro_alarm},
                {6, 41, R.string.settings_focus_voice_reminder}, {6, 34, R.string.settings_general},
                {6, 22, R.string.settings_project_management}, {6, 31, R.string.settings_theme}, {6, 24, R.string.settings_permission},
                {6, 25, R.string.settings_guide}, {6, 17, R.string.settings_website}, {6, 19, R.string.settings_rate_us},
                {6, 20, R.string.settings_tell_friend}, {6, 18, R.string.settings_contact_us}, {8, 0, R.string.settings_version},
                {12, 0, R.string.settings_version}});
    }

    /** Rows changed on the screens opened from here (sign-in, sounds, voice reminder) show their new values. */
    @Override
    protected void onResume() {
        super.onResume();
        // The rows are redrawn on every return, because the screens opened from here write their
        // settings while this one is paused.
        adapter.notifyDataSetChanged();
    }

    /** Shows the rows {view type, setting id, title} in the screen's list (MultiTypeAdapter type 2). */
    public static MultiTypeAdapter showRows(BaseActivity activity, int[][] rows) {
        ArrayList items = new ArrayList();
        for (int[] row : rows) {
            // row[2] is a string resource id. It is resolved through the activity, so the title
            // follows the app's language.
            items.add(new ListItemData(row[0], row[1], activity.getString(row[2])));
        }
        MultiTypeAdapter adapter = new MultiTypeAdapter(items, activity);
        // The activity's layout must contain R.id.recycler_view, or findViewById returns null and
        // setLayoutManager throws.
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        // Callers that keep the adapter can refresh the rows in onResume.
        return adapter;
    }
}

/*
 * Lists the user guide topics from the static GuideAdapter.guideItems in a vertical list, with
 * this activity given to the adapter so a tapped topic can open its page.
 */
package com.dallevia.settings;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevia.common.BaseActivity;
import com.dallevia.pomodoro.R;

import app.ui.GuideAdapter;
import app.ui.callbacks2.ConfirmClickListener;

/**
 * The user guide topic list (GuideAdapter; a tap opens the topic through ClickDispatcher 3).
 */
public class UserGuideActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_guide);
        findViewById(R.id.back_btn).setOnClickListener(new ConfirmClickListener(13, this));
        GuideAdapter adapter = new GuideAdapter();
        // The adapter is filled through fields; items refers to the static list itself rather than
        // a copy, so the rows show whatever guideItems holds.
        adapter.activity = this;
        adapter.items = GuideAdapter.guideItems;
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        // Without a layout manager the RecyclerView would show no rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }
}

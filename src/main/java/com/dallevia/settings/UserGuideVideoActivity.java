package com.dallevia.settings;

import android.os.Bundle;
import android.widget.TextView;

import com.dallevia.common.BaseActivity;
import com.dallevia.pomodoro.R;

import app.ui.GuideAdapter;
import app.ui.callbacks2.ConfirmClickListener;

/**
 * User guide page for the other topics (GuideAdapter).
 */
public class UserGuideVideoActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_guide_video);
        // "Guide_Type" defaults to row 2. A row outside guideItems makes get() throw, so callers
        // must pass a valid row.
        findViewById(R.id.back_btn).setOnClickListener(new ConfirmClickListener(17, this));
        // The topic picked on the guide list ("Guide_Type", its row) is shown.
        ((TextView) findViewById(R.id.guide_text)).setText((CharSequence) GuideAdapter.guideItems.get(getIntent().getIntExtra("Guide_Type", 2)));
    }
}

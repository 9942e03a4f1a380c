package com.dallevia.settings;

import android.os.Bundle;

import com.dallevia.common.BaseActivity;
import com.dallevia.pomodoro.R;

import app.UserSession;
import app.support.PrefixedEditor;
import app.ui.ThemeClickListener;

import java.util.ArrayList;

/**
 * Theme screen: the timer themes (ViewClickHandler 7 picks one) and the dark mode chooser
 * (ThemeClickListener 1; back is ThemeClickListener 0).
 */
public class ThemeActivity extends BaseActivity {
    /** Timer theme types in list order. */
    public ArrayList themes = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme);
        // Nothing here fills themes. selectTheme indexes it by row position, so the list must keep
        // the order of the shown rows.
        findViewById(R.id.back_btn).setOnClickListener(new ThemeClickListener(this, 0));
        findViewById(R.id.theme_base_view).setOnClickListener(new ThemeClickListener(this, 1));
    }

    /** Stores the timer theme of the given row as "TimerThemeType". */
    public void selectTheme(int position) {
        ((PrefixedEditor) UserSession.getInstance().editor).putInt("TimerThemeType", (Integer) themes.get(position)).apply();
    }
}

/*
 * Goes from the settings screen into the user guide and clicks each topic row, checking which
 * guide activity it starts and what that page shows. It then opens the permission screen and
 * checks the intent its allow button sends. Navigation uses PomodoroTimerSettingsActivityTest's
 * helpers. openFromMain launches and stores the main screen. open starts the next recorded
 * activity after checking its class. row sleeps 600 ms before finding a settings row by its title.
 */
package com.dallevia.settings;

import static com.dallevia.settings.PomodoroTimerSettingsActivityTest.open;
import static com.dallevia.settings.PomodoroTimerSettingsActivityTest.openFromMain;
import static com.dallevia.settings.PomodoroTimerSettingsActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallevia.pomodoro.R;
import com.dallevia.settings.permission.PermissionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J31: the guide's topic list opens each guide page; the permission screen asks for the battery exemption. */
@RunWith(RobolectricTestRunner.class)
public class UserGuideActivityTest {
    @Test
    public void topicsOpenTheirPagesAndThePermissionScreenAsks() throws Exception {
        Activity settings = openFromMain(R.id.settings_btn, SettingsActivity.class);
        row(settings, R.string.settings_guide).performClick();
        Activity guide = open(settings, UserGuideActivity.class);

        // There is one expected page class per topic row, in list order, and four of the rows lead
        // to the video page.
        Class<?>[] pages = {UserGuidePomodoroTechActivity.class, UserGuideProjectTaskActivity.class, UserGuideVideoActivity.class,
                UserGuideVideoActivity.class, UserGuideVideoActivity.class, UserGuideVideoActivity.class, UserGuidePomodoroActivity.class};
        ViewGroup list = guide.findViewById(R.id.recycler_view);
        // The list must hold exactly seven rows, so adding or removing a topic fails here.
        assertEquals(pages.length, list.getChildCount());
        for (int i = 0; i < pages.length; i++) {
            list.getChildAt(i).performClick();
            Activity page = open(guide, pages[i].asSubclass(Activity.class));
            String topic = ((TextView) list.getChildAt(i).findViewById(R.id.link_item_title)).getText().toString();
            String shown = ((TextView) page.findViewById(R.id.guide_text)).getText().toString();
            // A video page must show exactly the topic's title, while any other page only needs
            // non-empty guide text; the shown text is the failure message.
            assertTrue(shown, pages[i] == UserGuideVideoActivity.class ? shown.equals(topic) : !shown.isEmpty());
            page.findViewById(R.id.back_btn).performClick();
        }

        row(settings, R.string.settings_permission).performClick();
        Activity permission = open(settings, PermissionActivity.class);
        permission.findViewById(R.id.allow_btn).performClick();
        Intent asked = shadowOf(permission).getNextStartedActivity();
        // The allow button must ask the system to exempt this package from battery optimisation,
        // naming it in a package: data URI.
        assertEquals("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS", asked.getAction());
        assertEquals("package:" + permission.getPackageName(), asked.getDataString());
    }
}

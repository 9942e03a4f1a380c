/*
 * Checks the running session's foreground notification and the floating timer window. The
 * notification is rebuilt as a View from its RemoteViews, and its pause and continue buttons are
 * tapped, with each effect read from AppState.timerService.state. The floating window test turns
 * on the setting and the overlay permission, starts a session, then takes the main screen through
 * pause and stop. It then checks that the window manager holds the floating TextView and that its
 * time trails the screen by one second.
 */
package com.dallevia.pomodoro;

import static com.dallevia.pomodoro.TimerScreen.passes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.app.Notification;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import app.UserSession;
import app.support.AppState;

/** J3: the running session's ongoing notification and its buttons; the floating timer window. */
@RunWith(RobolectricTestRunner.class)
public class TimerNotificationActionServiceTest {
    @Test
    public void theNotificationShowsTheTimeAndItsButtonsPauseAndContinue() throws Exception {
        TimerScreen timer = TimerScreen.launch().startSession();
        passes(5);
        // RemoteViews.apply makes a separate copy of the view, so it is built again after each
        // change to see the updated notification.
        View shown = notificationView();
        assertEquals(View.VISIBLE, shown.findViewById(R.id.pause_btn).getVisibility());

        shown.findViewById(R.id.pause_btn).performClick();
        passes(1);
        // After the pause the service state reads 5, and after continue it reads 2 again, the
        // value a running session has.
        assertEquals(5, AppState.timerService.state);
        shown = notificationView();
        assertEquals(timer.time(), ((TextView) shown.findViewById(R.id.tv)).getText().toString());
        assertEquals(View.GONE, shown.findViewById(R.id.pause_btn).getVisibility());
        shown.findViewById(R.id.continue_btn).performClick();
        passes(1);
        assertEquals(2, AppState.timerService.state);
    }

    @Test
    public void theFloatingWindowShowsTheTimeWhileTheAppIsAway() throws Exception {
        TimerScreen timer = TimerScreen.launch();
        // The floating window setting and the overlay permission are both set before the session
        // starts.
        UserSession.getInstance().setTimerFloatingWindow(true);
        ShadowSettings.setCanDrawOverlays(true);
        timer.startSession();
        // Home is pressed: the main screen goes to the background.
        Instrumentation android = new Instrumentation();
        // Pause and then stop, in lifecycle order, as when the user presses Home.
        android.callActivityOnPause(timer.activity);
        android.callActivityOnStop(timer.activity);
        passes(3);
        WindowManager windows = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        TextView floating = AppState.timerService.floatingWindow.timerView;
        // The window manager's shadow lists the views added to it, so containment shows the
        // floating view was attached.
        assertTrue(((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews().contains(floating));
        // Each tick draws the window before it counts its second: it shows the time of a second ago.
        assertEquals(seconds(timer.time()) + 1, seconds(floating.getText().toString()));
    }

    /**
     * Reads "MM:SS" as seconds, for example "04:05" becomes 4 × 60 + 5 = 245; it relies on
     * two-digit minutes with the colon at index 2.
     */
    private static int seconds(String time) {
        return Integer.parseInt(time.substring(0, 2)) * 60 + Integer.parseInt(time.substring(3));
    }

    /** The ongoing notification of the timer service, as the notification shade draws it. */
    private static View notificationView() {
        Notification notification = shadowOf(AppState.timerService).getLastForegroundNotification();
        // Applying with a null parent inflates the notification's layout as a standalone view.
        return notification.contentView.apply(RuntimeEnvironment.getApplication(), null);
    }
}

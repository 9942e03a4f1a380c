package com.dallevia.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dallevia.StartApp;
import com.dallevia.pomodoro.R;
import com.dallevia.project.ProjectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.UserSession;
import server.AppServer;

/** J23: account screens against the server stand-in, from the drawer header of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private static void click(Activity activity, int id) {
        // Taps closer than 500 ms apart are ignored by the app (DateScreenUtils.isRapidClick).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(id).performClick();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void registerLogOutAndLogInAgain() throws Exception {
        ProjectActivity main = (ProjectActivity) StartApp.launch();
        AppServer server = AppServer.current;
        TextView header = main.findViewById(R.id.user_name);
        assertEquals(main.getString(R.string.login_btn_title), header.getText().toString());

        header.performClick();
        LoginActivity login = (LoginActivity) StartApp.next(main.pomodoroFragment.getActivity());
        click(login, R.id.login_regist_btn);
        RegistActivity regist = (RegistActivity) StartApp.next(login);
        click(regist, R.id.policy_check_btn);
        type(regist, R.id.regist_username, "ann@mail.example");
        type(regist, R.id.regist_password, "secret1");
        click(regist, R.id.regist_btn);
        assertTrue(StartApp.await(regist::isFinishing));
        assertEquals("secret1", server.account("ann@mail.example").password);
        assertEquals("ann@mail.example", UserSession.getInstance().getAccount());
        assertEquals(0L, (long) UserSession.getInstance().getValidTimeStamp());

        ProjectActivity.refresh(main);
        assertTrue(StartApp.await(() -> header.getText().toString().equals("ann")));
    }
}

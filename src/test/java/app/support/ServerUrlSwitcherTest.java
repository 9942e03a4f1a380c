package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.dallevia.StartApp;
import com.dallevia.login.LoginActivity;
import com.dallevia.pomodoro.R;
import com.dallevia.project.ProjectActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.UserSession;
import server.AppServer;

/**
 * J25: the start probes both sites (v65/access) and keeps the one that answers; a request that
 * fails on the network moves to the next site.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerUrlSwitcherTest {
    @Test
    public void probesKeepsTheFastestAndSwitchesOnFailure() throws Exception {
        AppServer server = AppServer.start();
        server.stopSite(0);
        try {
            ProjectActivity main = (ProjectActivity) StartApp.launch();
            assertTrue(StartApp.await(() -> ServerUrlSwitcher.currentServerUrl.equals(server.url(1))));
            JSONArray delays = new JSONArray(UserSession.getInstance().preferences.getString("ServersDelay", ""));
            assertEquals(Integer.MAX_VALUE, delays.getJSONObject(0).getLong(server.url(0)));
            assertTrue(delays.getJSONObject(1).getLong(server.url(1)) < Integer.MAX_VALUE);

            // the main site is back, the mirror goes down: a login fails once and moves over
            server.startSite(0);
            server.stopSite(1);
            UserSession.getInstance().setPolicyChecked(true);
            main.findViewById(R.id.user_name).performClick();
            LoginActivity login = (LoginActivity) StartApp.next(main);
            ((EditText) login.findViewById(R.id.login_username)).setText("cy@mail.example");
            ((EditText) login.findViewById(R.id.login_password)).setText("secret1");
            Thread.sleep(510);
            login.loginButton.performClick();
            assertTrue(StartApp.await(() -> ServerUrlSwitcher.currentServerUrl.equals(server.url(0))));
            assertTrue(StartApp.await(login.loginButton::isEnabled));
            Thread.sleep(510);
            login.loginButton.performClick();
            // this time the server answers: there is no such account
            assertTrue(StartApp.await(() -> server.account("cy@mail.example") == null && ShadowDialog.getLatestDialog() != null
                    && ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString()
                            .equals(login.getString(R.string.err_pwd_or_account))));
        } finally {
            server.startSite(0);
            server.startSite(1);
        }
    }
}

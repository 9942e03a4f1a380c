package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.dallevia.StartApp;
import com.dallevia.login.LoginActivity;
import com.dallevia.login.LoginActivityTest;
import com.dallevia.pomodoro.R;
import com.dallevia.project.ProjectActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
            LoginActivity login = LoginActivityTest.logIn(main, "cy@mail.example", "secret1");
            assertEquals(login.getString(R.string.err_network_connection), LoginActivityTest.shownMessage());
            assertEquals(server.url(0), ServerUrlSwitcher.currentServerUrl);
            // this time the server answers: there is no such account
            Thread.sleep(510);
            login.loginButton.performClick();
            assertEquals(login.getString(R.string.err_pwd_or_account), LoginActivityTest.shownMessage());
        } finally {
            server.startSite(0);
            server.startSite(1);
        }
    }
}

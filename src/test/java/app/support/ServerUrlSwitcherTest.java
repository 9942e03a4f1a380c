package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevia.StartApp;
import com.dallevia.login.LoginActivity;
import com.dallevia.login.LoginActivityTest;
import com.dallevia.pomodoro.R;
import com.dallevia.project.ProjectActivity;
import com.dallevia.settings.SettingsActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.UserSession;
import server.AppServer;

/**
 * J25: the start probes both sites (v65/access) and keeps the one that answers; the server list
 * lets the user pick one; a request that fails on the network moves to the next site.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerUrlSwitcherTest {
    @Test
    public void probesKeepsTheFastestAndSwitchesOnFailure() throws Exception {
        AppServer server = AppServer.start();
        // Site 0 is down from the start, so the probe must settle on site 1.
        server.stopSite(0);
        try {
            ProjectActivity main = (ProjectActivity) StartApp.launch();
            assertTrue(StartApp.await(() -> ServerUrlSwitcher.currentServerUrl.equals(server.url(1))));
            JSONArray delays = new JSONArray(UserSession.getInstance().preferences.getString("ServersDelay", ""));
            // An unreachable site is stored with delay Integer.MAX_VALUE, which the list shows as
            // "Inaccessible".
            assertEquals(Integer.MAX_VALUE, delays.getJSONObject(0).getLong(server.url(0)));
            assertTrue(delays.getJSONObject(1).getLong(server.url(1)) < Integer.MAX_VALUE);

            // the server list (long press on the settings' sync row) shows them; the user picks the
            // first, which is down: a login fails once and moves on to the next
            main.findViewById(R.id.settings_btn).performClick();
            SettingsActivity settings = (SettingsActivity) StartApp.next(main);
            RecyclerView rows = settings.findViewById(R.id.recycler_view);
            // Row 2 of the settings list is the sync row; its long press opens the server list.
            rows.findViewHolderForAdapterPosition(2).itemView.performLongClick();
            StartApp.await(() -> ShadowDialog.getLatestDialog() != null);
            ListView servers = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            // The rows fill in asynchronously, so the test waits for both.
            assertTrue(StartApp.await(() -> servers.getChildCount() == 2));
            assertEquals("Inaccessible", ((TextView) servers.getChildAt(0).findViewById(R.id.server_delay)).getText().toString());
            assertTrue(((RadioButton) servers.getChildAt(1).findViewById(R.id.server_item_radio)).isChecked());
            servers.getChildAt(0).performClick();
            // Picking a row switches at once, even to a site that is down.
            assertEquals(server.url(0), ServerUrlSwitcher.currentServerUrl);
            ShadowDialog.getLatestDialog().dismiss();

            // The policy is accepted up front so that the login goes on to send its request.
            UserSession.getInstance().setPolicyChecked(true);
            LoginActivity login = LoginActivityTest.logIn(main, "cy@mail.example", "secret1");
            // The failed request shows a network error and moves to the next site.
            assertEquals(login.getString(R.string.err_network_connection), LoginActivityTest.shownMessage());
            assertEquals(server.url(1), ServerUrlSwitcher.currentServerUrl);
            // this time the server answers: there is no such account
            Thread.sleep(510);
            // The second login goes to site 1, which answers.
            login.loginButton.performClick();
            assertEquals(login.getString(R.string.err_pwd_or_account), LoginActivityTest.shownMessage());
        } finally {
            // In finally, so site 0 is started again even when an assertion fails.
            server.startSite(0);
        }
    }
}

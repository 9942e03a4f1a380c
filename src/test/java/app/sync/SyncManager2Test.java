package app.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dallevia.StartApp;
import com.dallevia.login.LoginActivityTest;
import com.dallevia.pomodoro.R;
import com.dallevia.project.ProjectActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;

import app.UserSession;
import app.support.TaskStatistics;
import server.AppServer;

/**
 * J24: after login a full sync pushes the local rows and pulls the account's; another client's
 * changes reach the app through the push channel (SYNC, UPDATE_USER_INFO, LOGOUT).
 */
@RunWith(RobolectricTestRunner.class)
public class SyncManager2Test {
    /** A second client of the same account, talking to the server stand-in directly. */
    private static String post(AppServer.Account account, String path, String... fields) throws Exception {
        // The form starts with the second client's identity and account; after it, only the values
        // of the given fields are URL-encoded, while their names and the email and uid go in as
        // they are.
        StringBuilder form = new StringBuilder("clientId=Android-second&client=android&acct=" + account.email + "&uid=" + account.uid);
        // Fields come in name, value pairs: an odd count makes fields[i + 1] throw.
        for (int i = 0; i < fields.length; i += 2) {
            form.append('&').append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(AppServer.current.url(0) + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        // For an error status, getInputStream throws, so a request the server refuses fails the
        // test right here.
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void syncWithTheServerAndAnotherClient() throws Exception {
        ProjectActivity main = (ProjectActivity) StartApp.launch();
        AppServer.Account account = AppServer.current.register("bob@mail.example", "secret1");
        account.data.put("totalPoints", 12);
        account.data.put("dailyGoals", "[{\"type\":1,\"value\":4,\"sync\":true}]");

        // log in from the drawer header, accepting the privacy policy
        LoginActivityTest.logIn(main, "bob@mail.example", "secret1");
        // a user's pause: the app ignores a tap within 500 ms (real time) of the last one
        Thread.sleep(510);
        // Lets the delayed work posted by the login run, so the dialog is showing when its button
        // is taken.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();

        // the full sync pushes the local tasks; points and config are read, the synced goals sent back
        assertTrue(StartApp.await(() -> account.data.containsKey("tasks")));
        // Every local pending task must have reached the account, not just the first row pushed.
        assertTrue(StartApp.await(() -> ((Map<?, ?>) account.data.get("tasks")).size() == TaskStatistics.listPendingTasks().size()));
        // Exactly one subscriber on the account's topic is the app's push connection; the second
        // client's posts below reach the app only through it.
        assertTrue(StartApp.await(() -> AppServer.current.push.subscribers("/topic/" + account.uid) == 1));
        assertTrue(StartApp.await(() -> UserSession.getInstance().getTotalPoints() == 12
                && UserSession.getInstance().getDailyGoals().contains("\"value\":4")
                && account.data.containsKey("configTimestamp")));

        // another client adds a task: SYNC makes this one pull it
        JSONObject task = new JSONObject(((Map<?, ?>) account.data.get("tasks")).values().iterator().next().toString());
        // The copy keeps the shape of a task the app itself pushed; a new id and name make it
        // arrive as a different task.
        task.remove("serverStamp");
        task.put("id", "task-from-second").put("name", "Buy milk");
        post(account, "v65/sync", "timestamp", "0", "tasks", new JSONArray().put(task).toString());
        assertTrue(StartApp.await(() -> TaskStatistics.getTaskByUuid("task-from-second") != null));
        assertEquals("Buy milk", TaskStatistics.getTaskByUuid("task-from-second").name);

        // it changes the avatar (UPDATE_USER_INFO), then deletes the account (LOGOUT)
        post(account, "v63/user", "portrait", "data:image/jpeg;base64,AAAA");
        assertTrue(StartApp.await(() -> UserSession.getInstance().getAvatar().equals("data:image/jpeg;base64,AAAA")));
        // Deleting the account with its password is announced as LOGOUT, which must sign this
        // client out.
        post(account, "v63/user", "cancellation", "", "password", "secret1");
        assertTrue(StartApp.await(() -> !UserSession.getInstance().isLoggedIn()));
    }
}

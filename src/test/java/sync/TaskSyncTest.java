/*
 * Checks both sides of the watch link in one test. First, with no connected node, a "/get_task"
 * request is not delivered and nothing is sent back. Then, once a node is connected and the app
 * relaunched, the app replies on "/send_task" with a JSON array of tasks.
 */
package sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dallevia.StartApp;
import com.xiaomi.xms.wearable.Wearable;
import com.xiaomi.xms.wearable.WearableApiClient;
import com.xiaomi.xms.wearable.node.Node;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J30: a connected watch that asks for a list gets the tasks' JSON on "/send_task"; without one nothing is sent. */
@RunWith(RobolectricTestRunner.class)
public class TaskSyncTest {
    private static final byte[] ASK_FOR_TASKS = "{\"path\":\"/get_task\",\"message\":\"id-task-tasks\"}".getBytes();

    @Test
    public void aConnectedWatchGetsTheTasksAndNoWatchGetsNothing() throws Exception {
        WearableApiClient.instance = null;
        Wearable.getNodeApi(RuntimeEnvironment.getApplication());
        WearableApiClient watchService = WearableApiClient.instance;

        StartApp.launch();
        assertFalse(watchService.deliverMessage("watch-1", ASK_FOR_TASKS));
        // The half-second wait gives any late reply time to appear before the sent list is checked
        // for emptiness.
        Thread.sleep(500);
        assertTrue(watchService.sentMessages.isEmpty());

        watchService.nodes.add(new Node("watch-1", "Watch"));
        // Launching again after the node is added lets the app see a connected watch.
        StartApp.launch();
        assertTrue(watchService.deliverMessage("watch-1", ASK_FOR_TASKS));
        // Polls for up to 100 × 50 ms = 5 s until a reply is sent.
        for (int i = 0; i < 100 && watchService.sentMessages.isEmpty(); i++) {
            Thread.sleep(50);
        }
        JSONObject sent = new JSONObject(watchService.sentMessages.get(0));
        assertEquals("/send_task", sent.getString("path"));
        JSONArray tasks = new JSONArray(sent.getString("data"));
        assertEquals(5, tasks.length());
        assertFalse(tasks.getJSONObject(0).getString("name").isEmpty());
    }
}

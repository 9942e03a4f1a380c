package sync;

import android.content.Context;

import com.xiaomi.xms.wearable.Wearable;
import com.xiaomi.xms.wearable.node.Node;
import com.xiaomi.xms.wearable.tasks.OnSuccessListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Sends one message to every connected watch: first is the message path ("/send_task",
 * "/send_settings"), second its JSON payload; the watch gets {"path": first, "data": second}.
 */
public class SyncThread extends Thread {
    public String first;
    public String second;
    public Context context;

    @Override
    public void run() {
        final byte[] message;
        try {
            // Built once before the node lookup, so every watch gets the same bytes; UTF-8 keeps
            // non-ASCII text intact.
            message = new JSONObject().put("path", first).put("data", second).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            e.printStackTrace();
            // Nothing is sent if the payload cannot be built.
            return;
        }
        // The lookup is asynchronous, so run returns before the messages go out; with no connected
        // watch the loop sends nothing.
        Wearable.getNodeApi(context).getConnectedNodes().addOnSuccessListener(new OnSuccessListener<List<Node>>() {
            @Override
            public void onSuccess(List<Node> nodes) {
                for (Node node : nodes) {
                    Wearable.getMessageApi(context).sendMessage(node.id, message);
                }
            }
        });
    }
}

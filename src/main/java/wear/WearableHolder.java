package wear;

import com.xiaomi.xms.wearable.message.MessageApi;

/**
 * The connected watch (Xiaomi wearable): the node id of the first connected watch and the message
 * API used to talk to it (app.dispatch4.ToastHelper onSuccess fills both).
 */
public final class WearableHolder {
    public static final WearableHolder instance = new WearableHolder();

    /**
     * Both fields stay null until a watch is found; check them before sending.
     */
    public String nodeId;
    public MessageApi messageApi;
}

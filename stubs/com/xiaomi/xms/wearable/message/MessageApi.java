// Stand-in for the Xiaomi XMS wearable SDK's MessageApi (not served): forwards to the shared client.
package com.xiaomi.xms.wearable.message;

import android.content.Context;

import com.xiaomi.xms.wearable.WearableApi;
import com.xiaomi.xms.wearable.tasks.Task;

public class MessageApi extends WearableApi {
    public MessageApi(Context context) {
        super(context);
    }

    public Task<Void> addListener(String nodeId, OnMessageReceivedListener listener) {
        return apiClient.addMessageListener(nodeId, listener);
    }

    public Task<Void> removeListener(String nodeId) {
        return apiClient.removeMessageListener(nodeId);
    }

    public Task<Integer> sendMessage(String nodeId, byte[] message) {
        return apiClient.sendMessage(nodeId, message);
    }
}

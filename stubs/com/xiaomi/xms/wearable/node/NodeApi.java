// Stand-in for the Xiaomi XMS wearable SDK's NodeApi (not served): forwards to the shared client.
package com.xiaomi.xms.wearable.node;

import android.content.Context;

import com.xiaomi.xms.wearable.WearableApi;
import com.xiaomi.xms.wearable.tasks.Task;

import java.util.List;

public class NodeApi extends WearableApi {
    public NodeApi(Context context) {
        super(context);
    }

    public Task<List<Node>> getConnectedNodes() {
        return apiClient.getConnectedNodes();
    }
}

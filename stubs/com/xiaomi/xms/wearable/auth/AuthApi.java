// Stand-in for the Xiaomi XMS wearable SDK's AuthApi (not served): forwards to the shared client.
package com.xiaomi.xms.wearable.auth;

import android.content.Context;

import com.xiaomi.xms.wearable.WearableApi;
import com.xiaomi.xms.wearable.tasks.Task;

public class AuthApi extends WearableApi {
    public AuthApi(Context context) {
        super(context);
    }

    public Task<Boolean> checkPermission(String nodeId, Permission permission) {
        return apiClient.checkPermission(nodeId, permission);
    }

    public Task<Permission[]> requestPermissions(String nodeId, Permission... permissions) {
        return apiClient.requestPermissions(nodeId, permissions);
    }
}

// Stand-in for the Xiaomi XMS wearable SDK's Wearable entry point (not served): hands out the API facades.
package com.xiaomi.xms.wearable;

import android.content.Context;

import com.xiaomi.xms.wearable.auth.AuthApi;
import com.xiaomi.xms.wearable.message.MessageApi;
import com.xiaomi.xms.wearable.node.NodeApi;

public class Wearable {
    public static AuthApi getAuthApi(Context context) {
        return new AuthApi(context);
    }

    public static MessageApi getMessageApi(Context context) {
        return new MessageApi(context);
    }

    public static NodeApi getNodeApi(Context context) {
        return new NodeApi(context);
    }
}

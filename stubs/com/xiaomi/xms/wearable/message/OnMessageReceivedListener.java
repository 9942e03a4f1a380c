// Stand-in for the Xiaomi XMS wearable SDK's OnMessageReceivedListener (not served).
package com.xiaomi.xms.wearable.message;

public interface OnMessageReceivedListener {
    void onMessageReceived(String nodeId, byte[] message);
}

// Stand-in for the Xiaomi XMS wearable SDK's WearableApiClient (not served): the connection to the watch
// service. No watch service runs here: it knows the nodes a test adds (none by default), keeps the
// listeners registered per node, records sent messages and hands messages a test delivers to the listeners.
package com.xiaomi.xms.wearable;

import android.content.Context;

import com.xiaomi.xms.wearable.appstatus.WatchAppStatusListener;
import com.xiaomi.xms.wearable.auth.Permission;
import com.xiaomi.xms.wearable.message.OnMessageReceivedListener;
import com.xiaomi.xms.wearable.node.Node;
import com.xiaomi.xms.wearable.tasks.Task;
import com.xiaomi.xms.wearable.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WearableApiClient {
    public static WearableApiClient instance;

    public final Context context;
    public final List<Node> nodes = new ArrayList<>();
    public final Map<String, OnMessageReceivedListener> messageListeners = new HashMap<>();
    public final Map<String, WatchAppStatusListener> appStatusListeners = new HashMap<>();
    public final List<String> sentMessages = new ArrayList<>();

    public WearableApiClient(Context context) {
        this.context = context;
    }

    private Node findNode(String nodeId) {
        synchronized (nodes) {
            for (Node node : nodes) {
                if (node.id.equals(nodeId)) return node;
            }
        }
        return null;
    }

    private static <T> Task<T> done(T value) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        source.setResult(value);
        return source.getTask();
    }

    private static <T> Task<T> failed(String message) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        source.setException(new IllegalStateException(message));
        return source.getTask();
    }

    public Task<List<Node>> getConnectedNodes() {
        synchronized (nodes) {
            return done(new ArrayList<>(nodes));
        }
    }

    /**
     * For any connected node this stub reports every permission as granted, and requestPermissions
     * below hands back all the ones asked for, without asking the user as the real SDK does.
     */
    public Task<Boolean> checkPermission(String nodeId, Permission permission) {
        if (findNode(nodeId) == null) return failed("node not connected: " + nodeId);
        return done(Boolean.TRUE);
    }

    public Task<Permission[]> requestPermissions(String nodeId, Permission... permissions) {
        if (findNode(nodeId) == null) return failed("node not connected: " + nodeId);
        return done(permissions);
    }

    public Task<Void> addMessageListener(String nodeId, OnMessageReceivedListener listener) {
        if (findNode(nodeId) == null) return failed("node not connected: " + nodeId);
        synchronized (messageListeners) {
            messageListeners.put(nodeId, listener);
        }
        return done(null);
    }

    public Task<Void> removeMessageListener(String nodeId) {
        synchronized (messageListeners) {
            messageListeners.remove(nodeId);
        }
        return done(null);
    }

    /**
     * Nothing reaches a watch: the stub only stores the bytes, decoded to a string, in
     * sentMessages and reports success.
     */
    public Task<Integer> sendMessage(String nodeId, byte[] message) {
        if (findNode(nodeId) == null) return failed("node not connected: " + nodeId);
        synchronized (sentMessages) {
            sentMessages.add(new String(message));
        }
        return done(0);
    }

    /** Delivers a message from the watch to the listener registered for its node. */
    public boolean deliverMessage(String nodeId, byte[] message) {
        OnMessageReceivedListener listener;
        synchronized (messageListeners) {
            listener = messageListeners.get(nodeId);
        }
        if (listener == null) return false;
        listener.onMessageReceived(nodeId, message);
        return true;
    }

    public Task<Void> addWatchAppStatusListener(String nodeId, WatchAppStatusListener listener) {
        synchronized (appStatusListeners) {
            appStatusListeners.put(nodeId, listener);
        }
        return done(null);
    }

    public Task<Integer> getWatchAppStatus(String nodeId) {
        if (findNode(nodeId) == null) return failed("node not connected: " + nodeId);
        return done(0);
    }

    public Task<Void> removeWatchAppStatusListener(String nodeId) {
        synchronized (appStatusListeners) {
            appStatusListeners.remove(nodeId);
        }
        return done(null);
    }
}

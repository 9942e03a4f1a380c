/*
 * Runs a line-based frame protocol over a socket. sendFrame writes a UTF-8 frame followed by a NUL
 * byte. readFrames pulls lines from reader: it starts a heartbeat timer on a CONNECTED line,
 * copies selected header values into the task's message table, and parses NUL-terminated bodies as
 * JSON to trigger sync, user-info or logout handling. disconnect sends a DISCONNECT frame, closes
 * the stream and socket, and stops the heartbeat. lastActivity is stamped as lines arrive and is
 * read by isTimedOut, while connected both gates the read loop and is cleared by disconnect.
 */
package app.net.mq;

import app.ReaderSession;
import app.sync.StopSyncTask;
import app.sync.SyncManager2;
import app.group.ui.ScheduledTask;
import app.support.PomodoroHelper;
import app.ui3.ReadTask;
import app.ui3.ViewHelper;

import util.StringUtils;

import android.os.Handler;

import com.dallevia.common.BaseApplication;

import app.event.EventClickListener;

import frames.ParamSigner;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

public final class NetRequest {
    /**
     * Must be assigned before readFrames, which reads every line through it.
     */
    public BufferedReader reader;

    public String sessionId;
    public String lastMessage;
    public Socket socket;
    /**
     * Assigned by sendFrame from the socket, so disconnect only has a stream to close once a frame
     * has been sent.
     */
    public OutputStream outputStream;

    public HashMap headers;

    public int port;
    public Timer heartbeatTimer;
    public int missedHeartbeats;
    public boolean connected;

    /**
     * Null means no activity has been recorded; isTimedOut treats that as a fresh start rather
     * than a timeout.
     */
    public Date lastActivity;
    public int timeoutMillis;

    /**
     * The DISCONNECT frame is sent only while the socket is open. The stream and socket are closed
     * in finally, so they are released even if sending fails. The heartbeat timer is cancelled and
     * connected cleared in every case.
     */
    public final void disconnect() {
        if (isSocketOpen()) {
            ParamSigner snd = new ParamSigner("DISCONNECT", null);
            System.out.println(snd.build(false));
            try {
                sendFrame(this.socket, snd.build(false));
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (this.outputStream != null) {
                        this.outputStream.close();
                    }
                    if (this.socket != null) {
                        this.socket.close();
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            this.missedHeartbeats = 0;
            this.lastActivity = null;
        }
        if (this.heartbeatTimer != null) {
            this.heartbeatTimer.cancel();
            this.heartbeatTimer = null;
        }
        this.connected = false;
    }


    public final boolean isSocketOpen() {
        Socket socket = this.socket;
        if (socket == null) {
            return false;
        }
        socket.isClosed();
        return !this.socket.isClosed();
    }

    /**
     * The first call only stamps lastActivity and returns false. For example, with timeoutMillis
     * 30000 and the last activity 40000 ms before StringUtils.currentTime(), the difference 40000
     * exceeds 30000, so the result is true.
     */
    public final boolean isTimedOut() {
        if (lastActivity == null) {
            lastActivity = new Date();
            return false;
        }

        long now = StringUtils.currentTime();
        long then = lastActivity.getTime();
        long diff = now - then;
        return diff > timeoutMillis;
    }

    public final void readFrames(ReadTask task) throws IOException {
        String line;
        // task.helper must be a ViewHelper whose primary field is a Hashtable, and task.session
        // must be a ReaderSession.
        ViewHelper message = (ViewHelper) task.helper;

        // The timeout is checked once, before any line is read. On timeout, the sync is cancelled
        // through the static SyncManager2 instance when one exists.
        if (isTimedOut()) {
            if (SyncManager2.instance != null) {
                SyncManager2.instance.cancelSync();
            }
        }
        // The loop runs only while connected is already true on entry and stops at end of stream
        // or on a line that is a lone NUL.
        while (this.connected) {

            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            line = this.reader.readLine();

            // readLine returns null at end of stream, which ends reading.
            if (line == null) {
                break;
            } else {
                if (line.contains("CONNECTED")) {
                    this.connected = true;
                    this.missedHeartbeats = 0;
                    this.lastActivity = new Date();

                    // Any earlier timer is cancelled first, so a repeated CONNECTED line never
                    // leaves two heartbeats running.
                    if (this.heartbeatTimer != null) {
                        this.heartbeatTimer.cancel();
                        this.heartbeatTimer = null;
                    }

                    // Created as a daemon timer, so it does not keep the process alive.
                    this.heartbeatTimer = new Timer("mq-heartbeat", true);

                    try {
                        // The first run happens immediately, then it repeats every 2000 ms. If
                        // scheduling throws, the timer is discarded.
                        this.heartbeatTimer.schedule(new ScheduledTask(7, this),
                                0,
                                2000);
                    } catch (Throwable e) {
                        if (this.heartbeatTimer != null) {
                            this.heartbeatTimer.cancel();
                            this.heartbeatTimer = null;
                        }
                    }
                }

                if ("\0".equals(line)) {
                    this.lastActivity = new Date();
                    break;
                } else if (line.length() == 0) {
                    this.lastActivity = new Date();
                    String s = this.reader.readLine();
                    String body = new String();
                    boolean firstLine = true;

                    // Frame body: collect lines up to the NUL terminator
                    do {
                        this.lastActivity = new Date();
                        if (s != null) {
                            // Lines without a trailing NUL are joined with newlines. The
                            // terminating line loses its last character, so "{\"type\":\"SYNC\""
                            // followed by "}\0" gives a two-line body ending in "}".
                            if (!s.endsWith("\0")) {
                                body += ((firstLine) ? "" : "\n") + s.substring(0, s.length());
                                s = this.reader.readLine();
                                firstLine = false;
                                continue;
                            }
                            body += ((firstLine) ? s.substring(0, s.length() - 1) : "\n" + s.substring(0, s.length() - 1));
                            message.secondary = new String(body);
                            // The body is only acted on when the session has a listener, whose
                            // target must be a SyncManager2.
                            EventClickListener listener = ((ReaderSession) task.session).listener;
                            if (listener != null) {
                                SyncManager2 sync = (SyncManager2) listener.target;
                                String messageString = new String((String) message.secondary);
                                try {
                                    JSONObject obj = new JSONObject(new String((String) message.secondary));
                                    // getString throws JSONException when "type" is absent, so
                                    // such bodies fall through to the substring checks below.
                                    String type = obj.getString("type");
                                    String typeSync = obj.getString("type");
                                    if (typeSync.equals("SYNC")) {
                                        // StopSyncTask is posted to the main looper: with 0 on the
                                        // JSON path and 1 on the fallback path.
                                        Handler mainHandler = new Handler(BaseApplication.context.getMainLooper());
                                        mainHandler.post(new StopSyncTask(listener, 0));
                                    }
                                    String typeUpdate = obj.getString("type");
                                    if (typeUpdate.equals("UPDATE_USER_INFO")) {
                                        sync.updateUserInfo();
                                    }

                                    String typeLogout = obj.getString("type");
                                    if (typeLogout.equals("LOGOUT")) {
                                        // Logout goes through the static SyncManager2 instance,
                                        // not the listener's target.
                                        SyncManager2.instance.resetAccountData();
                                    }
                                } catch (JSONException e) {
                                    // Fallback for bodies that are not valid JSON: the raw body is
                                    // searched for each keyword.
                                    if (new String((String) message.secondary).contains("SYNC")) {
                                        Handler mainHandler = new Handler(BaseApplication.context.getMainLooper());
                                        mainHandler.post(new StopSyncTask(listener, 1));
                                    }
                                    if (new String((String) message.secondary).contains("UPDATE_USER_INFO")) {
                                        sync.updateUserInfo();
                                    }
                                    if (new String((String) message.secondary).contains("LOGOUT")) {
                                        PomodoroHelper.getInstance().reportException("MQ Throwable Logout");
                                    }
                                    String msg = e.getLocalizedMessage();
                                    e.printStackTrace();
                                }
                            }
                            // The body loop always ends after the terminated line, or at end of
                            // stream when s is null.
                            break;
                        } else {
                            break;
                        }
                    } while (true);
                }

                // Each substring skips the key and the colon that follows it. For example,
                // "destination:/queue/a" with substring(12) stores "/queue/a". The empty separator
                // line matches none of these keys.
                if (line.startsWith("message-id")) {
                    String value = line.substring(11);
                    ((Hashtable) message.primary).put("message-id", value);
                } else if (line.startsWith("destination")) {
                    String value = line.substring(12);
                    ((Hashtable) message.primary).put("destination", value);
                } else if (line.startsWith("timestamp")) {
                    String value = line.substring(10);
                    ((Hashtable) message.primary).put("timestamp", value);
                } else if (line.startsWith("expires")) {
                    String value = line.substring(8);
                    ((Hashtable) message.primary).put("expires", value);
                } else if (line.startsWith("priority")) {
                    String value = line.substring(9);
                    ((Hashtable) message.primary).put("priority", value);
                }
            }
        }
    }

    public final void sendFrame(Socket socket, String data) throws IOException {
        byte[] byteArray = data.getBytes("UTF-8");
        this.outputStream = socket.getOutputStream();

        this.outputStream.write(byteArray);
        // The single NUL byte after the payload marks the end of the frame.
        this.outputStream.write("\0".getBytes("UTF-8"));
        this.outputStream.flush();
    }

    /**
     * headers must already hold a map; putting the same key again replaces the earlier value.
     */
    public final void setHeader(String key, String value) {
        this.headers.put(key, value);
    }
}

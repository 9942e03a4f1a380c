/*
 * Runs one of three sync steps chosen by kind. Kind 0 clears pendingTask under the owner's monitor
 * and then either sets pullPending, when the last sync was recent, or starts a full sync. Kind 1
 * builds a snapshot of local data, posts it with the account details to the server's v65/sync
 * endpoint and gives the response to SyncResponseHandler. Any other kind calls
 * scheduleDelayedSync.
 */
package app.sync;

import app.support.TaskStatistics;
import app.support.ReminderAnalytics;
import app.support.ServerUrlSwitcher;
import app.support.DateScreenUtils;
import app.support.HttpClientHolder;
import app.UserSession;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.Date;
import java.util.Map;

import util.StringUtils;
import java.util.concurrent.TimeUnit;
import app.support2.HttpRequest;
import app.dispatch2.SyncResponseHandler;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public final class SyncRunnable implements Runnable {
    public final int kind;
    public final SyncManager2 owner;

    public SyncRunnable(SyncManager2 owner, int id) {
        super();
        this.kind = id;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
        case 0: {
            // The check and the reset happen under the owner's monitor; startFullSync is called
            // only after the lock is released.
            synchronized (owner) {
                owner.pendingTask = null;
                long lastSync = owner.lastSyncTime;
                // 300000 ms is five minutes, and a lastSync of 0 never defers. Example: a sync
                // 120000 ms ago sets pullPending and returns without syncing.
                if (lastSync != 0L && new Date().getTime() - lastSync <= 300000L) {
                    owner.pullPending = true;
                    return;
                }
            }
            owner.startFullSync();
            return;
        }
        case 1: {
            SyncManager2 owner = this.owner;
            long lastSyncTime = UserSession.getInstance().getSyncTimestamp();
            long l;
            // Fall back to a full sync when the last sync is older than 366 days.
            if (StringUtils.currentTime() > 31622400000L + lastSyncTime) {
                l = 0L;
            } else {
                l = lastSyncTime;
            }
            // The same snapshot object supplies the five hashed groups for the body and is passed
            // to SyncResponseHandler.
            HttpRequest whiteData = new HttpRequest(TaskStatistics.getInstance());
            String string = owner.clientId;
            String acct = DateScreenUtils.urlEncode(UserSession.getInstance().getAccount());
            String uid = DateScreenUtils.urlEncode(UserSession.getInstance().getUserId());
            StringBuilder localStringBuilder = new StringBuilder();
            localStringBuilder.append("&projects=");
            localStringBuilder.append(HttpRequest.toHashedJson((Map) whiteData.first));
            localStringBuilder.append("&tasks=");
            localStringBuilder.append(HttpRequest.toHashedJson((Map) whiteData.second));
            localStringBuilder.append("&subtasks=");
            localStringBuilder.append(HttpRequest.toHashedJson((Map) whiteData.third));
            localStringBuilder.append("&pomodoros=");
            localStringBuilder.append(HttpRequest.toHashedJson((Map) whiteData.fourth));
            localStringBuilder.append("&schedules=");
            localStringBuilder.append(HttpRequest.toHashedJson((Map) whiteData.fifth));
            // The body is form data: timestamp, clientId, client=android, the URL-encoded acct and
            // uid, then the five hashed groups. clientId and the hashed JSON are inserted as
            // returned.
            string = "timestamp=" + l + "&clientId=" + string + "&client=android&acct=" + acct + "&uid=" + uid + localStringBuilder.toString();
            OkHttpClient.Builder builder = HttpClientHolder.newBuilder();

            // Connect and read timeouts are both 300 seconds, and cookies for this client come
            // from the ReminderAnalytics.resultLogger jar.
            builder.connectTimeout(300L, TimeUnit.SECONDS);
            builder.readTimeout(300L, TimeUnit.SECONDS);
            builder.cookieJar(ReminderAnalytics.resultLogger);
            OkHttpClient client = builder.build();

            new CookieManager().setCookiePolicy(CookiePolicy.ACCEPT_ALL);
            MediaType mediaType = null;
            try {
                // If parsing throws, mediaType stays null, which OkHttp's RequestBody.create
                // accepts.
                mediaType = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
            } catch (IllegalArgumentException localIllegalArgumentException) {
            }
            SyncManager2 syncManager2 = SyncManager2.instance;
            RequestBody requestBody = RequestBody.create(mediaType, string);
            Request.Builder request = new Request.Builder();
            // currentServerUrl is concatenated directly, so it must end with a slash for the path
            // to come out as v65/sync.
            request.url(ServerUrlSwitcher.currentServerUrl + "v65/sync");
            request.method("POST", requestBody);
            // enqueue returns at once and the call runs on OkHttp's dispatcher. The handler gets
            // this runnable, the snapshot, the stored sync time and the timestamp that was
            // actually sent.
            client.newCall(request.build()).enqueue(new SyncResponseHandler(this, whiteData, lastSyncTime, l));
            return;
        }
        default:
            // Any kind other than 0 and 1 only schedules a delayed sync.
            this.owner.scheduleDelayedSync();
            return;
        }

    }
}

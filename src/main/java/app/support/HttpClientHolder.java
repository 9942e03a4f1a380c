/*
 * Builds one OkHttpClient when the class is first loaded, with its own dispatcher, a default
 * connection pool, a certificate pinner, and 60-second connect and read timeouts. Callers use the
 * shared instance directly or derive variants through newBuilder.
 */
package app.support;

import com.dallevia.pomodoro.PomodoroFregment;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.concurrent.TimeUnit;

import okhttp3.CertificatePinner;
import okhttp3.ConnectionPool;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/**
 * 共享 HttpClient 单例。
 */
public abstract class HttpClientHolder {

    public static final OkHttpClient httpClient;

    static {
        Dispatcher dispatcher = new Dispatcher();
        ConnectionPool connectionPool = new ConnectionPool();
        // At most 6 requests run at once per host.
        dispatcher.setMaxRequestsPerHost(6);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.dispatcher(dispatcher);
        builder.connectionPool(connectionPool);

        // SSL client setup in ReminderNotifier runs during class initialization, before the client
        // is built.
        ReminderNotifier.initSslClients();
        PomodoroFregment fragment = AppState.pomodoroFragment;
        ArrayList pinnedHostList = new ArrayList();
        builder.certificatePinner(new CertificatePinner.Builder().build());
        builder.connectTimeout(60L, TimeUnit.SECONDS);
        builder.readTimeout(60L, TimeUnit.SECONDS);

        httpClient = builder.build();
    }

    /**
     * Builders derived this way keep the same dispatcher and connection pool, so the per-host
     * limit of 6 also covers derived clients.
     */
    public static OkHttpClient.Builder newBuilder() {
        return httpClient.newBuilder();
    }

}

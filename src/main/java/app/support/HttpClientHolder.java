package app.support;

import com.dallevia.pomodoro.PomodoroFregment;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * 共享 HttpClient 单例。
 */
public abstract class HttpClientHolder {

    public static final ze.u_2 httpClient;

    static {
        m5.f dispatcher = new m5.f();
        ze.i_2 cookieJar = new ze.i_2();
        synchronized (dispatcher) {
            // Sets the dispatcher's limit field to 6 while holding its lock.
            dispatcher.a = 6;
        }
        dispatcher.k();
        dispatcher.n();

        ze.t_2 builder = new ze.t_2();
        builder.a = dispatcher;
        builder.p = cookieJar;

        ReminderNotifier.initSslClients();
        PomodoroFregment fragment = AppState.pomodoroFragment;
        ArrayList pinnedHostList = new ArrayList();
        // The pinned host list is empty.
        builder.m = new ze.f(new LinkedHashSet(pinnedHostList), null);
        // Both timeouts are 60 seconds.
        builder.u = af.d_2.d(60L);
        builder.v = af.d_2.d(60L);

        httpClient = new ze.u_2(builder);
    }

    public static ze.t_2 newBuilder() {
        return new ze.t_2(httpClient);
    }

}

/*
 * Runs on the reminder executor after a return from background, passing the application and the
 * captured start time to ReminderAnalytics.checkReminderLaunches and discarding any
 * RuntimeException it throws.
 */
package app.support;

import com.dallevia.common.BaseApplication;

public final class BackgroundTimerTask implements Runnable {
    public final ActivityLifecycleHandler handler;
    public final long startActionTime;

    public BackgroundTimerTask(ActivityLifecycleHandler handler, long startActionTime) {
        this.handler = handler;
        this.startActionTime = startActionTime;
    }

    @Override
    public final void run() {
        long startActionTime = this.startActionTime;
        BaseApplication application = (BaseApplication) this.handler.target;
        try {
            ReminderAnalytics.checkReminderLaunches(application, startActionTime);
        }
        catch(RuntimeException unused_ex) {
        }
    }
}

/*
 * Runnable that reschedules reminders through PomodoroHelper with the owner and context given at
 * construction, swallowing any Throwable so a failure does not reach the thread that runs it.
 */
package app.support;

import android.content.Context;

/**
 * 持有 Context 的 Runnable，任何异常静默吞掉。
 */
public final class ContextRunnable implements Runnable {
    public final PomodoroHelper owner;
    public final Context context;

    public ContextRunnable(PomodoroHelper owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final void run() {
        try {
            PomodoroHelper.rescheduleReminders(this.owner, this.context);
        } catch (Throwable th) {
        }
    }
}

package app.focus;

import android.os.CountDownTimer;

/**
 * A CountDownTimer whose finish handler runs at most once per instance and that stops
 * delivering ticks once it has been cancelled or finished.
 */
public abstract class AbstractCountdownTimer extends CountDownTimer {
    /** Indicates if we've either cancelled the Timer or invoked the onFinish method */
    public boolean cancelled = false;

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *   to {@link #start()} until the countdown is done and {@link #onFinish()}
     *   is called.
     * @param countDownInterval The interval along the way to receive
     *   {@link #onTick(long)} callbacks.
     */
    public AbstractCountdownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    /**
     * Marks the instance as cancelled. After this no additional processing will occur.
     */
    public final void cancelTimer() {
        // Flag set before cancel() so a tick or finish already queued is dropped.
        cancelled = true;
        cancel();
    }

    /**
     * Enforces at most once on the onFinish handler
     */
    @Override
    public final void onFinish()
    {
        // Returns if cancelled or already finished; cancel() may not stop a finish already queued.
        if (cancelled) {
            return;
        }

        // Set before the handler runs so the handler runs at most once even if called again.
        cancelled = true;
        onTimerFinished();
    }

    /**
     * Notifies handler of the next timer tick.
     * @param millisUntilFinished number of milliseconds remaining on the timer
     */
    @Override
    public final void onTick(long millisUntilFinished)
    {
        // Ticks that arrive after cancel or finish are ignored.
        if (cancelled) {
            return;
        }
        onTimerTick(millisUntilFinished);
    }

    /**
     * Invoked upon receiving a timer tick.
     * @param millisUntilFinished the number of milliseconds remaining on the timer
     *                            until the timer is considered finished
     */
    public abstract void onTimerTick(long millisUntilFinished);

    /**
     * Execute our handlers. This method is guaranteed to be invoked at most once.
     */
    public abstract void onTimerFinished();
}

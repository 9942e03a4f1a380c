/*
 * Runnable that hands a stored activity and date, plus a float factor, to
 * BaseActivity.handleDateUpdate together with a mode code fixed at construction.
 */
package app.support;

import com.dallevia.common.BaseActivity;

import model.ActivityDateHolder;

import java.util.Date;

public final class ActivityDateTask implements Runnable {
    public final int mode;
    public final ActivityDateHolder holder;
    public final float factor;

    public ActivityDateTask(ActivityDateHolder holder, float f, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.factor = f;
    }

    @Override
    public final void run() {
        // Modes 0 and 1 are passed through as they are, and any other value passes 2. The holder's
        // activity and date are cast, so other types throw ClassCastException when the task runs.
        switch (mode) {
            case 0:
                ActivityDateHolder dateHolder = holder;
                BaseActivity.handleDateUpdate((BaseActivity) dateHolder.activity, 0, factor, (Date) dateHolder.date);
                return;
            case 1:
                ActivityDateHolder dateHolder2 = holder;
                BaseActivity.handleDateUpdate((BaseActivity) dateHolder2.activity, 1, factor, (Date) dateHolder2.date);
                return;
            default:
                ActivityDateHolder dateHolder3 = holder;
                BaseActivity.handleDateUpdate((BaseActivity) dateHolder3.activity, 2, factor, (Date) dateHolder3.date);
        }
    }
}

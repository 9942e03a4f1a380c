/*
 * Writes a float formatted by DateScreenUtils.formatDecimal into a StatsRunnable's text view; all
 * three type branches do the same.
 */
package app.report2;

import app.support.DateScreenUtils;
import app.ui.StatsRunnable;

public final class TextSetter implements Runnable {
	
	public final int type;
	/**
	 * Must be a StatsRunnable, or the cast in run throws ClassCastException.
	 */
	public final Runnable target;
	public final float value;
	
	public TextSetter(Runnable runnable, float value, int type) {
        this.type = type;
        this.target = runnable;
        this.value = value;
    }
	
	// Shows the computed value in the stats runnable's text view.
	@Override
	public final void run() {
		switch (this.type) {
			case 0: {
				((StatsRunnable) target).view.setText(DateScreenUtils.formatDecimal(value));
				return;
			}
			case 1: {
				((StatsRunnable) target).view.setText(DateScreenUtils.formatDecimal(value));
				return;
			}
			default: {
				((StatsRunnable) target).view.setText(DateScreenUtils.formatDecimal(value));
				return;
			}
		}
	}
	
}

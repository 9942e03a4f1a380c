package app.pomodoro;

/**
 * One tick of the classical timer's tick list (ClassicalTimerView.tickAdapter items; TaskRunner 6
 * adds and removes them one at a time); type is the row type the adapter draws.
 */
public final class TickMark {
    /**
     * Set once; the adapter uses it as the row's view type.
     */
    public final int type;

    public TickMark(int type) {
        this.type = type;
    }
}

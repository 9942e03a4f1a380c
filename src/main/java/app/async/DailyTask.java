package app.async;

/**
 * A forest daily task being claimed: its type (0 share, 1 focus time), the reward in points and
 * the day (ms) it belongs to. ForestTaskActivity.handleDailyTask takes it.
 */
public final class DailyTask {
    public final int type;
    public final int reward;
    /**
     * Boxed, unlike TaskItem.day; unboxing a null day throws.
     */
    public final Long day;

    public DailyTask(int type, int reward, Long day) {
        this.type = type;
        this.reward = reward;
        this.day = day;
    }
}

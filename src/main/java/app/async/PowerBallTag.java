package app.async;

/**
 * Tag of a forest power-ball view: the reward's uid, the time (ms) it was earned and its kind (0
 * daily login, 1 continued login, 2 pomodoro, 3 task; ForestViewClickListener modes kind / kind+4).
 */
public final class PowerBallTag {
    /**
     * All fields start as 0 or null until the code creating the view fills them in.
     */
    public int kind;
    public String uid;
    public long time;
}

/*
 * Plain mutable holder of two long times and an int count.
 */
package app.rank;

public final class FocusSession {
    public long startTime;
    public long endTime;
    public int count;
}

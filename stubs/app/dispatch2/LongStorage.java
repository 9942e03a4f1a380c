// Stand-in for Firebase measurement internal: one stored long value of the measurement storage (kept in memory).
package app.dispatch2;

public class LongStorage {
    private long value;

    public long get() {
        return value;
    }

    public void set(long value) {
        this.value = value;
    }
}

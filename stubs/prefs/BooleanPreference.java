// Stand-in for Firebase measurement internal: one stored boolean value of the measurement storage (kept in memory).
package prefs;

public class BooleanPreference {
    private boolean value;

    public boolean get() {
        return value;
    }

    public void set(boolean value) {
        this.value = value;
    }
}

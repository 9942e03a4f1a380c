// Stand-in for Firebase measurement internal: one stored string value of the measurement storage (kept in memory).
package prefs;

public class StringPreference {
    private String value;

    public String get() {
        return value;
    }

    public void set(String value) {
        this.value = value;
    }
}

package app.dispatch2;

/**
 * Holds one final String, set once in the constructor.
 */
public final class StringHolder {
    public final String value;

    public StringHolder(String value) {
        this.value = value;
    }
}

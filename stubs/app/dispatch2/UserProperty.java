// Stand-in for Firebase measurement internal: a user property (name and value; a null value removes it).
package app.dispatch2;

public class UserProperty {
    public final String name;
    private final Object value;

    public UserProperty(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public Object value() {
        return value;
    }
}

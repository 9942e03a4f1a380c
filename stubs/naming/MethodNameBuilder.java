// Stand-in for a reflective method-name builder (property accessor names): the method name and its prefixed form.
package naming;

public class MethodNameBuilder {
    public final String name;
    public final String prefix;

    public MethodNameBuilder(String prefix, String name) {
        this.prefix = prefix;
        this.name = name;
    }

    public String buildMethodName() {
        return prefix + Character.toUpperCase(name.charAt(0)) + name.substring(1);
    }

    public String withPrefix() {
        return prefix;
    }
}

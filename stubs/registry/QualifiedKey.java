// Stand-in for Firebase components' Qualified<T> (a component type with a qualifier annotation).
package registry;

public class QualifiedKey {
    public final Class qualifier;
    public final Class type;

    public QualifiedKey(Class qualifier, Class type) {
        this.qualifier = qualifier;
        this.type = type;
    }
}

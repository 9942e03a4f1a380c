// Stand-in for a Dagger-style factory (datatransport; unreached library code): creates one object.
package factories;

public interface ObjectCreator {
    Object create();
}

// Stand-in for Firebase datatransport's backend source (a Dagger-provided component input); marks the type only.
package component;

public interface ComponentSource {
}

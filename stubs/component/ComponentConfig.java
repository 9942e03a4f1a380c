// Stand-in for Firebase datatransport's scheduler configuration (a Dagger-provided component input); marks the type only.
package component;

public interface ComponentConfig {
}

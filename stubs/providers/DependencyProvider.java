// Stand-in for a Dagger Provider of a Firebase datatransport dependency.
package providers;

public interface DependencyProvider extends javax.inject.Provider {
}

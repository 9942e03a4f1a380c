// Stand-in for Firebase datatransport's clock/backend dependency given to its creation context; marks the type only.
package backend;

public interface ServiceBackend {
}

// Stand-in for javax.inject.Provider as the datatransport code names it (unreached library code).
package providers;

public interface InstanceProvider {
    Object get();
}

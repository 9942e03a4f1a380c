// Stand-in for the datatransport runtime's Dagger factory interface.
package inject;

public interface InstanceFactory {
    Object newPresenter();
}

// Stand-in for Firebase Installations' StateListener: told when the installation's state changes.
package app.listeners;

public interface InstallationListener {
    boolean onStateReached(Object state);
}

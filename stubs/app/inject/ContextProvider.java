// Stand-in for the Dagger provider of the application Context (datatransport's CreationContext module), as app.pomodoro.support.DispatchHolder's package-name provider reads it.
package app.inject;

public interface ContextProvider extends javax.inject.Provider {
}

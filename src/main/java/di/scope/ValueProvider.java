/*
 * Provider type that ScopedProvider.of accepts and wraps for caching.
 */
package di.scope;

public interface ValueProvider extends javax.inject.Provider {}

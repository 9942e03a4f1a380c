// Stand-in for Kotlin's closeFinally (AutoCloseable.use) as Room's insert adapter copy in app.timer.util.AppHelper calls it: closes the resource; a failure while closing is added to the pending one, or thrown when there is none.
package io;

public final class Closer {
    private Closer() {
    }

    public static void closeSafely(AutoCloseable resource, Throwable cause) {
        if (resource == null) {
            return;
        }
        try {
            resource.close();
        } catch (Throwable closeError) {
            if (cause != null) {
                cause.addSuppressed(closeError);
            } else if (closeError instanceof RuntimeException) {
                throw (RuntimeException) closeError;
            } else {
                // A checked close failure is wrapped here; Kotlin's closeFinally rethrows it as
                // is.
                throw new RuntimeException(closeError);
            }
        }
    }
}

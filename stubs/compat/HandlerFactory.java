// Stand-in (thin adapter) for androidx.core's HandlerCompat.createAsync: an asynchronous Handler on the looper (API 28+).
package compat;

import android.os.Handler;
import android.os.Looper;

public final class HandlerFactory {
    private HandlerFactory() {}

    /**
     * This calls Handler.createAsync directly, so it needs API 28, whereas HandlerCompat also
     * serves older versions.
     */
    public static Handler createAsync(Looper looper) {
        return Handler.createAsync(looper);
    }
}

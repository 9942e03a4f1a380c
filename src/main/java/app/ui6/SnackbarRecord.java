/*
 * Queue entry pairing a snackbar's content, held through a weak reference, with its timeout in
 * milliseconds and a paused flag.
 */
package app.ui6;

import java.lang.ref.WeakReference;

public final class SnackbarRecord {
    public final WeakReference<SnackbarContent> ref;
    public int timeout;
    public boolean paused;

    public SnackbarRecord(int timeoutMs, SnackbarContent content) {
        ref = new WeakReference<>(content);
        timeout = timeoutMs;
    }
}

/*
 * Callback with one method that reports a true or false outcome.
 */
package account;

public interface ResultCallback {
    void onResult(boolean result);
}

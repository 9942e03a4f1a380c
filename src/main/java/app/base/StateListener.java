/*
 * Declares the start, stop and reset callbacks that each subclass must implement.
 */
package app.base;

public abstract class StateListener {
    public abstract void onStart();
    public abstract void onStop();
    public abstract void onReset();
}

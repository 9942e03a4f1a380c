package callback;

/**
 * Receives one int value.
 */
public interface IntCallback {
    /**
     * Receives the value that CallbackHolder delivers, when its callback is set.
     */
    void accept(int value);
}

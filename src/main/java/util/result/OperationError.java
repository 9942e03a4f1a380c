package util.result;

/**
 * Error carrying either a caller's message or, from the int constructor, a fixed not-implemented
 * message.
 */
public final class OperationError extends Error {

    /**
     * kind is ignored.
     */
    public OperationError(int kind) {
        super("An operation is not implemented.");
    }

    public OperationError(String message) {
        super(message);
    }
}

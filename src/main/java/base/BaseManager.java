package base;

/**
 * Base of the process-wide singletons (OverlayManager, TimerNotifier, FaceDownManager,
 * SessionCache, ConfigHolder); kind records which one an instance is.
 */
public abstract class BaseManager {
    /**
     * Fixed at construction; each subclass passes its own value.
     */
    public final int kind;

    public BaseManager(int kind) {
        this.kind = kind;
    }
}

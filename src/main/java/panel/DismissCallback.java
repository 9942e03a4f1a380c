package panel;

/**
 * Told when a slide-out panel has finished hiding, so it can fetch what it shows anew.
 */
public interface DismissCallback {
    /**
     * Called after the panel is fully hidden, not when hiding starts.
     */
    void fetchNew();
}

// Stand-in for Firebase measurement internal: the upload side's event filter component (no filters are downloaded).
package app.dispatch2;

public class FilterComponent extends DiagnosticsOwner {
    public final int kind;

    public FilterComponent(DiagnosticsHolder holder, int kind) {
        super(holder);
        this.kind = kind;
    }
}

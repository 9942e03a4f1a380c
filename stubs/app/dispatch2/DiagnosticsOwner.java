// Stand-in for Firebase measurement internal: the base of the upload side's components, which hold the upload hub (DiagnosticsHolder).
package app.dispatch2;

public class DiagnosticsOwner extends WorkerComponent {
    public final DiagnosticsHolder holder;

    public DiagnosticsOwner(DiagnosticsHolder holder) {
        super(holder.core);
        this.holder = holder;
    }
}

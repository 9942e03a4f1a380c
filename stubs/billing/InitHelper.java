// Stand-in for Play Billing's internal BillingLogger transport holder (billing internals copied into app.pomodoro.report.ReportManager kind 10): sends each log message through its transport, unless setting the transport up failed (disabled).
package billing;

import transport.AnimatableView;

public class InitHelper {
    public final int kind;
    public AnimatableView transport;
    public boolean disabled;

    public InitHelper(int kind) {
        this.kind = kind;
    }

    public void send(Object message) {
        if (disabled || transport == null) {
            return;
        }
        transport.send(message);
    }
}

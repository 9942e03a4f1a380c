// Stand-in for the datatransport Transformer the billing logger in app.pomodoro.report.ReportManager (kind 10) passes (kind 6: the message's own bytes).
package transform;

public class marginTop {
    public final int kind;

    public marginTop(int kind) {
        this.kind = kind;
    }

    public Object apply(Object message) {
        return message;
    }
}

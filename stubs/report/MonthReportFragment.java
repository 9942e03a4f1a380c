// Stand-in for an R8-merged library helper under this invented name: fail(msg) is its argument check (throws IllegalArgumentException); with a kind it is one of datatransport's event-store query functions.
package report;

public class MonthReportFragment {
    public final int kind;

    public MonthReportFragment(int kind) {
        this.kind = kind;
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}

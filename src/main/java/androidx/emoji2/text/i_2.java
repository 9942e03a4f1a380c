package androidx.emoji2.text;

import com.dallevia.settings.ThemeActivity;

import app.report.ReportLoadTask;
import app.ui.StatsRunnable;

/**
 * (App code R8 placed in this package, not emoji2.) A Runnable posted to the main thread that
 * shows an int computed off it; {@code kind} picks the target type and what is done with it.
 */
public final class i_2 implements Runnable {
    public final int value;
    public final int kind;
    public final Object target;

    public i_2(int value, int kind, Object target) {
        this.value = value;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (this.kind) {
            // ui.StatsRunnable 0 and 1: the count of stored rows.
            case 1:
            case 2:
                ((StatsRunnable) this.target).view.setText(String.format("%d", Integer.valueOf(this.value)));
                return;
            // ViewClickHandler 7: the theme row at value was tapped.
            case 3:
                ((ThemeActivity) this.target).selectTheme(this.value);
                return;
            // The total report's ReportLoadTask: 7 days since the first task, 8 the completed
            // tasks; shown only while the report is still attached.
            case 7:
            case 8:
                ReportLoadTask owner = (ReportLoadTask) this.target;
                if (owner.owner.isAdded()) {
                    owner.countView.setText(String.valueOf(this.value));
                }
                return;
            default:
                throw new IllegalArgumentException("i_2 kind " + this.kind);
        }
    }
}

// Stand-in for Glide's Poolable key (BitmapPool / ArrayPool keys, Glide not served), as the grouped map copied into app.pomodoro.report.ReportManager (kind 6) uses it: offer() hands a key back to its pool once the map holds an equal one.
package pool;

public class ConsentType {
    public boolean pooled;

    public void offer() {
        this.pooled = true;
    }
}

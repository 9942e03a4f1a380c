/*
 * Holder for one day's figures: day of month, date, a per-item count map and a ratio, each set
 * once in the constructor because every field is final; the map is stored as passed in.
 */
package app.report2;

import java.util.Date;
import java.util.HashMap;

public final class DailyStats {
    public final int dayOfMonth;
    public final Date date;
    public final HashMap itemCounts;
    public final float ratio;

    public DailyStats(int day, Date date, HashMap items, float ratio) {
        dayOfMonth = day;
        this.date = date;
        itemCounts = items;
        this.ratio = ratio;
    }
}

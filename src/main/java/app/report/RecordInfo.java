/*
 * Holds a date, a count and a label, each set once by the constructor.
 */
package app.report;

import java.util.Date;

public final class RecordInfo {

    public final Date date;

    public final String label;

    public final int count;

    public RecordInfo(Date date, int i, String str) {
        this.label = str;
        this.date = date;
        this.count = i;
    }
}

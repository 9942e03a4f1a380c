// Stand-in for Glide's GroupedLinkedMap.LinkedEntry (Glide not served), copied into app.pomodoro.report.ReportManager (kind 6): one key's values in a circular doubly linked list (prev / next).
package pool;

import java.util.ArrayList;

public class GroupEntry {
    public final Object key;
    public ArrayList values;
    public GroupEntry next;
    public GroupEntry prev;

    public GroupEntry(Object key) {
        this.key = key;
        this.next = this;
        this.prev = this;
    }
}

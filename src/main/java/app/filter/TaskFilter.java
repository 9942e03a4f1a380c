package app.filter;

import java.util.Date;

/**
 * Conditions of a POMODORO query; TaskStatistics.queryPomodoros turns the set ones into SQL.
 */
public final class TaskFilter {
    /** END_DATE from startDate to endDate (or untilDate). */
    public boolean byDateRange;
    /** Like byDateRange, counting only valid records. */
    public boolean byValidRange;
    /** Sum of the INTERVAL column instead of the rows. */
    public boolean intervalQuery;
    /** Every record, no other condition. */
    public boolean allRecords;
    /** Leaves out deleted records. */
    public boolean excludeDeleted;
    /** Only finished (synced) records. */
    public boolean completedOnly;
    /** Rows sorted by end date. */
    public boolean sorted;
    /**
     * A null date adds no bound; endDate wins over untilDate when both are set.
     */
    public Date startDate;
    public Date endDate;
    public Date untilDate;
    /**
     * A null id adds no condition.
     */
    public String taskId;
    public String subtaskId;
    public String uuid;
}

package app.compat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

/**
 * Conditions for a query on the TASK table. Each call adds one SQL condition (payload) with its
 * "?" arguments (args, in placeholder order); TaskStatistics.queryTasks joins them with AND and
 * adds orderBy when it is set. Dates are bound as epoch milliseconds, as Room stores them.
 */
public final class TaskQueryBuilder {
    public final ArrayList<String> payload = new ArrayList<>();
    public final ArrayList<Object> args = new ArrayList<>();
    /**
     * When null, the query gets no ORDER BY.
     */
    public String orderBy;

    /** A query on finished or unfinished tasks. */
    public static TaskQueryBuilder newQuery(boolean finished) {
        TaskQueryBuilder query = new TaskQueryBuilder();
        query.setCompleted(finished);
        return query;
    }

    /**
     * Conditions and their arguments are appended in call order. Each condition must carry exactly
     * its own "?" arguments, or the later bindings shift.
     */
    public final void where(String condition, Object... conditionArgs) {
        this.payload.add(condition);
        for (Object arg : conditionArgs) {
            this.args.add(arg);
        }
    }

    /**
     * Stored as the integers 1 and 0, the way the table keeps booleans.
     */
    public final void setCompleted(boolean finished) {
        where("IS_FINISHED = ?", finished ? 1 : 0);
    }

    /** Finished tasks with a completion time, archived (-1) ones left out. */
    public final void completedOnly() {
        where("IS_FINISHED = 1 AND COMPLETED_TIME IS NOT NULL");
        // The -1 exclusion adds its own condition and two arguments after this one.
        whereTaskStateNotIgnored();
    }

    /** Tasks in the default state (TASK_STATE 0; NULL counts as 0). */
    public final void applyVisibilityFilter() {
        where("IFNULL(TASK_STATE, ?) = ?", 0, 0);
    }

    /** Tasks whose state is not -1 (NULL counts as 0). */
    public final void whereTaskStateNotIgnored() {
        where("IFNULL(TASK_STATE, ?) != ?", 0, -1);
    }

    public final void whereTaskPriority(int priority) {
        where("TASK_PRIORITY = ?", priority);
    }

    public final void requireDeadline() {
        where("DEAD_LINE IS NOT NULL");
    }

    /** Deadline after the given time. */
    public final void setDeadlineFrom(Date date) {
        where("DEAD_LINE > ?", date.getTime());
    }

    /** Deadline at or before the given time. */
    public final void setDeadlineTo(Date date) {
        where("DEAD_LINE <= ?", date.getTime());
    }

    /** Deadline at or after the given time (start of a range). */
    public final void setRangeFrom(Date date) {
        where("DEAD_LINE >= ?", date.getTime());
    }

    /** Deadline before the given time (end of a range). */
    public final void setRangeTo(Date date) {
        where("DEAD_LINE < ?", date.getTime());
    }

    /** Deadline from start to end, both included. */
    public final void whereDueBetween(Date start, Date end) {
        where("DEAD_LINE >= ? AND DEAD_LINE <= ?", start.getTime(), end.getTime());
    }

    /** Scheduled start from start to end, both included. */
    public final void whereStartBetween(Date start, Date end) {
        where("SCHEDULE_BEGIN_TIME >= ? AND SCHEDULE_BEGIN_TIME <= ?", start.getTime(), end.getTime());
    }

    /** "My day" date from start to end, both included. */
    public final void whereMyDayBetween(Date start, Date end) {
        where("MY_DAY_DATE >= ? AND MY_DAY_DATE <= ?", start.getTime(), end.getTime());
    }

    public final void setProjectId(String projectId) {
        where("PROJECT_ID = ?", projectId);
    }

    /** Tasks of any of the given projects; none matches an empty collection. */
    public final void setProjectIds(Collection projectIds) {
        if (projectIds.isEmpty()) {
            where("0");
            return;
        }
        StringBuilder condition = new StringBuilder("PROJECT_ID IN (");
        int i = 0;
        for (Object projectId : projectIds) {
            // For example, three ids give "PROJECT_ID IN (?,?,?)" with three arguments.
            condition.append(i++ == 0 ? "?" : ",?");
            this.args.add(projectId);
        }
        condition.append(")");
        // Added directly because the loop has already appended the arguments; payload and args
        // stay in step.
        this.payload.add(condition.toString());
    }

    /** Tasks whose TAGS list contains the given tag id. */
    public final void whereTag(String tagId) {
        where("TAGS LIKE ?", "%" + tagId + "%");
    }

    /** Latest completed first. */
    public final void orderByFinished() {
        // With DESC, SQL puts rows with a NULL COMPLETED_TIME last.
        this.orderBy = "COMPLETED_TIME DESC";
    }
}

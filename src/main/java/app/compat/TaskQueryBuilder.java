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
    public String orderBy;

    /** A query on finished or unfinished tasks. */
    public static TaskQueryBuilder newQuery(boolean finished) {
        TaskQueryBuilder query = new TaskQueryBuilder();
        query.whereFinished(finished);
        return query;
    }

    public final void addCondition(String condition, Object... conditionArgs) {
        this.payload.add(condition);
        for (Object arg : conditionArgs) {
            this.args.add(arg);
        }
    }

    public final void whereFinished(boolean finished) {
        addCondition("IS_FINISHED = ?", finished ? 1 : 0);
    }

    /** Finished tasks with a completion time, archived (-1) ones left out. */
    public final void whereCompleted() {
        addCondition("IS_FINISHED = 1 AND COMPLETED_TIME IS NOT NULL");
        whereTaskStateNotIgnored();
    }

    /** Tasks in the default state (TASK_STATE 0; NULL counts as 0). */
    public final void whereTaskStateIsDefault() {
        addCondition("IFNULL(TASK_STATE, ?) = ?", 0, 0);
    }

    /** Tasks whose state is not -1 (NULL counts as 0). */
    public final void whereTaskStateNotIgnored() {
        addCondition("IFNULL(TASK_STATE, ?) != ?", 0, -1);
    }

    public final void whereTaskPriority(int priority) {
        addCondition("TASK_PRIORITY = ?", priority);
    }

    public final void requireDeadline() {
        addCondition("DEAD_LINE IS NOT NULL");
    }

    /** Deadline after the given time. */
    public final void setDeadlineFrom(Date date) {
        addCondition("DEAD_LINE > ?", date.getTime());
    }

    /** Deadline at or before the given time. */
    public final void setDeadlineTo(Date date) {
        addCondition("DEAD_LINE <= ?", date.getTime());
    }

    /** Deadline at or after the given time (start of a range). */
    public final void setRangeFrom(Date date) {
        addCondition("DEAD_LINE >= ?", date.getTime());
    }

    /** Deadline before the given time (end of a range). */
    public final void setRangeTo(Date date) {
        addCondition("DEAD_LINE < ?", date.getTime());
    }

    /** Deadline from start to end, both included. */
    public final void setDateRange(Date start, Date end) {
        addCondition("DEAD_LINE >= ? AND DEAD_LINE <= ?", start.getTime(), end.getTime());
    }

    /** Scheduled start from start to end, both included. */
    public final void whereStartBetween(Date start, Date end) {
        addCondition("SCHEDULE_BEGIN_TIME >= ? AND SCHEDULE_BEGIN_TIME <= ?", start.getTime(), end.getTime());
    }

    /** "My day" date from start to end, both included. */
    public final void whereMyDayBetween(Date start, Date end) {
        addCondition("MY_DAY_DATE >= ? AND MY_DAY_DATE <= ?", start.getTime(), end.getTime());
    }

    public final void setProjectId(String projectId) {
        addCondition("PROJECT_ID = ?", projectId);
    }

    /** Tasks of any of the given projects; none matches an empty collection. */
    public final void setProjectIds(Collection projectIds) {
        if (projectIds.isEmpty()) {
            addCondition("0");
            return;
        }
        StringBuilder condition = new StringBuilder("PROJECT_ID IN (");
        int i = 0;
        for (Object projectId : projectIds) {
            condition.append(i++ == 0 ? "?" : ",?");
            this.args.add(projectId);
        }
        condition.append(")");
        this.payload.add(condition.toString());
    }

    /** Tasks whose TAGS list contains the given tag id. */
    public final void whereTagsContain(String tagId) {
        addCondition("TAGS LIKE ?", "%" + tagId + "%");
    }

    /** Latest completed first. */
    public final void orderByFinished() {
        this.orderBy = "COMPLETED_TIME DESC";
    }
}

/*
 * Builds one static query for the POMODORO table. The SQL text and its argument list grow side by
 * side, so each "?" appended matches the next argument added. Each condition can start with " AND"
 * because the base text already ends in "WHERE 1=1".
 */
package app.query;

import androidx.sqlite.db.SimpleSQLiteQuery;

import java.util.ArrayList;

import app.filter.TaskFilter;

/**
 * Builds the POMODORO query for a TaskFilter: one condition per set field, values as bind
 * arguments. With columnsOnly only END_DATE and INTERVAL are selected (for summing intervals).
 */
public final class DialogHolder {

    private DialogHolder() {
    }

    public static SimpleSQLiteQuery buildQuery(TaskFilter filter, boolean columnsOnly) {
        StringBuilder sql = new StringBuilder(columnsOnly ? "SELECT END_DATE, INTERVAL FROM POMODORO WHERE 1=1" : "SELECT * FROM POMODORO WHERE 1=1");
        ArrayList<Object> args = new ArrayList<>();
        // With allRecords set, every condition is skipped, but the ORDER BY below can still be
        // added.
        if (!filter.allRecords) {
            if (filter.byDateRange || filter.byValidRange) {
                if (filter.startDate != null) {
                    sql.append(" AND END_DATE >= ?");
                    args.add(filter.startDate.getTime());
                }
                if (filter.endDate != null || filter.untilDate != null) {
                    sql.append(" AND END_DATE <= ?");
                    // When both dates are set, endDate wins and untilDate is ignored.
                    args.add((filter.endDate != null ? filter.endDate : filter.untilDate).getTime());
                }
            }
            if (filter.byValidRange || filter.excludeDeleted) {
                // IFNULL counts a null state as 0, so rows without a state are kept; only rows
                // with state -1 are dropped.
                sql.append(" AND IFNULL(POMODORO_STATE, 0) != -1");
            }
            if (filter.completedOnly) {
                sql.append(" AND SYNC = 1");
            }
            if (filter.taskId != null) {
                sql.append(" AND TASK_UUID = ?");
                args.add(filter.taskId);
            }
            if (filter.subtaskId != null) {
                sql.append(" AND SUBTASK_UUID = ?");
                args.add(filter.subtaskId);
            }
            if (filter.uuid != null) {
                sql.append(" AND UUID = ?");
                args.add(filter.uuid);
            }
        }
        // intervalQuery also sorts, so summed intervals come in END_DATE order.
        if (filter.sorted || filter.intervalQuery) {
            sql.append(" ORDER BY END_DATE");
        }
        return new SimpleSQLiteQuery(sql.toString(), args.toArray());
    }
}

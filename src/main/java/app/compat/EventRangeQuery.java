/*
 * A query body run on a database connection: invoke prepares sql, binds its placeholders in a
 * fixed order, reads the result columns by name and maps each row to an EventRecord. The statement
 * is closed in a finally block, so it is released whether the reads succeed or throw. The
 * placeholder count of sql must match the layout below: one for the IFNULL default, count for the
 * states, then start and end.
 */
package app.compat;

import util.CursorUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.model.EventRecord;
import jc.DateConverter;
import kotlin.jvm.functions.Function1;

/**
 * PLANED_EVENT rows for "IFNULL(EVENT_STATE, ?) IN (count states) AND END_DATE > ? AND
 * END_DATE <= ?": a missing state counts as 0, then the states, then the end-date range.
 */
public final class EventRangeQuery implements Function1<Object, Object> {
    public final String sql;
    /**
     * Each element is cast to Integer while binding, so any other type throws ClassCastException.
     */
    public final List states;
    /**
     * Must equal states.size(), because the date placeholders sit at count + 2 and count + 3; a
     * different value puts the dates on the wrong placeholders.
     */
    public final int count;
    public final Date start;
    public final Date end;

    public EventRangeQuery(String sql, List states, int count, Date start, Date end) {
        this.sql = sql;
        this.states = states;
        this.count = count;
        this.start = start;
        this.end = end;
    }

    @Override
    public final Object invoke(Object connection) {
        SQLiteStatement statement = ((SQLiteConnection) connection).prepare(this.sql);
        try {
            // Placeholder 1 is the IFNULL default, so a row with no EVENT_STATE is matched as
            // state 0.
            statement.bindLong(1, 0);
            int index = 2;
            for (Object state : this.states) {
                statement.bindLong(index, ((Integer) state).longValue());
                index++;
            }
            // A null date gives a null timestamp and is bound as NULL. For example, with states
            // [1, 2] and count 2, the states go to placeholders 2 and 3, start to 4 and end to 5.
            Long startTime = DateConverter.dateToTimestamp(this.start);
            if (startTime == null) {
                statement.bindNull(this.count + 2);
            } else {
                statement.bindLong(this.count + 2, startTime);
            }
            Long endTime = DateConverter.dateToTimestamp(this.end);
            if (endTime == null) {
                statement.bindNull(this.count + 3);
            } else {
                statement.bindLong(this.count + 3, endTime);
            }
            // Column positions are looked up once by name, before the row loop, so the SELECT list
            // order does not matter.
            int idIndex = CursorUtil.getColumnIndex(statement, "_id");
            int uuidIndex = CursorUtil.getColumnIndex(statement, "UUID");
            int createdDateIndex = CursorUtil.getColumnIndex(statement, "CREATED_DATE");
            int endDateIndex = CursorUtil.getColumnIndex(statement, "END_DATE");
            int syncIndex = CursorUtil.getColumnIndex(statement, "SYNC");
            int intervalIndex = CursorUtil.getColumnIndex(statement, "INTERVAL");
            int taskUuidIndex = CursorUtil.getColumnIndex(statement, "TASK_UUID");
            int subtaskUuidIndex = CursorUtil.getColumnIndex(statement, "SUBTASK_UUID");
            int eventStateIndex = CursorUtil.getColumnIndex(statement, "EVENT_STATE");
            int modeIndex = CursorUtil.getColumnIndex(statement, "MODE");
            int isAllDayIndex = CursorUtil.getColumnIndex(statement, "IS_ALL_DAY");
            ArrayList<EventRecord> items = new ArrayList<>();
            while (statement.step()) {
                EventRecord item = new EventRecord();
                item.id = statement.isNull(idIndex) ? null : Long.valueOf(statement.getLong(idIndex));
                item.name = statement.isNull(uuidIndex) ? null : statement.getText(uuidIndex);
                item.startDate = DateConverter.toDate(statement.isNull(createdDateIndex) ? null : Long.valueOf(statement.getLong(createdDateIndex)));
                item.endDate = DateConverter.toDate(statement.isNull(endDateIndex) ? null : Long.valueOf(statement.getLong(endDateIndex)));
                // SYNC, INTERVAL and IS_ALL_DAY are read with no null check; the other columns
                // become null when the stored value is NULL.
                item.active = ((int) statement.getLong(syncIndex)) != 0;
                item.progress = (int) statement.getLong(intervalIndex);
                item.note = statement.isNull(taskUuidIndex) ? null : statement.getText(taskUuidIndex);
                item.memo = statement.isNull(subtaskUuidIndex) ? null : statement.getText(subtaskUuidIndex);
                item.state = statement.isNull(eventStateIndex) ? null : Integer.valueOf((int) statement.getLong(eventStateIndex));
                item.reminderHour = statement.isNull(modeIndex) ? null : Integer.valueOf((int) statement.getLong(modeIndex));
                item.isAllDay = ((int) statement.getLong(isAllDayIndex)) != 0;
                items.add(item);
            }
            return items;
        } finally {
            statement.close();
        }
    }
}

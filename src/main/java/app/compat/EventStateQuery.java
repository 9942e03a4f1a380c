/*
 * A query body run on a database connection: invoke binds the given states into sql, reads
 * PLANED_EVENT columns by name and returns one EventRecord per row. The statement is closed in
 * finally, even when a read throws. The mapping matches EventRangeQuery's, column by column.
 */
package app.compat;

import util.CursorUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import app.model.EventRecord;
import jc.DateConverter;
import kotlin.jvm.functions.Function1;

/**
 * PLANED_EVENT rows for "IFNULL(EVENT_STATE, ?) IN (states)": a missing state counts as the first
 * state, then one placeholder per state.
 */
public final class EventStateQuery implements Function1<Object, Object> {
    public final String sql;
    /**
     * Must hold at least one Integer: get(0) on an empty list throws IndexOutOfBoundsException
     * before anything is bound.
     */
    public final List states;

    public EventStateQuery(String sql, List states) {
        this.sql = sql;
        this.states = states;
    }

    @Override
    public final Object invoke(Object connection) {
        SQLiteStatement statement = ((SQLiteConnection) connection).prepare(this.sql);
        try {
            // The first state fills the IFNULL default and is then bound again in the loop. For
            // example, states [2, 5] bind 1→2, 2→2 and 3→5, so sql needs states.size() + 1
            // placeholders.
            statement.bindLong(1, ((Integer) this.states.get(0)).longValue());
            int index = 2;
            for (Object state : this.states) {
                statement.bindLong(index, ((Integer) state).longValue());
                index++;
            }
            // Positions are resolved once by name, ahead of the step loop.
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
                // SYNC, INTERVAL and IS_ALL_DAY have no null check; the nullable columns map to
                // null.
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

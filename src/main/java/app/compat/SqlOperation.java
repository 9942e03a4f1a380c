/*
 * Maps an integer code to one fixed SQLite action and runs it when invoked with either a
 * connection or a compiled statement. The clearing codes prepare an unfiltered DELETE on one table
 * and step it once. The query codes bind constant parameters, resolve result-column positions by
 * name, then step row by row, copying each row into a new EventRecord, Project or Subtask and
 * collecting them into a fresh list. Codes 10, 11, 12, 14 and 15 hand off to private helpers that
 * follow the same prepare, bind, read and close sequence. Instances hold no state beyond the code,
 * so one instance can be invoked any number of times.
 */
package app.compat;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import util.CursorUtil;
import jc.DateConverter;
import app.model.EventRecord;
import app.model.Project;
import app.model.Subtask;
import java.util.Collections;
import java.util.LinkedHashSet;
import kotlin.random.Random;

/**
 * Runs one fixed database action picked by the code given at construction. Codes 0–16 take a
 * SQLiteConnection, compile their own statement and always close it in a finally block, so it is
 * released even if stepping or reading throws. Codes 18 and above take an already compiled
 * SQLiteStatement, and the caller keeps ownership of it.
 */
public final class SqlOperation implements Function1<Object, Object> {
    /**
     * Selects the branch that invoke runs and is fixed for the life of the instance, so each
     * instance performs the same action on every call. Values 0 through 18 have their own
     * branches; any other value, negative ones included, falls to the default branch, which
     * expects a statement.
     */
    public final int operation;

    /**
     * No range check happens here, so an unknown code is accepted silently and only shows up
     * later, when invoke runs and the default branch casts its argument to SQLiteStatement.
     */
    public SqlOperation(int i) {
        this.operation = i;
    }

    /**
     * The argument is cast without a check. Passing a SQLiteStatement to codes 0–16, or a SQLiteConnection
     * to codes 18 and up, fails with a ClassCastException.
     */
    @Override
    public final Object invoke(Object obj) {
        // Nothing is cached between calls, because each connection branch prepares its SQL anew.
        // Delete branches return null. Query branches return a newly built list, which is empty
        // rather than null when no rows match.
        switch (this.operation) {
            case 0: {
                // A DELETE without a WHERE clause removes every row of the table. One step is
                // enough because a DELETE produces no rows to iterate, and the boolean that step
                // returns is ignored.
                SQLiteStatement statement = ((SQLiteConnection) obj).prepare("DELETE FROM GROUP2");
                try {
                    statement.step();
                } finally {
                    statement.close();
                }
                return null;
            }
            case 1: {
                // Same one-step clearing pattern as code 0, applied to a different table.
                SQLiteStatement statement = ((SQLiteConnection) obj).prepare("DELETE FROM GROUP_USER");
                try {
                    statement.step();
                } finally {
                    statement.close();
                }
                return null;
            }
            case 2: {
                // Same one-step clearing pattern again; the table name is the only difference from
                // codes 0 and 1.
                SQLiteStatement statement = ((SQLiteConnection) obj).prepare("DELETE FROM MESSAGE");
                try {
                    statement.step();
                } finally {
                    statement.close();
                }
                return null;
            }
            case 3: {
                // Only rows whose SYNC column is 0 are selected. SELECT * leaves column order to
                // the table definition, which is why each position is looked up by name below
                // rather than assumed.
                SQLiteStatement statement = ((SQLiteConnection) obj).prepare("SELECT * FROM PLANED_EVENT WHERE SYNC = 0");
                List<EventRecord> result;
                try {
                    // Positions are resolved once, before the first step, so the loop reads by
                    // index. The lookups run inside the try block, so the statement is still
                    // closed if one of them throws.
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
                    int allDayIndex = CursorUtil.getColumnIndex(statement, "IS_ALL_DAY");
                    // The list is created only after all lookups succeed. If the query yields no
                    // rows, the list stays empty and is returned as is.
                    result = new ArrayList<>();
                    // Each call to step advances one row and returns false after the last row,
                    // which ends the loop.
                    while (statement.step()) {
                        EventRecord eventRecord = new EventRecord();
                        // Nullable columns are tested with isNull first, so a SQL NULL becomes a
                        // Java null instead of a zero or empty value. For example, a NULL _id
                        // yields a null id, while a stored 42 yields Long 42.
                        eventRecord.id = statement.isNull(idIndex) ? null : Long.valueOf(statement.getLong(idIndex));
                        eventRecord.name = statement.isNull(uuidIndex) ? null : statement.getText(uuidIndex);
                        // The epoch number, or null when the column is NULL, goes through
                        // DateConverter.toDate, so how a missing date is represented is decided by
                        // that converter.
                        eventRecord.startDate = DateConverter.toDate(statement.isNull(createdDateIndex) ? null : Long.valueOf(statement.getLong(createdDateIndex)));
                        eventRecord.endDate = DateConverter.toDate(statement.isNull(endDateIndex) ? null : Long.valueOf(statement.getLong(endDateIndex)));
                        // SYNC and IS_ALL_DAY are read without an isNull test into plain boolean
                        // results. Any nonzero value counts as true, so 1 and 2 both give true and
                        // only 0 gives false.
                        eventRecord.active = (int) statement.getLong(syncIndex) != 0;
                        // The int cast keeps only the low 32 bits of the 64-bit value, so numbers
                        // outside the int range wrap around rather than fail.
                        eventRecord.progress = (int) statement.getLong(intervalIndex);
                        eventRecord.note = statement.isNull(taskUuidIndex) ? null : statement.getText(taskUuidIndex);
                        eventRecord.memo = statement.isNull(subtaskUuidIndex) ? null : statement.getText(subtaskUuidIndex);
                        // EVENT_STATE and MODE keep NULL as null by boxing the truncated int only
                        // when a value is present.
                        eventRecord.state = statement.isNull(eventStateIndex) ? null : Integer.valueOf((int) statement.getLong(eventStateIndex));
                        eventRecord.reminderHour = statement.isNull(modeIndex) ? null : Integer.valueOf((int) statement.getLong(modeIndex));
                        eventRecord.isAllDay = (int) statement.getLong(allDayIndex) != 0;
                        result.add(eventRecord);
                    }
                } finally {
                    statement.close();
                }
                // By this point the finally block has already closed the statement. The rows were
                // copied into objects while it was open, so the returned list does not depend on
                // it.
                return result;
            }
            case 4: {
                SQLiteStatement statement = ((SQLiteConnection) obj).prepare("DELETE FROM PLANED_EVENT");
                try {
                    statement.step();
                } finally {
                    statement.close();
                }
                return null;
            }
            case 5: {
                SQLiteStatement statement = ((SQLiteConnection) obj).prepare("DELETE FROM POMODORO");
                try {
                    statement.step();
                } finally {
                    statement.close();
                }
                return null;
            }
            case 6: {
                // Same unsynced filter as the event query, applied to PROJECT. The sixteen column
                // lookups and the row copy below are repeated verbatim in codes 7, 8, 10 and 11,
                // so a schema change must be applied in all five places.
                SQLiteStatement statement = ((SQLiteConnection) obj).prepare("SELECT * FROM PROJECT WHERE SYNC = 0");
                List<Project> result;
                try {
                    int idIndex = CursorUtil.getColumnIndex(statement, "_id");
                    int uuidIndex = CursorUtil.getColumnIndex(statement, "UUID");
                    int createdDateIndex = CursorUtil.getColumnIndex(statement, "CREATED_DATE");
                    int syncIndex = CursorUtil.getColumnIndex(statement, "SYNC");
                    int defaultIndex = CursorUtil.getColumnIndex(statement, "IS_DEFAULT");
                    int nameIndex = CursorUtil.getColumnIndex(statement, "NAME");
                    // The name is passed without the backticks that the SQL text needs around
                    // ORDER. This is a lookup of a result column's name, not SQL that gets parsed.
                    int orderIndex = CursorUtil.getColumnIndex(statement, "ORDER");
                    int stateIndex = CursorUtil.getColumnIndex(statement, "STATE");
                    int typeIndex = CursorUtil.getColumnIndex(statement, "TYPE");
                    int colorIndex = CursorUtil.getColumnIndex(statement, "PROJECT_COLOR");
                    int projectStateIndex = CursorUtil.getColumnIndex(statement, "PROJECT_STATE");
                    int projectOrderTypeIndex = CursorUtil.getColumnIndex(statement, "PROJECT_ORDER_TYPE");
                    int projectFolderIndex = CursorUtil.getColumnIndex(statement, "IS_PROJECT_FOLDER");
                    int folderBelongIndex = CursorUtil.getColumnIndex(statement, "PROJECT_FOLDER_BELONG_TO");
                    int folderOpenIndex = CursorUtil.getColumnIndex(statement, "IS_FOLDER_OPEN");
                    int imageNameIndex = CursorUtil.getColumnIndex(statement, "PROJECT_IMAGE_NAME");
                    result = new ArrayList<>();
                    while (statement.step()) {
                        Project project = new Project();
                        project.id = statement.isNull(idIndex) ? null : Long.valueOf(statement.getLong(idIndex));
                        project.uuid = statement.isNull(uuidIndex) ? null : statement.getText(uuidIndex);
                        project.createdDate = DateConverter.toDate(statement.isNull(createdDateIndex) ? null : Long.valueOf(statement.getLong(createdDateIndex)));
                        // These two flags are read as != 0 without an isNull test. The folder
                        // flags further down instead become a Boolean that is null when the column
                        // is NULL.
                        project.sync = (int) statement.getLong(syncIndex) != 0;
                        project.isDefault = (int) statement.getLong(defaultIndex) != 0;
                        project.name = statement.isNull(nameIndex) ? null : statement.getText(nameIndex);
                        // ORDER is read as a double, so fractional sort keys survive; for example,
                        // 1.5 stays 1.5 rather than being cut to 1.
                        project.order = statement.getDouble(orderIndex);
                        project.state = (int) statement.getLong(stateIndex);
                        project.type = (int) statement.getLong(typeIndex);
                        project.color = statement.isNull(colorIndex) ? null : statement.getText(colorIndex);
                        project.projectState = statement.isNull(projectStateIndex) ? null : Integer.valueOf((int) statement.getLong(projectStateIndex));
                        project.viewMode = statement.isNull(projectOrderTypeIndex) ? null : Integer.valueOf((int) statement.getLong(projectOrderTypeIndex));
                        // This gives three states: NULL maps to null, 0 maps to FALSE, and any
                        // nonzero value such as 5 maps to TRUE.
                        project.isProjectFolder = statement.isNull(projectFolderIndex) ? null : Boolean.valueOf((int) statement.getLong(projectFolderIndex) != 0);
                        project.note = statement.isNull(folderBelongIndex) ? null : statement.getText(folderBelongIndex);
                        project.isFolderOpen = statement.isNull(folderOpenIndex) ? null : Boolean.valueOf((int) statement.getLong(folderOpenIndex) != 0);
                        project.projectImageName = statement.isNull(imageNameIndex) ? null : statement.getText(imageNameIndex);
                        result.add(project);
                    }
                } finally {
                    statement.close();
                }
                return result;
            }
            case 7: {
                // Keeps projects whose TYPE is one of three bound values and that belong to no
                // folder, where both NULL and an empty PROJECT_FOLDER_BELONG_TO count as none.
                // Rows come back sorted by the ORDER column, which is quoted with backticks
                // because ORDER is an SQL keyword.
                SQLiteStatement statement = ((SQLiteConnection) obj).prepare("SELECT * FROM PROJECT WHERE (TYPE = ? OR TYPE = ? OR TYPE = ?) AND (PROJECT_FOLDER_BELONG_TO IS NULL OR PROJECT_FOLDER_BELONG_TO = '') AND IFNULL(PROJECT_STATE, ?) = ? ORDER BY `ORDER`");
                List<Project> result;
                try {
                    // SQLite numbers parameters from 1, and they must be bound before the first
                    // step. The three type codes fill the three TYPE placeholders in order.
                    statement.bindLong(1, 1000);
                    statement.bindLong(2, 2000);
                    statement.bindLong(3, 3000);
                    // The same value fills both sides of IFNULL(PROJECT_STATE, ?) = ?, so a NULL
                    // PROJECT_STATE is treated as 0 and kept. NULL gives IFNULL 0, and 0 = 0
                    // passes; a stored 1 gives 1 = 0, so that row is dropped.
                    long activeState = 0;
                    statement.bindLong(4, activeState);
                    statement.bindLong(5, activeState);
                    int idIndex = CursorUtil.getColumnIndex(statement, "_id");
                    int uuidIndex = CursorUtil.getColumnIndex(statement, "UUID");
                    int createdDateIndex = CursorUtil.getColumnIndex(statement, "CREATED_DATE");
                    int syncIndex = CursorUtil.getColumnIndex(statement, "SYNC");
                    int defaultIndex = CursorUtil.getColumnIndex(statement, "IS_DEFAULT");
                    int nameIndex = CursorUtil.getColumnIndex(statement, "NAME");
                    int orderIndex = CursorUtil.getColumnIndex(statement, "ORDER");
                    int stateIndex = CursorUtil.getColumnIndex(statement, "STATE");
                    int typeIndex = CursorUtil.getColumnIndex(statement, "TYPE");
                    int colorIndex = CursorUtil.getColumnIndex(statement, "PROJECT_COLOR");
                    int projectStateIndex = CursorUtil.getColumnIndex(statement, "PROJECT_STATE");
                    int projectOrderTypeIndex = CursorUtil.getColumnIndex(statement, "PROJECT_ORDER_TYPE");
                    int projectFolderIndex = CursorUtil.getColumnIndex(statement, "IS_PROJECT_FOLDER");
                    int folderBelongIndex = CursorUtil.getColumnIndex(statement, "PROJECT_FOLDER_BELONG_TO");
                    int folderOpenIndex = CursorUtil.getColumnIndex(statement, "IS_FOLDER_OPEN");
                    int imageNameIndex = CursorUtil.getColumnIndex(statement, "PROJECT_IMAGE_NAME");
                    // As in code 6, the result list is empty rather than null when nothing matches
                    // the filters.
                    result = new ArrayList<>();
                    while (statement.step()) {
                        Project project = new Project();
                        project.id = statement.isNull(idIndex) ? null : Long.valueOf(statement.getLong(idIndex));
                        project.uuid = statement.isNull(uuidIndex) ? null : statement.getText(uuidIndex);
                        project.createdDate = DateConverter.toDate(statement.isNull(createdDateIndex) ? null : Long.valueOf(statement.getLong(createdDateIndex)));
                        project.sync = (int) statement.getLong(syncIndex) != 0;
                        project.isDefault = (int) statement.getLong(defaultIndex) != 0;
                        project.name = statement.isNull(nameIndex) ? null : statement.getText(nameIndex);
                        project.order = statement.getDouble(orderIndex);
                        project.state = (int) statement.getLong(stateIndex);
                        project.type = (int) statement.getLong(typeIndex);
                        project.color = statement.isNull(colorIndex) ? null : statement.getText(colorIndex);
                        project.projectState = statement.isNull(projectStateIndex) ? null : Integer.valueOf((int) statement.getLong(projectStateIndex));
                        project.viewMode = statement.isNull(projectOrderTypeIndex) ? null : Integer.valueOf((int) statement.getLong(projectOrderTypeIndex));
                        project.isProjectFolder = statement.isNull(projectFolderIndex) ? null : Boolean.valueOf((int) statement.getLong(projectFolderIndex) != 0);
                        project.note = statement.isNull(folderBelongIndex) ? null : statement.getText(folderBelongIndex);
                        project.isFolderOpen = statement.isNull(folderOpenIndex) ? null : Boolean.valueOf((int) statement.getLong(folderOpenIndex) != 0);
                        project.projectImageName = statement.isNull(imageNameIndex) ? null : statement.getText(imageNameIndex);
                        result.add(project);
                    }
                } finally {
                    statement.close();
                }
                // The returned projects arrive in the order the ORDER BY clause produced, because
                // the list preserves insertion order.
                return result;
            }
            case 8: {
                // Unlike code 7, this matches only one TYPE value and does not filter on folder
                // membership, so projects that sit inside a folder are returned too.
                SQLiteStatement statement = ((SQLiteConnection) obj).prepare("SELECT * FROM PROJECT WHERE TYPE = ? AND IFNULL(PROJECT_STATE, ?) = ? ORDER BY `ORDER`");
                List<Project> result;
                try {
                    statement.bindLong(1, 3000);
                    // The bound 0 plays the same role as in code 7: rows with a NULL PROJECT_STATE
                    // count as 0 and pass the filter.
                    long activeState = 0;
                    statement.bindLong(2, activeState);
                    statement.bindLong(3, activeState);
                    int idIndex = CursorUtil.getColumnIndex(statement, "_id");
                    int uuidIndex = CursorUtil.getColumnIndex(statement, "UUID");
                    int createdDateIndex = CursorUtil.getColumnIndex(statement, "CREATED_DATE");
                    int syncIndex = CursorUtil.getColumnIndex(statement, "SYNC");
                    int defaultIndex = CursorUtil.getColumnIndex(statement, "IS_DEFAULT");
                    int nameIndex = CursorUtil.getColumnIndex(statement, "NAME");
                    int orderIndex = CursorUtil.getColumnIndex(statement, "ORDER");
                    int stateIndex = CursorUtil.getColumnIndex(statement, "STATE");
                    int typeIndex = CursorUtil.getColumnIndex(statement, "TYPE");
                    int colorIndex = CursorUtil.getColumnIndex(statement, "PROJECT_COLOR");
                    int projectStateIndex = CursorUtil.getColumnIndex(statement, "PROJECT_STATE");
                    int projectOrderTypeIndex = CursorUtil.getColumnIndex(statement, "PROJECT_ORDER_TYPE");
                    int projectFolderIndex = CursorUtil.getColumnIndex(statement, "IS_PROJECT_FOLDER");
                    int folderBelongIndex = CursorUtil.getColumnIndex(statement, "PROJECT_FOLDER_BELONG_TO");
                    int folderOpenIndex = CursorUtil.getColumnIndex(statement, "IS_FOLDER_OPEN");
                    int imageNameIndex = CursorUtil.getColumnIndex(statement, "PROJECT_IMAGE_NAME");
                    result = new ArrayList<>();
                    while (statement.step()) {
                        Project project = new Project();
                        project.id = statement.isNull(idIndex) ? null : Long.valueOf(statement.getLong(idIndex));
                        project.uuid = statement.isNull(uuidIndex) ? null : statement.getText(uuidIndex);
                        project.createdDate = DateConverter.toDate(statement.isNull(createdDateIndex) ? null : Long.valueOf(statement.getLong(createdDateIndex)));
                        project.sync = (int) statement.getLong(syncIndex) != 0;
                        project.isDefault = (int) statement.getLong(defaultIndex) != 0;
                        project.name = statement.isNull(nameIndex) ? null : statement.getText(nameIndex);
                        project.order = statement.getDouble(orderIndex);
                        project.state = (int) statement.getLong(stateIndex);
                        project.type = (int) statement.getLong(typeIndex);
                        project.color = statement.isNull(colorIndex) ? null : statement.getText(colorIndex);
                        project.projectState = statement.isNull(projectStateIndex) ? null : Integer.valueOf((int) statement.getLong(projectStateIndex));
                        project.viewMode = statement.isNull(projectOrderTypeIndex) ? null : Integer.valueOf((int) statement.getLong(projectOrderTypeIndex));
                        project.isProjectFolder = statement.isNull(projectFolderIndex) ? null : Boolean.valueOf((int) statement.getLong(projectFolderIndex) != 0);
                        project.note = statement.isNull(folderBelongIndex) ? null : statement.getText(folderBelongIndex);
                        project.isFolderOpen = statement.isNull(folderOpenIndex) ? null : Boolean.valueOf((int) statement.getLong(folderOpenIndex) != 0);
                        project.projectImageName = statement.isNull(imageNameIndex) ? null : statement.getText(imageNameIndex);
                        result.add(project);
                    }
                } finally {
                    statement.close();
                }
                return result;
            }
            case 9: {
                // Clears the PROJECT table with the same one-step DELETE pattern as the other
                // clearing codes.
                SQLiteStatement statement = ((SQLiteConnection) obj).prepare("DELETE FROM PROJECT");
                try {
                    statement.step();
                } finally {
                    statement.close();
                }
                return null;
            }
            case 10:
                // Codes 10 and 11 run the same SQL text and differ only in the second TYPE value
                // they bind.
                return queryProjectsOfTypes(obj);
            case 11:
                return queryProjectsOfType(obj);
            case 12:
                // Reads unsynced subtasks through a helper that owns and closes its own statement.
                return querySubtasksToSync(obj);
            case 13: {
                // Clears SUBTASK with the one-step DELETE pattern.
                SQLiteStatement statement = ((SQLiteConnection) obj).prepare("DELETE FROM SUBTASK");
                try {
                    statement.step();
                } finally {
                    statement.close();
                }
                return null;
            }
            case 14:
                // Reads finished subtasks that have a completion time, through a helper that owns
                // and closes its own statement.
                return queryCompletedSubtasks(obj);
            case 15:
                // Reads subtasks whose state matches the bound value, with NULL states included.
                return querySubtasksWithState(obj);
            case 16: {
                // Clears TASK, the last table handled by the one-step DELETE pattern.
                SQLiteStatement statement = ((SQLiteConnection) obj).prepare("DELETE FROM TASK");
                try {
                    statement.step();
                } finally {
                    statement.close();
                }
                return null;
            }
            // The argument is never read here, so any object, null included, may be passed for
            // this code.
            case 17: {
                // Codes 17 and up do no database work on a SQLiteConnection. This branch only draws a
                // number from the platform random source.
                Random defaultRandom = Random.Default;
                // random value in [65536, Integer.MAX_VALUE]
                return Random.Default.nextInt(2147418112) + 65536;
            }
            case 18: {
                // The statement belongs to the caller and is neither reset nor closed, so its
                // bindings and position persist after this call.
                SQLiteStatement statement = (SQLiteStatement) obj;
                // Advances the statement once. The boxed Boolean is true when a row is now
                // available and false when execution has finished.
                return statement.step();
            }
            default: {
                // Any code other than 0 through 18 lands here and treats the argument as a
                // compiled statement owned by the caller, which is neither reset nor closed.
                SQLiteStatement statement = (SQLiteStatement) obj;
                // A LinkedHashSet drops repeated values while keeping first-seen order. For
                // example, column values 5, 3, 5 and 7 give the set 5, 3, 7.
                LinkedHashSet intList = new LinkedHashSet();
                while (statement.step()) {
                    // Only column 0 is read, as a 64-bit integer cut to int, so the statement's
                    // first result column is expected to hold integers.
                    intList.add((int) statement.getLong(0));
                }
                // The result is a read-only view of the collected set. If the statement yields no
                // rows, the set is empty.
                return Collections.unmodifiableSet(intList);
            }
        }
    }

    /**
     * Selects projects whose TYPE is 1000 or 7005 and whose state is NULL or 0, sorted by the
     * ORDER column. The prepare, bind, map and close steps match code 7, and the connection itself
     * is left open for the caller.
     */
    private final Object queryProjectsOfTypes(Object obj) {
        SQLiteStatement statement = ((SQLiteConnection) obj).prepare("SELECT * FROM PROJECT WHERE (TYPE = ? OR TYPE = ?) AND IFNULL(PROJECT_STATE, ?) = ? ORDER BY `ORDER`");
        long firstType = 1000;
        List<Project> result;
        try {
            // The two TYPE placeholders are filled first, in the order they appear in the SQL
            // text.
            statement.bindLong(1, firstType);
            statement.bindLong(2, 7005);
            // 0 is bound to both IFNULL placeholders, so projects with no PROJECT_STATE are
            // included along with those whose state is stored as 0.
            long activeState = 0;
            statement.bindLong(3, activeState);
            statement.bindLong(4, activeState);
            int idIndex = CursorUtil.getColumnIndex(statement, "_id");
            int uuidIndex = CursorUtil.getColumnIndex(statement, "UUID");
            int createdDateIndex = CursorUtil.getColumnIndex(statement, "CREATED_DATE");
            int syncIndex = CursorUtil.getColumnIndex(statement, "SYNC");
            int defaultIndex = CursorUtil.getColumnIndex(statement, "IS_DEFAULT");
            int nameIndex = CursorUtil.getColumnIndex(statement, "NAME");
            int orderIndex = CursorUtil.getColumnIndex(statement, "ORDER");
            int stateIndex = CursorUtil.getColumnIndex(statement, "STATE");
            int typeIndex = CursorUtil.getColumnIndex(statement, "TYPE");
            int colorIndex = CursorUtil.getColumnIndex(statement, "PROJECT_COLOR");
            int projectStateIndex = CursorUtil.getColumnIndex(statement, "PROJECT_STATE");
            int projectOrderTypeIndex = CursorUtil.getColumnIndex(statement, "PROJECT_ORDER_TYPE");
            int projectFolderIndex = CursorUtil.getColumnIndex(statement, "IS_PROJECT_FOLDER");
            int folderBelongIndex = CursorUtil.getColumnIndex(statement, "PROJECT_FOLDER_BELONG_TO");
            int folderOpenIndex = CursorUtil.getColumnIndex(statement, "IS_FOLDER_OPEN");
            int imageNameIndex = CursorUtil.getColumnIndex(statement, "PROJECT_IMAGE_NAME");
            // The list is empty rather than null when no project has one of the two types.
            result = new ArrayList<>();
            while (statement.step()) {
                Project project = new Project();
                project.id = statement.isNull(idIndex) ? null : Long.valueOf(statement.getLong(idIndex));
                project.uuid = statement.isNull(uuidIndex) ? null : statement.getText(uuidIndex);
                project.createdDate = DateConverter.toDate(statement.isNull(createdDateIndex) ? null : Long.valueOf(statement.getLong(createdDateIndex)));
                project.sync = (int) statement.getLong(syncIndex) != 0;
                project.isDefault = (int) statement.getLong(defaultIndex) != 0;
                project.name = statement.isNull(nameIndex) ? null : statement.getText(nameIndex);
                project.order = statement.getDouble(orderIndex);
                project.state = (int) statement.getLong(stateIndex);
                project.type = (int) statement.getLong(typeIndex);
                project.color = statement.isNull(colorIndex) ? null : statement.getText(colorIndex);
                project.projectState = statement.isNull(projectStateIndex) ? null : Integer.valueOf((int) statement.getLong(projectStateIndex));
                project.viewMode = statement.isNull(projectOrderTypeIndex) ? null : Integer.valueOf((int) statement.getLong(projectOrderTypeIndex));
                project.isProjectFolder = statement.isNull(projectFolderIndex) ? null : Boolean.valueOf((int) statement.getLong(projectFolderIndex) != 0);
                project.note = statement.isNull(folderBelongIndex) ? null : statement.getText(folderBelongIndex);
                project.isFolderOpen = statement.isNull(folderOpenIndex) ? null : Boolean.valueOf((int) statement.getLong(folderOpenIndex) != 0);
                project.projectImageName = statement.isNull(imageNameIndex) ? null : statement.getText(imageNameIndex);
                result.add(project);
            }
        } finally {
            // Runs whether mapping finishes or throws, so the statement never outlives this
            // helper.
            statement.close();
        }
        return result;
    }

    /**
     * Uses the same SQL as queryProjectsOfTypes, but the second TYPE bound is 3000. It therefore
     * returns projects of type 1000 or 3000 whose state is NULL or 0, in ORDER sequence.
     */
    private final Object queryProjectsOfType(Object obj) {
        SQLiteStatement statement = ((SQLiteConnection) obj).prepare("SELECT * FROM PROJECT WHERE (TYPE = ? OR TYPE = ?) AND IFNULL(PROJECT_STATE, ?) = ? ORDER BY `ORDER`");
        long firstType = 1000;
        List<Project> result;
        try {
            statement.bindLong(1, firstType);
            // This second bind is the only value that differs from queryProjectsOfTypes; changing
            // it changes which project type joins type 1000 in the result.
            statement.bindLong(2, 3000);
            // The same NULL-as-0 state rule as the other project queries applies: both IFNULL
            // placeholders receive 0.
            long activeState = 0;
            statement.bindLong(3, activeState);
            statement.bindLong(4, activeState);
            int idIndex = CursorUtil.getColumnIndex(statement, "_id");
            int uuidIndex = CursorUtil.getColumnIndex(statement, "UUID");
            int createdDateIndex = CursorUtil.getColumnIndex(statement, "CREATED_DATE");
            int syncIndex = CursorUtil.getColumnIndex(statement, "SYNC");
            int defaultIndex = CursorUtil.getColumnIndex(statement, "IS_DEFAULT");
            int nameIndex = CursorUtil.getColumnIndex(statement, "NAME");
            int orderIndex = CursorUtil.getColumnIndex(statement, "ORDER");
            int stateIndex = CursorUtil.getColumnIndex(statement, "STATE");
            int typeIndex = CursorUtil.getColumnIndex(statement, "TYPE");
            int colorIndex = CursorUtil.getColumnIndex(statement, "PROJECT_COLOR");
            int projectStateIndex = CursorUtil.getColumnIndex(statement, "PROJECT_STATE");
            int projectOrderTypeIndex = CursorUtil.getColumnIndex(statement, "PROJECT_ORDER_TYPE");
            int projectFolderIndex = CursorUtil.getColumnIndex(statement, "IS_PROJECT_FOLDER");
            int folderBelongIndex = CursorUtil.getColumnIndex(statement, "PROJECT_FOLDER_BELONG_TO");
            int folderOpenIndex = CursorUtil.getColumnIndex(statement, "IS_FOLDER_OPEN");
            int imageNameIndex = CursorUtil.getColumnIndex(statement, "PROJECT_IMAGE_NAME");
            result = new ArrayList<>();
            while (statement.step()) {
                Project project = new Project();
                project.id = statement.isNull(idIndex) ? null : Long.valueOf(statement.getLong(idIndex));
                project.uuid = statement.isNull(uuidIndex) ? null : statement.getText(uuidIndex);
                project.createdDate = DateConverter.toDate(statement.isNull(createdDateIndex) ? null : Long.valueOf(statement.getLong(createdDateIndex)));
                project.sync = (int) statement.getLong(syncIndex) != 0;
                project.isDefault = (int) statement.getLong(defaultIndex) != 0;
                project.name = statement.isNull(nameIndex) ? null : statement.getText(nameIndex);
                project.order = statement.getDouble(orderIndex);
                project.state = (int) statement.getLong(stateIndex);
                project.type = (int) statement.getLong(typeIndex);
                project.color = statement.isNull(colorIndex) ? null : statement.getText(colorIndex);
                project.projectState = statement.isNull(projectStateIndex) ? null : Integer.valueOf((int) statement.getLong(projectStateIndex));
                project.viewMode = statement.isNull(projectOrderTypeIndex) ? null : Integer.valueOf((int) statement.getLong(projectOrderTypeIndex));
                project.isProjectFolder = statement.isNull(projectFolderIndex) ? null : Boolean.valueOf((int) statement.getLong(projectFolderIndex) != 0);
                project.note = statement.isNull(folderBelongIndex) ? null : statement.getText(folderBelongIndex);
                project.isFolderOpen = statement.isNull(folderOpenIndex) ? null : Boolean.valueOf((int) statement.getLong(folderOpenIndex) != 0);
                project.projectImageName = statement.isNull(imageNameIndex) ? null : statement.getText(imageNameIndex);
                result.add(project);
            }
        } finally {
            statement.close();
        }
        return result;
    }

    private final Object querySubtasksToSync(Object obj) {
        // Returns subtasks whose SYNC column is 0. Fourteen columns are resolved by name, and the
        // same row-to-Subtask copy is repeated in queryCompletedSubtasks and
        // querySubtasksWithState, so a column change must be made in all three.
        SQLiteStatement statement = ((SQLiteConnection) obj).prepare("SELECT * FROM SUBTASK WHERE SYNC = 0");
        List<Subtask> result;
        try {
            int idIndex = CursorUtil.getColumnIndex(statement, "_id");
            int uuidIndex = CursorUtil.getColumnIndex(statement, "UUID");
            int createdDateIndex = CursorUtil.getColumnIndex(statement, "CREATED_DATE");
            int syncIndex = CursorUtil.getColumnIndex(statement, "SYNC");
            int nameIndex = CursorUtil.getColumnIndex(statement, "NAME");
            int orderIndex = CursorUtil.getColumnIndex(statement, "ORDER");
            int deletedIndex = CursorUtil.getColumnIndex(statement, "IS_DELETED");
            int finishedIndex = CursorUtil.getColumnIndex(statement, "IS_FINISHED");
            int taskUuidIndex = CursorUtil.getColumnIndex(statement, "TASK_UUID");
            int estimatePomodoroIndex = CursorUtil.getColumnIndex(statement, "ESTIMATE_POMODORO_NUM");
            int beginTimeIndex = CursorUtil.getColumnIndex(statement, "SCHEDULE_BEGIN_TIME");
            int endTimeIndex = CursorUtil.getColumnIndex(statement, "SCHEDULE_END_TIME");
            int subtaskStateIndex = CursorUtil.getColumnIndex(statement, "SUBTASK_STATE");
            int completedTimeIndex = CursorUtil.getColumnIndex(statement, "COMPLETED_TIME");
            result = new ArrayList<>();
            while (statement.step()) {
                Subtask subtask = new Subtask();
                subtask.id = statement.isNull(idIndex) ? null : Long.valueOf(statement.getLong(idIndex));
                subtask.uuid = statement.isNull(uuidIndex) ? null : statement.getText(uuidIndex);
                subtask.createdDate = DateConverter.toDate(statement.isNull(createdDateIndex) ? null : Long.valueOf(statement.getLong(createdDateIndex)));
                // SYNC, IS_DELETED and IS_FINISHED are read without an isNull test and become true
                // for any nonzero value.
                subtask.synced = (int) statement.getLong(syncIndex) != 0;
                subtask.name = statement.isNull(nameIndex) ? null : statement.getText(nameIndex);
                // ORDER is read as a double, so fractional positions such as 2.25 are kept exactly
                // as stored.
                subtask.order = statement.getDouble(orderIndex);
                subtask.isDeleted = (int) statement.getLong(deletedIndex) != 0;
                subtask.completed = (int) statement.getLong(finishedIndex) != 0;
                subtask.taskUuid = statement.isNull(taskUuidIndex) ? null : statement.getText(taskUuidIndex);
                // ESTIMATE_POMODORO_NUM is read straight into an int with no null test, and the
                // cast keeps only its low 32 bits.
                subtask.estimatePomodoroNum = (int) statement.getLong(estimatePomodoroIndex);
                // The schedule begin and end times pass through DateConverter.toDate, with null
                // supplied when the column is NULL.
                subtask.scheduleBeginTime = DateConverter.toDate(statement.isNull(beginTimeIndex) ? null : Long.valueOf(statement.getLong(beginTimeIndex)));
                subtask.scheduleEndTime = DateConverter.toDate(statement.isNull(endTimeIndex) ? null : Long.valueOf(statement.getLong(endTimeIndex)));
                subtask.status = statement.isNull(subtaskStateIndex) ? null : Integer.valueOf((int) statement.getLong(subtaskStateIndex));
                // COMPLETED_TIME is first held in a Long that is null for a NULL column and then
                // converted. These are the same two steps the other date fields perform inline.
                Long completedTimeLong = statement.isNull(completedTimeIndex) ? null : Long.valueOf(statement.getLong(completedTimeIndex));
                subtask.completedTime = DateConverter.toDate(completedTimeLong);
                result.add(subtask);
            }
        } finally {
            statement.close();
        }
        return result;
    }

    private final Object queryCompletedSubtasks(Object obj) {
        // Keeps finished subtasks that have a completion time and whose SUBTASK_STATE is not the
        // excluded bound value. IFNULL substitutes the first bound value for NULL first, so a NULL
        // state becomes 0, 0 != -1 holds, and the row is kept, while a stored -1 is dropped.
        SQLiteStatement statement = ((SQLiteConnection) obj).prepare("SELECT * FROM SUBTASK WHERE IFNULL(SUBTASK_STATE, ?) != ? AND IS_FINISHED = 1 AND COMPLETED_TIME IS NOT NULL");
        List<Subtask> result;
        try {
            // Placeholder 1 supplies the value used in place of a NULL state, and placeholder 2
            // supplies the state to exclude. Swapping them would change which rows pass the
            // filter.
            statement.bindLong(1, 0);
            statement.bindLong(2, -1);
            int idIndex = CursorUtil.getColumnIndex(statement, "_id");
            int uuidIndex = CursorUtil.getColumnIndex(statement, "UUID");
            int createdDateIndex = CursorUtil.getColumnIndex(statement, "CREATED_DATE");
            int syncIndex = CursorUtil.getColumnIndex(statement, "SYNC");
            int nameIndex = CursorUtil.getColumnIndex(statement, "NAME");
            int orderIndex = CursorUtil.getColumnIndex(statement, "ORDER");
            int deletedIndex = CursorUtil.getColumnIndex(statement, "IS_DELETED");
            int finishedIndex = CursorUtil.getColumnIndex(statement, "IS_FINISHED");
            int taskUuidIndex = CursorUtil.getColumnIndex(statement, "TASK_UUID");
            int estimatePomodoroIndex = CursorUtil.getColumnIndex(statement, "ESTIMATE_POMODORO_NUM");
            int beginTimeIndex = CursorUtil.getColumnIndex(statement, "SCHEDULE_BEGIN_TIME");
            int endTimeIndex = CursorUtil.getColumnIndex(statement, "SCHEDULE_END_TIME");
            int subtaskStateIndex = CursorUtil.getColumnIndex(statement, "SUBTASK_STATE");
            int completedTimeIndex = CursorUtil.getColumnIndex(statement, "COMPLETED_TIME");
            result = new ArrayList<>();
            // The WHERE clause requires IS_FINISHED = 1 and a non-NULL COMPLETED_TIME, so every
            // row mapped here has completed set to true and passes a non-null Long to
            // DateConverter for completedTime.
            while (statement.step()) {
                Subtask subtask = new Subtask();
                subtask.id = statement.isNull(idIndex) ? null : Long.valueOf(statement.getLong(idIndex));
                subtask.uuid = statement.isNull(uuidIndex) ? null : statement.getText(uuidIndex);
                subtask.createdDate = DateConverter.toDate(statement.isNull(createdDateIndex) ? null : Long.valueOf(statement.getLong(createdDateIndex)));
                subtask.synced = (int) statement.getLong(syncIndex) != 0;
                subtask.name = statement.isNull(nameIndex) ? null : statement.getText(nameIndex);
                subtask.order = statement.getDouble(orderIndex);
                subtask.isDeleted = (int) statement.getLong(deletedIndex) != 0;
                subtask.completed = (int) statement.getLong(finishedIndex) != 0;
                subtask.taskUuid = statement.isNull(taskUuidIndex) ? null : statement.getText(taskUuidIndex);
                subtask.estimatePomodoroNum = (int) statement.getLong(estimatePomodoroIndex);
                subtask.scheduleBeginTime = DateConverter.toDate(statement.isNull(beginTimeIndex) ? null : Long.valueOf(statement.getLong(beginTimeIndex)));
                subtask.scheduleEndTime = DateConverter.toDate(statement.isNull(endTimeIndex) ? null : Long.valueOf(statement.getLong(endTimeIndex)));
                subtask.status = statement.isNull(subtaskStateIndex) ? null : Integer.valueOf((int) statement.getLong(subtaskStateIndex));
                Long completedTimeLong = statement.isNull(completedTimeIndex) ? null : Long.valueOf(statement.getLong(completedTimeIndex));
                subtask.completedTime = DateConverter.toDate(completedTimeLong);
                result.add(subtask);
            }
        } finally {
            // Closed in finally, like every other connection branch, so a failed conversion does
            // not leave the statement open.
            statement.close();
        }
        return result;
    }

    private final Object querySubtasksWithState(Object obj) {
        // Returns subtasks whose SUBTASK_STATE equals the bound value, counting NULL states as
        // that value. It applies no sync, finished or deletion filter and has no ORDER BY, so row
        // order is left to SQLite.
        SQLiteStatement statement = ((SQLiteConnection) obj).prepare("SELECT * FROM SUBTASK WHERE IFNULL(SUBTASK_STATE, ?) = ?");
        List<Subtask> result;
        try {
            long activeState = 0;
            // Both placeholders get 0. A NULL state makes IFNULL yield 0 and 0 = 0, so the row is
            // kept; a state of -1 gives -1 = 0, which is false, so the row is dropped.
            statement.bindLong(1, activeState);
            statement.bindLong(2, activeState);
            int idIndex = CursorUtil.getColumnIndex(statement, "_id");
            int uuidIndex = CursorUtil.getColumnIndex(statement, "UUID");
            int createdDateIndex = CursorUtil.getColumnIndex(statement, "CREATED_DATE");
            int syncIndex = CursorUtil.getColumnIndex(statement, "SYNC");
            int nameIndex = CursorUtil.getColumnIndex(statement, "NAME");
            int orderIndex = CursorUtil.getColumnIndex(statement, "ORDER");
            int deletedIndex = CursorUtil.getColumnIndex(statement, "IS_DELETED");
            int finishedIndex = CursorUtil.getColumnIndex(statement, "IS_FINISHED");
            int taskUuidIndex = CursorUtil.getColumnIndex(statement, "TASK_UUID");
            int estimatePomodoroIndex = CursorUtil.getColumnIndex(statement, "ESTIMATE_POMODORO_NUM");
            int beginTimeIndex = CursorUtil.getColumnIndex(statement, "SCHEDULE_BEGIN_TIME");
            int endTimeIndex = CursorUtil.getColumnIndex(statement, "SCHEDULE_END_TIME");
            int subtaskStateIndex = CursorUtil.getColumnIndex(statement, "SUBTASK_STATE");
            int completedTimeIndex = CursorUtil.getColumnIndex(statement, "COMPLETED_TIME");
            // The list stays empty when no subtask has a matching or NULL state.
            result = new ArrayList<>();
            while (statement.step()) {
                Subtask subtask = new Subtask();
                subtask.id = statement.isNull(idIndex) ? null : Long.valueOf(statement.getLong(idIndex));
                subtask.uuid = statement.isNull(uuidIndex) ? null : statement.getText(uuidIndex);
                subtask.createdDate = DateConverter.toDate(statement.isNull(createdDateIndex) ? null : Long.valueOf(statement.getLong(createdDateIndex)));
                subtask.synced = (int) statement.getLong(syncIndex) != 0;
                subtask.name = statement.isNull(nameIndex) ? null : statement.getText(nameIndex);
                subtask.order = statement.getDouble(orderIndex);
                subtask.isDeleted = (int) statement.getLong(deletedIndex) != 0;
                subtask.completed = (int) statement.getLong(finishedIndex) != 0;
                subtask.taskUuid = statement.isNull(taskUuidIndex) ? null : statement.getText(taskUuidIndex);
                subtask.estimatePomodoroNum = (int) statement.getLong(estimatePomodoroIndex);
                subtask.scheduleBeginTime = DateConverter.toDate(statement.isNull(beginTimeIndex) ? null : Long.valueOf(statement.getLong(beginTimeIndex)));
                subtask.scheduleEndTime = DateConverter.toDate(statement.isNull(endTimeIndex) ? null : Long.valueOf(statement.getLong(endTimeIndex)));
                subtask.status = statement.isNull(subtaskStateIndex) ? null : Integer.valueOf((int) statement.getLong(subtaskStateIndex));
                Long completedTimeLong = statement.isNull(completedTimeIndex) ? null : Long.valueOf(statement.getLong(completedTimeIndex));
                subtask.completedTime = DateConverter.toDate(completedTimeLong);
                result.add(subtask);
            }
        } finally {
            // The statement is released before the list is returned, and the list keeps the mapped
            // subtasks with no link back to the statement.
            statement.close();
        }
        return result;
    }
}

/*
 * Turns a small integer code into one database action on an androidx SQLite connection. invoke
 * switches on queryKind: codes 0 to 4 run inline, codes 5 to 12 go to private helper methods, and
 * every other code goes to a single DELETE on TASK. Lookups with LIMIT 1 return one mapped entity
 * or null, and the other reads return an ArrayList of entities. Nullable columns stay null, and
 * integer flag columns become booleans. The two final fields are the only state and are fixed at
 * construction, so one instance can be invoked again with another connection. Any failure while
 * preparing, binding or stepping leaves invoke through the rethrow helper unchanged, after the
 * statement has been closed.
 */
package app.compat;

import kotlin.jvm.functions.Function1;
import jc.DateConverter;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import app.model.EventRecord;
import app.model.GroupEntity;
import app.model.GroupUserEntity;
import app.model.MessageEntity;
import app.model.Project;
import app.model.Subtask;
import java.util.ArrayList;
import util.CursorUtil;

/**
 * Runs one of several fixed SQL statements against the SQLiteConnection passed to call, selected by
 * queryKind, with argument as the only caller-supplied bind value. Each call prepares its own
 * statement and closes it before returning, so an instance holds no open database state between
 * calls.
 */
public final class EntityQuery implements Function1<Object, Object> {
  /**
   * Chooses the statement in invoke. The values 0 to 12 map to fixed SELECTs, and any other value,
   * negative ones included, runs the TASK delete.
   */
  public final int queryKind;
  /**
   * The one value bound into whichever statement queryKind picks. Depending on the code, it is
   * compared against GROUP_ID, MESSAGE_ID, TASK_UUID, UUID or PROJECT_FOLDER_BELONG_TO. A null
   * value is bound as SQL NULL, and then the plain equality filters match no row.
   */
  public final String argument;

  /**
   * Takes the argument first and the code second, which is the reverse of the field order. Neither
   * value is checked, so a code outside 0 to 12 is accepted here and later runs the delete.
   */
  public EntityQuery(String argument, int queryKind) {
    this.queryKind = queryKind;
    this.argument = argument;
  }

  /**
   * Returns an ArrayList of EventRecord for each PLANED_EVENT row whose TASK_UUID matches argument
   * and whose state is not the excluded one. The SQL has no ORDER BY, so the rows come in whatever
   * order SQLite yields. Exceptions from prepare, bind or step escape only after the statement is
   * closed.
   */
  private final Object queryPlannedEventsByTask(Object connection) throws Exception {
      final SQLiteConnection db = (SQLiteConnection) connection;
      // IFNULL turns a NULL EVENT_STATE into the second bound value before the comparison, because
      // a bare NULL != x is NULL in SQL and would drop the row. With the binds below, a NULL state
      // becomes 0 and 0 != -1 keeps the row. A state of 2 is kept, and only a state of -1 is
      // dropped.
      final String sql = "SELECT * FROM PLANED_EVENT WHERE TASK_UUID = ? AND IFNULL(EVENT_STATE, ?) != ?";
      final SQLiteStatement statement = db.prepare(sql);
      // The field is final and read once into this local, which is only a shorter name for the
      // bind below.
      final String argument = this.argument;
      try {
          // A null argument is bound as SQL NULL. TASK_UUID = NULL is never true in SQL, so the
          // result is then an empty list rather than the events with no task.
          if (argument == null) {
              statement.bindNull(1);
          } else {
              statement.bindText(1, argument);
          }
          // Parameter 2 is what a NULL EVENT_STATE counts as, and parameter 3 is the one state
          // that is excluded. Changing either value changes which rows the IFNULL filter keeps.
          statement.bindLong(2, 0);
          statement.bindLong(3, -1);
          // Each column position is looked up by name once, after binding and before the first
          // step, and then reused for every row. The mapping therefore does not depend on the
          // column order that SELECT * returns.
          final int idIndex = CursorUtil.getColumnIndex(statement, "_id");
          final int uuidIndex = CursorUtil.getColumnIndex(statement, "UUID");
          final int createdDateIndex = CursorUtil.getColumnIndex(statement, "CREATED_DATE");
          final int endDateIndex = CursorUtil.getColumnIndex(statement, "END_DATE");
          final int syncIndex = CursorUtil.getColumnIndex(statement, "SYNC");
          final int intervalIndex = CursorUtil.getColumnIndex(statement, "INTERVAL");
          final int taskUuidIndex = CursorUtil.getColumnIndex(statement, "TASK_UUID");
          final int subtaskUuidIndex = CursorUtil.getColumnIndex(statement, "SUBTASK_UUID");
          final int eventStateIndex = CursorUtil.getColumnIndex(statement, "EVENT_STATE");
          final int modeIndex = CursorUtil.getColumnIndex(statement, "MODE");
          final int isAllDayIndex = CursorUtil.getColumnIndex(statement, "IS_ALL_DAY");
          final ArrayList<EventRecord> items = new ArrayList<>();
          // Each step moves to the next result row, and the loop ends when step returns false.
          // Zero matching rows leaves the list empty.
          while (statement.step()) {
              final EventRecord item = new EventRecord();
              // Nullable columns are tested with isNull first, so a NULL becomes a Java null
              // rather than a number. Here _id becomes a Long or null.
              item.id = statement.isNull(idIndex) ? null : Long.valueOf(statement.getLong(idIndex));
              // EventRecord.name gets the row's UUID text, which is the value that
              // queryPlannedEvent matches on.
              item.name = statement.isNull(uuidIndex) ? null : statement.getText(uuidIndex);
              final Long createdDateValue = statement.isNull(createdDateIndex) ? null : Long.valueOf(statement.getLong(createdDateIndex));
              // CREATED_DATE is read as a nullable Long and passed to DateConverter.toDate to
              // become startDate. END_DATE takes the same path into endDate.
              item.startDate = DateConverter.toDate(createdDateValue);
              final Long endDateValue = statement.isNull(endDateIndex) ? null : Long.valueOf(statement.getLong(endDateIndex));
              item.endDate = DateConverter.toDate(endDateValue);
              // SYNC is read without an isNull check, so this path treats it as a non-nullable
              // integer flag. Any nonzero value, such as 1 or 7, gives active true, and 0 gives
              // false.
              item.active = ((int) statement.getLong(syncIndex)) != 0;
              // INTERVAL goes into progress through a narrowing cast from long to int, which keeps
              // only the low 32 bits. A stored 4294967297 would arrive as 1.
              item.progress = (int) statement.getLong(intervalIndex);
              // note takes TASK_UUID and memo takes SUBTASK_UUID, so note carries the same task
              // value that the WHERE clause matched.
              item.note = statement.isNull(taskUuidIndex) ? null : statement.getText(taskUuidIndex);
              item.memo = statement.isNull(subtaskUuidIndex) ? null : statement.getText(subtaskUuidIndex);
              // EVENT_STATE stays nullable here even though the SQL counted NULL as 0 when
              // filtering, so a row that passed the filter can still come back with state null.
              final Integer eventStateValue = statement.isNull(eventStateIndex) ? null : Integer.valueOf((int) statement.getLong(eventStateIndex));
              item.state = eventStateValue;
              final Integer modeValue = statement.isNull(modeIndex) ? null : Integer.valueOf((int) statement.getLong(modeIndex));
              // reminderHour is filled from the MODE column as a nullable Integer, so NULL stays
              // null rather than becoming 0.
              item.reminderHour = modeValue;
              // Like SYNC, IS_ALL_DAY is read with no isNull check, and any nonzero value becomes
              // true.
              final boolean isAllDay = ((int) statement.getLong(isAllDayIndex)) != 0;
              item.isAllDay = isAllDay;
              items.add(item);
          }
          // All row data has already been copied into EventRecord objects. Closing the statement
          // in finally before the caller gets the list therefore loses nothing.
          return items;
      } finally {
          // Runs on both a normal return and an exception, so the prepared statement is released
          // on every path out of the method.
          statement.close();
      }
  }

  /**
   * Returns the single PLANED_EVENT row whose UUID matches argument as an EventRecord. It returns
   * null when no row matches or argument is null. Columns are mapped the same way as in
   * queryPlannedEventsByTask, but there is no EVENT_STATE filter, so a state of -1 is returned
   * here.
   */
  private final Object queryPlannedEvent(Object connection) throws Exception {
      final SQLiteConnection db = (SQLiteConnection) connection;
      // LIMIT 1 caps the result at one row even if several rows share a UUID. With no ORDER BY,
      // which of those rows comes back is not defined.
      final String sql = "SELECT * FROM PLANED_EVENT WHERE UUID = ? LIMIT 1";
      final SQLiteStatement statement = db.prepare(sql);
      final String argument = this.argument;
      // Stays null unless the single step below finds a row, and that is how a missing event
      // reaches the caller.
      Object result = null;
      try {
          if (argument == null) {
              statement.bindNull(1);
          } else {
              statement.bindText(1, argument);
          }
          final int idIndex = CursorUtil.getColumnIndex(statement, "_id");
          final int uuidIndex = CursorUtil.getColumnIndex(statement, "UUID");
          final int createdDateIndex = CursorUtil.getColumnIndex(statement, "CREATED_DATE");
          final int endDateIndex = CursorUtil.getColumnIndex(statement, "END_DATE");
          final int syncIndex = CursorUtil.getColumnIndex(statement, "SYNC");
          final int intervalIndex = CursorUtil.getColumnIndex(statement, "INTERVAL");
          final int taskUuidIndex = CursorUtil.getColumnIndex(statement, "TASK_UUID");
          final int subtaskUuidIndex = CursorUtil.getColumnIndex(statement, "SUBTASK_UUID");
          final int eventStateIndex = CursorUtil.getColumnIndex(statement, "EVENT_STATE");
          final int modeIndex = CursorUtil.getColumnIndex(statement, "MODE");
          final int isAllDayIndex = CursorUtil.getColumnIndex(statement, "IS_ALL_DAY");
          // Uses if rather than while, so only the first row is read, in line with the LIMIT 1 in
          // the SQL.
          if (statement.step()) {
              final EventRecord item = new EventRecord();
              item.id = statement.isNull(idIndex) ? null : Long.valueOf(statement.getLong(idIndex));
              item.name = statement.isNull(uuidIndex) ? null : statement.getText(uuidIndex);
              final Long createdDateValue = statement.isNull(createdDateIndex) ? null : Long.valueOf(statement.getLong(createdDateIndex));
              item.startDate = DateConverter.toDate(createdDateValue);
              final Long endDateValue = statement.isNull(endDateIndex) ? null : Long.valueOf(statement.getLong(endDateIndex));
              item.endDate = DateConverter.toDate(endDateValue);
              // As in the list query, SYNC and IS_ALL_DAY are read with no isNull check and become
              // booleans by comparison with 0.
              item.active = ((int) statement.getLong(syncIndex)) != 0;
              item.progress = (int) statement.getLong(intervalIndex);
              item.note = statement.isNull(taskUuidIndex) ? null : statement.getText(taskUuidIndex);
              item.memo = statement.isNull(subtaskUuidIndex) ? null : statement.getText(subtaskUuidIndex);
              final Integer eventStateValue = statement.isNull(eventStateIndex) ? null : Integer.valueOf((int) statement.getLong(eventStateIndex));
              item.state = eventStateValue;
              final Integer modeValue = statement.isNull(modeIndex) ? null : Integer.valueOf((int) statement.getLong(modeIndex));
              item.reminderHour = modeValue;
              final boolean isAllDay = ((int) statement.getLong(isAllDayIndex)) != 0;
              item.isAllDay = isAllDay;
              result = item;
          }
          // Returns the event or null, and the finally block still closes the statement first.
          return result;
      } finally {
          statement.close();
      }
  }

  /**
   * Returns an ArrayList of Project rows with TYPE 1000. Each row sits either in the folder given
   * by argument or in no folder, and has a PROJECT_STATE of 0 or NULL. The rows are sorted by the
   * ORDER column.
   */
  private final Object queryProjectsByType(Object connection) throws Exception {
      final SQLiteConnection db = (SQLiteConnection) connection;
      // ORDER is backquoted because it is an SQL keyword used here as a column name. The folder
      // test accepts a match on the bound value, NULL, or the empty string, so projects with no
      // folder appear alongside the folder's own projects.
      final String sql = "SELECT * FROM PROJECT WHERE TYPE = ? AND (PROJECT_FOLDER_BELONG_TO = ? OR PROJECT_FOLDER_BELONG_TO IS NULL OR PROJECT_FOLDER_BELONG_TO = '') AND IFNULL(PROJECT_STATE, ?) = ? ORDER BY `ORDER`";
      final SQLiteStatement statement = db.prepare(sql);
      final String argument = this.argument;
      try {
          // TYPE is fixed at 1000 rather than taken from argument; only the folder value changes
          // between calls.
          statement.bindLong(1, 1000);
          // With argument "f1", the folder test keeps rows whose PROJECT_FOLDER_BELONG_TO is "f1",
          // NULL or ''. With a null argument the first branch can never be true, so only the NULL
          // and '' rows remain, and the result is not empty the way the other lookups are.
          if (argument == null) {
              statement.bindNull(2);
          } else {
              statement.bindText(2, argument);
          }
          // Parameter 3 is what a NULL PROJECT_STATE counts as, and parameter 4 is the value
          // required. A PROJECT_STATE of NULL or 0 passes, while 1 or -1 is left out.
          statement.bindLong(3, 0);
          statement.bindLong(4, 0);
          final int idIndex = CursorUtil.getColumnIndex(statement, "_id");
          final int uuidIndex = CursorUtil.getColumnIndex(statement, "UUID");
          final int createdDateIndex = CursorUtil.getColumnIndex(statement, "CREATED_DATE");
          final int syncIndex = CursorUtil.getColumnIndex(statement, "SYNC");
          final int isDefaultIndex = CursorUtil.getColumnIndex(statement, "IS_DEFAULT");
          final int nameIndex = CursorUtil.getColumnIndex(statement, "NAME");
          // The lookup by name uses the bare ORDER, without the backquotes that the SQL text
          // needs.
          final int orderIndex = CursorUtil.getColumnIndex(statement, "ORDER");
          final int stateIndex = CursorUtil.getColumnIndex(statement, "STATE");
          final int typeIndex = CursorUtil.getColumnIndex(statement, "TYPE");
          final int colorIndex = CursorUtil.getColumnIndex(statement, "PROJECT_COLOR");
          final int projectStateIndex = CursorUtil.getColumnIndex(statement, "PROJECT_STATE");
          final int projectOrderTypeIndex = CursorUtil.getColumnIndex(statement, "PROJECT_ORDER_TYPE");
          final int isProjectFolderIndex = CursorUtil.getColumnIndex(statement, "IS_PROJECT_FOLDER");
          final int projectFolderBelongToIndex = CursorUtil.getColumnIndex(statement, "PROJECT_FOLDER_BELONG_TO");
          final int isFolderOpenIndex = CursorUtil.getColumnIndex(statement, "IS_FOLDER_OPEN");
          final int projectImageNameIndex = CursorUtil.getColumnIndex(statement, "PROJECT_IMAGE_NAME");
          final ArrayList<Project> items = new ArrayList<>();
          // One Project is added per row, in ORDER sequence. Rows that share an ORDER value come
          // in no defined relative order.
          while (statement.step()) {
              final Project item = new Project();
              item.id = statement.isNull(idIndex) ? null : Long.valueOf(statement.getLong(idIndex));
              item.uuid = statement.isNull(uuidIndex) ? null : statement.getText(uuidIndex);
              final Long createdDateValue = statement.isNull(createdDateIndex) ? null : Long.valueOf(statement.getLong(createdDateIndex));
              item.createdDate = DateConverter.toDate(createdDateValue);
              item.sync = ((int) statement.getLong(syncIndex)) != 0;
              item.isDefault = ((int) statement.getLong(isDefaultIndex)) != 0;
              item.name = statement.isNull(nameIndex) ? null : statement.getText(nameIndex);
              // ORDER is read as a double, so a fractional position such as 1.5 between 1 and 2
              // survives the mapping.
              item.order = statement.getDouble(orderIndex);
              // STATE and TYPE are plain ints read without isNull checks, unlike PROJECT_STATE,
              // which stays a nullable Integer.
              item.state = (int) statement.getLong(stateIndex);
              item.type = (int) statement.getLong(typeIndex);
              item.color = statement.isNull(colorIndex) ? null : statement.getText(colorIndex);
              final Integer projectStateValue = statement.isNull(projectStateIndex) ? null : Integer.valueOf((int) statement.getLong(projectStateIndex));
              item.projectState = projectStateValue;
              final Integer projectOrderTypeValue = statement.isNull(projectOrderTypeIndex) ? null : Integer.valueOf((int) statement.getLong(projectOrderTypeIndex));
              // viewMode is filled from PROJECT_ORDER_TYPE as a nullable Integer.
              item.viewMode = projectOrderTypeValue;
              final Integer isProjectFolderValue = statement.isNull(isProjectFolderIndex) ? null : Integer.valueOf((int) statement.getLong(isProjectFolderIndex));
              // IS_PROJECT_FOLDER becomes a three-valued Boolean: NULL gives null, 0 gives false
              // and any other value gives true. IS_FOLDER_OPEN below follows the same rule.
              final Boolean isProjectFolder = isProjectFolderValue == null ? null : Boolean.valueOf(isProjectFolderValue != 0);
              item.isProjectFolder = isProjectFolder;
              // note holds PROJECT_FOLDER_BELONG_TO, the column that the folder test compares with
              // argument. For rows in the folder it carries that folder value, and for unfiled
              // rows it is null or ''.
              item.note = statement.isNull(projectFolderBelongToIndex) ? null : statement.getText(projectFolderBelongToIndex);
              final Integer isFolderOpenValue = statement.isNull(isFolderOpenIndex) ? null : Integer.valueOf((int) statement.getLong(isFolderOpenIndex));
              final Boolean isFolderOpen = isFolderOpenValue == null ? null : Boolean.valueOf(isFolderOpenValue != 0);
              item.isFolderOpen = isFolderOpen;
              item.projectImageName = statement.isNull(projectImageNameIndex) ? null : statement.getText(projectImageNameIndex);
              items.add(item);
          }
          // When no project matches, the result is an empty list, not null.
          return items;
      } finally {
          statement.close();
      }
  }

  /**
   * Returns the one Project with TYPE 3000 whose UUID matches argument and whose PROJECT_STATE is
   * 0 or NULL, or null when none matches. The row mapping is the same as in queryProjectsByType.
   */
  private final Object queryProjectByType(Object connection) throws Exception {
      final SQLiteConnection db = (SQLiteConnection) connection;
      // Unlike queryProjectsByType there is no folder test and no ORDER BY, and LIMIT 1 keeps at
      // most one row.
      final String sql = "SELECT * FROM PROJECT WHERE TYPE = ? AND UUID = ? AND IFNULL(PROJECT_STATE, ?) = ? LIMIT 1";
      final SQLiteStatement statement = db.prepare(sql);
      final String argument = this.argument;
      Object result = null;
      try {
          // The type here is 3000, not the 1000 used by the list query, so no row can be returned
          // by both queries.
          statement.bindLong(1, 3000);
          // A null argument makes UUID = NULL false, so the result is null.
          if (argument == null) {
              statement.bindNull(2);
          } else {
              statement.bindText(2, argument);
          }
          // Same IFNULL pair as in the list query: a NULL PROJECT_STATE counts as 0, and only 0
          // passes.
          statement.bindLong(3, 0);
          statement.bindLong(4, 0);
          final int idIndex = CursorUtil.getColumnIndex(statement, "_id");
          final int uuidIndex = CursorUtil.getColumnIndex(statement, "UUID");
          final int createdDateIndex = CursorUtil.getColumnIndex(statement, "CREATED_DATE");
          final int syncIndex = CursorUtil.getColumnIndex(statement, "SYNC");
          final int isDefaultIndex = CursorUtil.getColumnIndex(statement, "IS_DEFAULT");
          final int nameIndex = CursorUtil.getColumnIndex(statement, "NAME");
          final int orderIndex = CursorUtil.getColumnIndex(statement, "ORDER");
          final int stateIndex = CursorUtil.getColumnIndex(statement, "STATE");
          final int typeIndex = CursorUtil.getColumnIndex(statement, "TYPE");
          final int colorIndex = CursorUtil.getColumnIndex(statement, "PROJECT_COLOR");
          final int projectStateIndex = CursorUtil.getColumnIndex(statement, "PROJECT_STATE");
          final int projectOrderTypeIndex = CursorUtil.getColumnIndex(statement, "PROJECT_ORDER_TYPE");
          final int isProjectFolderIndex = CursorUtil.getColumnIndex(statement, "IS_PROJECT_FOLDER");
          final int projectFolderBelongToIndex = CursorUtil.getColumnIndex(statement, "PROJECT_FOLDER_BELONG_TO");
          final int isFolderOpenIndex = CursorUtil.getColumnIndex(statement, "IS_FOLDER_OPEN");
          final int projectImageNameIndex = CursorUtil.getColumnIndex(statement, "PROJECT_IMAGE_NAME");
          // A project with the right UUID but a different TYPE or a nonzero state produces no row
          // here, and so a null result.
          if (statement.step()) {
              final Project item = new Project();
              item.id = statement.isNull(idIndex) ? null : Long.valueOf(statement.getLong(idIndex));
              item.uuid = statement.isNull(uuidIndex) ? null : statement.getText(uuidIndex);
              final Long createdDateValue = statement.isNull(createdDateIndex) ? null : Long.valueOf(statement.getLong(createdDateIndex));
              item.createdDate = DateConverter.toDate(createdDateValue);
              item.sync = ((int) statement.getLong(syncIndex)) != 0;
              item.isDefault = ((int) statement.getLong(isDefaultIndex)) != 0;
              item.name = statement.isNull(nameIndex) ? null : statement.getText(nameIndex);
              item.order = statement.getDouble(orderIndex);
              item.state = (int) statement.getLong(stateIndex);
              item.type = (int) statement.getLong(typeIndex);
              item.color = statement.isNull(colorIndex) ? null : statement.getText(colorIndex);
              final Integer projectStateValue = statement.isNull(projectStateIndex) ? null : Integer.valueOf((int) statement.getLong(projectStateIndex));
              item.projectState = projectStateValue;
              final Integer projectOrderTypeValue = statement.isNull(projectOrderTypeIndex) ? null : Integer.valueOf((int) statement.getLong(projectOrderTypeIndex));
              item.viewMode = projectOrderTypeValue;
              final Integer isProjectFolderValue = statement.isNull(isProjectFolderIndex) ? null : Integer.valueOf((int) statement.getLong(isProjectFolderIndex));
              final Boolean isProjectFolder = isProjectFolderValue == null ? null : Boolean.valueOf(isProjectFolderValue != 0);
              item.isProjectFolder = isProjectFolder;
              item.note = statement.isNull(projectFolderBelongToIndex) ? null : statement.getText(projectFolderBelongToIndex);
              final Integer isFolderOpenValue = statement.isNull(isFolderOpenIndex) ? null : Integer.valueOf((int) statement.getLong(isFolderOpenIndex));
              final Boolean isFolderOpen = isFolderOpenValue == null ? null : Boolean.valueOf(isFolderOpenValue != 0);
              item.isFolderOpen = isFolderOpen;
              item.projectImageName = statement.isNull(projectImageNameIndex) ? null : statement.getText(projectImageNameIndex);
              result = item;
          }
          return result;
      } finally {
          statement.close();
      }
  }

  /**
   * Returns the Project whose UUID matches argument, with no TYPE or PROJECT_STATE filter, or
   * null. It can therefore return projects that queryProjectByType would skip, such as one with
   * state 1 or type 1000.
   */
  private final Object queryProject(Object connection) throws Exception {
      final SQLiteConnection db = (SQLiteConnection) connection;
      final String sql = "SELECT * FROM PROJECT WHERE UUID = ? LIMIT 1";
      final SQLiteStatement statement = db.prepare(sql);
      final String argument = this.argument;
      Object result = null;
      try {
          if (argument == null) {
              statement.bindNull(1);
          } else {
              statement.bindText(1, argument);
          }
          final int idIndex = CursorUtil.getColumnIndex(statement, "_id");
          final int uuidIndex = CursorUtil.getColumnIndex(statement, "UUID");
          final int createdDateIndex = CursorUtil.getColumnIndex(statement, "CREATED_DATE");
          final int syncIndex = CursorUtil.getColumnIndex(statement, "SYNC");
          final int isDefaultIndex = CursorUtil.getColumnIndex(statement, "IS_DEFAULT");
          final int nameIndex = CursorUtil.getColumnIndex(statement, "NAME");
          final int orderIndex = CursorUtil.getColumnIndex(statement, "ORDER");
          final int stateIndex = CursorUtil.getColumnIndex(statement, "STATE");
          final int typeIndex = CursorUtil.getColumnIndex(statement, "TYPE");
          final int colorIndex = CursorUtil.getColumnIndex(statement, "PROJECT_COLOR");
          final int projectStateIndex = CursorUtil.getColumnIndex(statement, "PROJECT_STATE");
          final int projectOrderTypeIndex = CursorUtil.getColumnIndex(statement, "PROJECT_ORDER_TYPE");
          final int isProjectFolderIndex = CursorUtil.getColumnIndex(statement, "IS_PROJECT_FOLDER");
          final int projectFolderBelongToIndex = CursorUtil.getColumnIndex(statement, "PROJECT_FOLDER_BELONG_TO");
          final int isFolderOpenIndex = CursorUtil.getColumnIndex(statement, "IS_FOLDER_OPEN");
          final int projectImageNameIndex = CursorUtil.getColumnIndex(statement, "PROJECT_IMAGE_NAME");
          // The mapping below is the same as in the other two project queries, including the
          // three-valued folder flags and the double ORDER.
          if (statement.step()) {
              final Project item = new Project();
              item.id = statement.isNull(idIndex) ? null : Long.valueOf(statement.getLong(idIndex));
              item.uuid = statement.isNull(uuidIndex) ? null : statement.getText(uuidIndex);
              final Long createdDateValue = statement.isNull(createdDateIndex) ? null : Long.valueOf(statement.getLong(createdDateIndex));
              item.createdDate = DateConverter.toDate(createdDateValue);
              item.sync = ((int) statement.getLong(syncIndex)) != 0;
              item.isDefault = ((int) statement.getLong(isDefaultIndex)) != 0;
              item.name = statement.isNull(nameIndex) ? null : statement.getText(nameIndex);
              item.order = statement.getDouble(orderIndex);
              item.state = (int) statement.getLong(stateIndex);
              item.type = (int) statement.getLong(typeIndex);
              item.color = statement.isNull(colorIndex) ? null : statement.getText(colorIndex);
              final Integer projectStateValue = statement.isNull(projectStateIndex) ? null : Integer.valueOf((int) statement.getLong(projectStateIndex));
              item.projectState = projectStateValue;
              final Integer projectOrderTypeValue = statement.isNull(projectOrderTypeIndex) ? null : Integer.valueOf((int) statement.getLong(projectOrderTypeIndex));
              item.viewMode = projectOrderTypeValue;
              final Integer isProjectFolderValue = statement.isNull(isProjectFolderIndex) ? null : Integer.valueOf((int) statement.getLong(isProjectFolderIndex));
              final Boolean isProjectFolder = isProjectFolderValue == null ? null : Boolean.valueOf(isProjectFolderValue != 0);
              item.isProjectFolder = isProjectFolder;
              item.note = statement.isNull(projectFolderBelongToIndex) ? null : statement.getText(projectFolderBelongToIndex);
              final Integer isFolderOpenValue = statement.isNull(isFolderOpenIndex) ? null : Integer.valueOf((int) statement.getLong(isFolderOpenIndex));
              final Boolean isFolderOpen = isFolderOpenValue == null ? null : Boolean.valueOf(isFolderOpenValue != 0);
              item.isFolderOpen = isFolderOpen;
              item.projectImageName = statement.isNull(projectImageNameIndex) ? null : statement.getText(projectImageNameIndex);
              result = item;
          }
          return result;
      } finally {
          statement.close();
      }
  }

  /**
   * Returns an ArrayList of Subtask rows whose TASK_UUID matches argument, keeping only rows with
   * a SUBTASK_STATE of 0 or NULL, ordered by ORDER.
   */
  private final Object querySubtasksByTaskAndState(Object connection) throws Exception {
      final SQLiteConnection db = (SQLiteConnection) connection;
      // IFNULL lets a subtask with no state count as state 0, because a bare NULL = 0 is NULL in
      // SQL and would drop the row.
      final String sql = "SELECT * FROM SUBTASK WHERE TASK_UUID = ? AND IFNULL(SUBTASK_STATE, ?) = ? ORDER BY `ORDER`";
      final SQLiteStatement statement = db.prepare(sql);
      final String argument = this.argument;
      try {
          if (argument == null) {
              statement.bindNull(1);
          } else {
              statement.bindText(1, argument);
          }
          // Both parameters are 0. The first replaces a NULL state and the second is the required
          // state, so a subtask with state 1 is left out while one with NULL or 0 is kept.
          statement.bindLong(2, 0);
          statement.bindLong(3, 0);
          final int idIndex = CursorUtil.getColumnIndex(statement, "_id");
          final int uuidIndex = CursorUtil.getColumnIndex(statement, "UUID");
          final int createdDateIndex = CursorUtil.getColumnIndex(statement, "CREATED_DATE");
          final int syncIndex = CursorUtil.getColumnIndex(statement, "SYNC");
          final int nameIndex = CursorUtil.getColumnIndex(statement, "NAME");
          final int orderIndex = CursorUtil.getColumnIndex(statement, "ORDER");
          final int isDeletedIndex = CursorUtil.getColumnIndex(statement, "IS_DELETED");
          final int isFinishedIndex = CursorUtil.getColumnIndex(statement, "IS_FINISHED");
          final int taskUuidIndex = CursorUtil.getColumnIndex(statement, "TASK_UUID");
          final int estimatePomodoroNumIndex = CursorUtil.getColumnIndex(statement, "ESTIMATE_POMODORO_NUM");
          final int scheduleBeginTimeIndex = CursorUtil.getColumnIndex(statement, "SCHEDULE_BEGIN_TIME");
          final int scheduleEndTimeIndex = CursorUtil.getColumnIndex(statement, "SCHEDULE_END_TIME");
          final int subtaskStateIndex = CursorUtil.getColumnIndex(statement, "SUBTASK_STATE");
          final int completedTimeIndex = CursorUtil.getColumnIndex(statement, "COMPLETED_TIME");
          final ArrayList<Subtask> items = new ArrayList<>();
          // One Subtask is added per row, in ORDER sequence.
          while (statement.step()) {
              final Subtask item = new Subtask();
              item.id = statement.isNull(idIndex) ? null : Long.valueOf(statement.getLong(idIndex));
              item.uuid = statement.isNull(uuidIndex) ? null : statement.getText(uuidIndex);
              final Long createdDateValue = statement.isNull(createdDateIndex) ? null : Long.valueOf(statement.getLong(createdDateIndex));
              item.createdDate = DateConverter.toDate(createdDateValue);
              // Subtask.synced comes from SYNC and completed comes from IS_FINISHED. These two,
              // along with IS_DELETED, are read with no isNull check, and any nonzero value gives
              // true.
              item.synced = ((int) statement.getLong(syncIndex)) != 0;
              item.name = statement.isNull(nameIndex) ? null : statement.getText(nameIndex);
              item.order = statement.getDouble(orderIndex);
              item.isDeleted = ((int) statement.getLong(isDeletedIndex)) != 0;
              item.completed = ((int) statement.getLong(isFinishedIndex)) != 0;
              item.taskUuid = statement.isNull(taskUuidIndex) ? null : statement.getText(taskUuidIndex);
              // ESTIMATE_POMODORO_NUM is a plain int read with no isNull check. The three time
              // columns below go through nullable Longs into DateConverter.toDate.
              item.estimatePomodoroNum = (int) statement.getLong(estimatePomodoroNumIndex);
              final Long scheduleBeginTimeValue = statement.isNull(scheduleBeginTimeIndex) ? null : Long.valueOf(statement.getLong(scheduleBeginTimeIndex));
              item.scheduleBeginTime = DateConverter.toDate(scheduleBeginTimeValue);
              final Long scheduleEndTimeValue = statement.isNull(scheduleEndTimeIndex) ? null : Long.valueOf(statement.getLong(scheduleEndTimeIndex));
              item.scheduleEndTime = DateConverter.toDate(scheduleEndTimeValue);
              final Integer subtaskStateValue = statement.isNull(subtaskStateIndex) ? null : Integer.valueOf((int) statement.getLong(subtaskStateIndex));
              // status keeps SUBTASK_STATE as a nullable Integer, so a row that passed the filter
              // through IFNULL still comes back with status null.
              item.status = subtaskStateValue;
              final Long completedTimeValue = statement.isNull(completedTimeIndex) ? null : Long.valueOf(statement.getLong(completedTimeIndex));
              item.completedTime = DateConverter.toDate(completedTimeValue);
              items.add(item);
          }
          // When the task has no subtask in state 0 or NULL, the result is an empty list.
          return items;
      } finally {
          statement.close();
      }
  }

  /**
   * Works like querySubtasksByTaskAndState without the SUBTASK_STATE filter. Every subtask of the
   * task comes back in ORDER sequence, whatever its state.
   */
  private final Object querySubtasksByTask(Object connection) throws Exception {
      final SQLiteConnection db = (SQLiteConnection) connection;
      final String sql = "SELECT * FROM SUBTASK WHERE TASK_UUID = ? ORDER BY `ORDER`";
      final SQLiteStatement statement = db.prepare(sql);
      final String argument = this.argument;
      try {
          if (argument == null) {
              statement.bindNull(1);
          } else {
              statement.bindText(1, argument);
          }
          final int idIndex = CursorUtil.getColumnIndex(statement, "_id");
          final int uuidIndex = CursorUtil.getColumnIndex(statement, "UUID");
          final int createdDateIndex = CursorUtil.getColumnIndex(statement, "CREATED_DATE");
          final int syncIndex = CursorUtil.getColumnIndex(statement, "SYNC");
          final int nameIndex = CursorUtil.getColumnIndex(statement, "NAME");
          final int orderIndex = CursorUtil.getColumnIndex(statement, "ORDER");
          final int isDeletedIndex = CursorUtil.getColumnIndex(statement, "IS_DELETED");
          final int isFinishedIndex = CursorUtil.getColumnIndex(statement, "IS_FINISHED");
          final int taskUuidIndex = CursorUtil.getColumnIndex(statement, "TASK_UUID");
          final int estimatePomodoroNumIndex = CursorUtil.getColumnIndex(statement, "ESTIMATE_POMODORO_NUM");
          final int scheduleBeginTimeIndex = CursorUtil.getColumnIndex(statement, "SCHEDULE_BEGIN_TIME");
          final int scheduleEndTimeIndex = CursorUtil.getColumnIndex(statement, "SCHEDULE_END_TIME");
          final int subtaskStateIndex = CursorUtil.getColumnIndex(statement, "SUBTASK_STATE");
          final int completedTimeIndex = CursorUtil.getColumnIndex(statement, "COMPLETED_TIME");
          final ArrayList<Subtask> items = new ArrayList<>();
          // Deleted subtasks are not filtered out here; callers see IS_DELETED through isDeleted.
          while (statement.step()) {
              final Subtask item = new Subtask();
              item.id = statement.isNull(idIndex) ? null : Long.valueOf(statement.getLong(idIndex));
              item.uuid = statement.isNull(uuidIndex) ? null : statement.getText(uuidIndex);
              final Long createdDateValue = statement.isNull(createdDateIndex) ? null : Long.valueOf(statement.getLong(createdDateIndex));
              item.createdDate = DateConverter.toDate(createdDateValue);
              item.synced = ((int) statement.getLong(syncIndex)) != 0;
              item.name = statement.isNull(nameIndex) ? null : statement.getText(nameIndex);
              item.order = statement.getDouble(orderIndex);
              item.isDeleted = ((int) statement.getLong(isDeletedIndex)) != 0;
              item.completed = ((int) statement.getLong(isFinishedIndex)) != 0;
              item.taskUuid = statement.isNull(taskUuidIndex) ? null : statement.getText(taskUuidIndex);
              item.estimatePomodoroNum = (int) statement.getLong(estimatePomodoroNumIndex);
              final Long scheduleBeginTimeValue = statement.isNull(scheduleBeginTimeIndex) ? null : Long.valueOf(statement.getLong(scheduleBeginTimeIndex));
              item.scheduleBeginTime = DateConverter.toDate(scheduleBeginTimeValue);
              final Long scheduleEndTimeValue = statement.isNull(scheduleEndTimeIndex) ? null : Long.valueOf(statement.getLong(scheduleEndTimeIndex));
              item.scheduleEndTime = DateConverter.toDate(scheduleEndTimeValue);
              final Integer subtaskStateValue = statement.isNull(subtaskStateIndex) ? null : Integer.valueOf((int) statement.getLong(subtaskStateIndex));
              item.status = subtaskStateValue;
              final Long completedTimeValue = statement.isNull(completedTimeIndex) ? null : Long.valueOf(statement.getLong(completedTimeIndex));
              item.completedTime = DateConverter.toDate(completedTimeValue);
              items.add(item);
          }
          return items;
      } finally {
          statement.close();
      }
  }

  /**
   * Returns the Subtask whose UUID matches argument, or null when none matches or argument is
   * null. There is no state filter, and the mapping matches the two list queries.
   */
  private final Object querySubtask(Object connection) throws Exception {
      final SQLiteConnection db = (SQLiteConnection) connection;
      // LIMIT 1 and the single if-step below mean that at most one row is read, even if UUIDs
      // repeat.
      final String sql = "SELECT * FROM SUBTASK WHERE UUID = ? LIMIT 1";
      final SQLiteStatement statement = db.prepare(sql);
      final String argument = this.argument;
      Object result = null;
      try {
          if (argument == null) {
              statement.bindNull(1);
          } else {
              statement.bindText(1, argument);
          }
          final int idIndex = CursorUtil.getColumnIndex(statement, "_id");
          final int uuidIndex = CursorUtil.getColumnIndex(statement, "UUID");
          final int createdDateIndex = CursorUtil.getColumnIndex(statement, "CREATED_DATE");
          final int syncIndex = CursorUtil.getColumnIndex(statement, "SYNC");
          final int nameIndex = CursorUtil.getColumnIndex(statement, "NAME");
          final int orderIndex = CursorUtil.getColumnIndex(statement, "ORDER");
          final int isDeletedIndex = CursorUtil.getColumnIndex(statement, "IS_DELETED");
          final int isFinishedIndex = CursorUtil.getColumnIndex(statement, "IS_FINISHED");
          final int taskUuidIndex = CursorUtil.getColumnIndex(statement, "TASK_UUID");
          final int estimatePomodoroNumIndex = CursorUtil.getColumnIndex(statement, "ESTIMATE_POMODORO_NUM");
          final int scheduleBeginTimeIndex = CursorUtil.getColumnIndex(statement, "SCHEDULE_BEGIN_TIME");
          final int scheduleEndTimeIndex = CursorUtil.getColumnIndex(statement, "SCHEDULE_END_TIME");
          final int subtaskStateIndex = CursorUtil.getColumnIndex(statement, "SUBTASK_STATE");
          final int completedTimeIndex = CursorUtil.getColumnIndex(statement, "COMPLETED_TIME");
          // Only the first row is mapped, and no second step is taken.
          if (statement.step()) {
              final Subtask item = new Subtask();
              item.id = statement.isNull(idIndex) ? null : Long.valueOf(statement.getLong(idIndex));
              item.uuid = statement.isNull(uuidIndex) ? null : statement.getText(uuidIndex);
              final Long createdDateValue = statement.isNull(createdDateIndex) ? null : Long.valueOf(statement.getLong(createdDateIndex));
              item.createdDate = DateConverter.toDate(createdDateValue);
              item.synced = ((int) statement.getLong(syncIndex)) != 0;
              item.name = statement.isNull(nameIndex) ? null : statement.getText(nameIndex);
              item.order = statement.getDouble(orderIndex);
              item.isDeleted = ((int) statement.getLong(isDeletedIndex)) != 0;
              item.completed = ((int) statement.getLong(isFinishedIndex)) != 0;
              item.taskUuid = statement.isNull(taskUuidIndex) ? null : statement.getText(taskUuidIndex);
              item.estimatePomodoroNum = (int) statement.getLong(estimatePomodoroNumIndex);
              final Long scheduleBeginTimeValue = statement.isNull(scheduleBeginTimeIndex) ? null : Long.valueOf(statement.getLong(scheduleBeginTimeIndex));
              item.scheduleBeginTime = DateConverter.toDate(scheduleBeginTimeValue);
              final Long scheduleEndTimeValue = statement.isNull(scheduleEndTimeIndex) ? null : Long.valueOf(statement.getLong(scheduleEndTimeIndex));
              item.scheduleEndTime = DateConverter.toDate(scheduleEndTimeValue);
              final Integer subtaskStateValue = statement.isNull(subtaskStateIndex) ? null : Integer.valueOf((int) statement.getLong(subtaskStateIndex));
              item.status = subtaskStateValue;
              final Long completedTimeValue = statement.isNull(completedTimeIndex) ? null : Long.valueOf(statement.getLong(completedTimeIndex));
              item.completedTime = DateConverter.toDate(completedTimeValue);
              result = item;
          }
          return result;
      } finally {
          statement.close();
      }
  }

  /**
   * Runs the statement chosen by queryKind on the connection passed in, which must be an
   * SQLiteConnection for the cast to succeed. The result type depends on the code. Codes 1, 2, 4,
   * 5, 7, 10 and 11 return lists. Codes 0, 3, 6, 8, 9 and 12 return a single entity or null. Any
   * other value returns null after the delete.
   */
  @Override
  public final Object invoke(Object connection) {
      // All exceptions, including the checked ones that the helpers declare, are caught below and
      // rethrown unchanged, because invoke overrides Function1 and cannot declare checked
      // exceptions.
      try {
          // Selects the query to run from queryKind; anything unlisted deletes the task.
          switch (queryKind) {
              // Code 0 fetches one GROUP2 row by GROUP_ID and maps it to a GroupEntity.
              case 0:
                  final SQLiteConnection groupDb = (SQLiteConnection) connection;
                  // A null argument makes GROUP_ID = NULL false, so this case then returns null.
                  final String groupSql = "SELECT * FROM GROUP2 WHERE GROUP_ID = ? LIMIT 1";
                  final SQLiteStatement groupStatement = groupDb.prepare(groupSql);
                  final String groupArg = this.argument;
                  Object groupResult = null;
                  try {
                      if (groupArg == null) {
                          groupStatement.bindNull(1);
                      } else {
                          groupStatement.bindText(1, groupArg);
                      }
                      // Each index is found by name once before stepping, and the reads below use
                      // these positions.
                      final int groupIdCol = CursorUtil.getColumnIndex(groupStatement, "_id");
                      final int groupGroupIdCol = CursorUtil.getColumnIndex(groupStatement, "GROUP_ID");
                      final int groupNameCol = CursorUtil.getColumnIndex(groupStatement, "NAME");
                      final int groupProfileCol = CursorUtil.getColumnIndex(groupStatement, "PROFILE");
                      final int groupAvatarCol = CursorUtil.getColumnIndex(groupStatement, "AVATAR");
                      final int groupCountryCodeCol = CursorUtil.getColumnIndex(groupStatement, "COUNTRY_CODE");
                      final int groupUsersCol = CursorUtil.getColumnIndex(groupStatement, "USERS");
                      final int groupDeletedCol = CursorUtil.getColumnIndex(groupStatement, "DELETED");
                      final int groupCreatedDateCol = CursorUtil.getColumnIndex(groupStatement, "CREATED_DATE");
                      final int groupPomodoroTimeCol = CursorUtil.getColumnIndex(groupStatement, "POMODODORO_TIME");
                      final int groupSecretCol = CursorUtil.getColumnIndex(groupStatement, "SECRET");
                      final int groupGroupLeaderCol = CursorUtil.getColumnIndex(groupStatement, "GROUP_LEADER");
                      final int groupIsMyGroupCol = CursorUtil.getColumnIndex(groupStatement, "IS_MY_GROUP");
                      final int groupLast7DaysCol = CursorUtil.getColumnIndex(groupStatement, "LAST7_DAYS_POMODORO_TIME");
                      final int groupMembersNumCol = CursorUtil.getColumnIndex(groupStatement, "MEMBERS_NUM");
                      final int groupUpdateTimeCol = CursorUtil.getColumnIndex(groupStatement, "UPDATE_TIME");
                      final int groupMessageUpdateTimeCol = CursorUtil.getColumnIndex(groupStatement, "MESSAGE_UPDATE_TIME");
                      final int groupJoinTimeCol = CursorUtil.getColumnIndex(groupStatement, "JION_TIME");
                      if (groupStatement.step()) {
                          final GroupEntity group = new GroupEntity();
                          // The id relies on autoboxing of getLong instead of Long.valueOf; the
                          // result is the same nullable Long.
                          final Long groupId = groupStatement.isNull(groupIdCol) ? null : groupStatement.getLong(groupIdCol);
                          group.id = groupId;
                          group.groupId = groupStatement.isNull(groupGroupIdCol) ? null : groupStatement.getText(groupGroupIdCol);
                          group.name = groupStatement.isNull(groupNameCol) ? null : groupStatement.getText(groupNameCol);
                          group.profile = groupStatement.isNull(groupProfileCol) ? null : groupStatement.getText(groupProfileCol);
                          group.avatar = groupStatement.isNull(groupAvatarCol) ? null : groupStatement.getText(groupAvatarCol);
                          group.countryCode = groupStatement.isNull(groupCountryCodeCol) ? null : groupStatement.getText(groupCountryCodeCol);
                          group.users = groupStatement.isNull(groupUsersCol) ? null : groupStatement.getText(groupUsersCol);
                          // DELETED is read with no isNull check and becomes deleted by comparison
                          // with 0. SECRET does the same below for hidden.
                          group.deleted = ((int) groupStatement.getLong(groupDeletedCol)) != 0;
                          final Long createdDate = groupStatement.isNull(groupCreatedDateCol) ? null : Long.valueOf(groupStatement.getLong(groupCreatedDateCol));
                          group.createdDate = DateConverter.toDate(createdDate);
                          // POMODODORO_TIME becomes the nullable Integer pomodoroTime.
                          final Integer pomodoroTime = groupStatement.isNull(groupPomodoroTimeCol) ? null : Integer.valueOf((int) groupStatement.getLong(groupPomodoroTimeCol));
                          group.pomodoroTime = pomodoroTime;
                          group.hidden = ((int) groupStatement.getLong(groupSecretCol)) != 0;
                          group.groupLeader = groupStatement.isNull(groupGroupLeaderCol) ? null : groupStatement.getText(groupGroupLeaderCol);
                          final Integer isMyGroup = groupStatement.isNull(groupIsMyGroupCol) ? null : Integer.valueOf((int) groupStatement.getLong(groupIsMyGroupCol));
                          // IS_MY_GROUP becomes a three-valued Boolean: NULL gives null, 0 gives
                          // false and anything else gives true.
                          group.isMyGroup = isMyGroup == null ? null : Boolean.valueOf(isMyGroup != 0);
                          final Integer last7Days = groupStatement.isNull(groupLast7DaysCol) ? null : Integer.valueOf((int) groupStatement.getLong(groupLast7DaysCol));
                          // LAST7_DAYS_POMODORO_TIME and MEMBERS_NUM keep NULL as null through
                          // nullable Integers. The three time columns below go through
                          // DateConverter.toDate, and joinTime comes from JION_TIME.
                          group.last7DaysPomodoroTime = last7Days;
                          final Integer membersNum = groupStatement.isNull(groupMembersNumCol) ? null : Integer.valueOf((int) groupStatement.getLong(groupMembersNumCol));
                          group.membersNum = membersNum;
                          final Long updateTime = groupStatement.isNull(groupUpdateTimeCol) ? null : Long.valueOf(groupStatement.getLong(groupUpdateTimeCol));
                          group.updateTime = DateConverter.toDate(updateTime);
                          final Long messageUpdateTime = groupStatement.isNull(groupMessageUpdateTimeCol) ? null : Long.valueOf(groupStatement.getLong(groupMessageUpdateTimeCol));
                          group.messageUpdateTime = DateConverter.toDate(messageUpdateTime);
                          final Long joinTime = groupStatement.isNull(groupJoinTimeCol) ? null : Long.valueOf(groupStatement.getLong(groupJoinTimeCol));
                          group.joinTime = DateConverter.toDate(joinTime);
                          groupResult = group;
                      }
                      // This return runs the finally block first, so the statement is closed
                      // before the group reaches the caller.
                      return groupResult;
                  } finally {
                      groupStatement.close();
                  }
              // Code 1 returns every GROUP_USER row for the group id in argument, as a list of
              // GroupUserEntity.
              case 1:
                  final SQLiteConnection groupUserDb = (SQLiteConnection) connection;
                  // There is no ORDER BY, so the list comes in whatever order SQLite yields.
                  final String groupUserSql = "SELECT * FROM GROUP_USER WHERE GROUP_ID = ?";
                  final SQLiteStatement groupUserStatement = groupUserDb.prepare(groupUserSql);
                  final String groupUserArg = this.argument;
                  try {
                      if (groupUserArg == null) {
                          groupUserStatement.bindNull(1);
                      } else {
                          groupUserStatement.bindText(1, groupUserArg);
                      }
                      final int idCol = CursorUtil.getColumnIndex(groupUserStatement, "_id");
                      final int uuidCol = CursorUtil.getColumnIndex(groupUserStatement, "UUID");
                      final int nameCol = CursorUtil.getColumnIndex(groupUserStatement, "NAME");
                      final int portraitCol = CursorUtil.getColumnIndex(groupUserStatement, "PORTRAIT");
                      final int todayPomodoroTimeCol = CursorUtil.getColumnIndex(groupUserStatement, "TODAY_POMODORO_TIME");
                      final int weekPomodoroTimeCol = CursorUtil.getColumnIndex(groupUserStatement, "WEEK_POMODORO_TIME");
                      final int focusEndDateCol = CursorUtil.getColumnIndex(groupUserStatement, "FOCUS_END_DATE");
                      final int groupIdCol = CursorUtil.getColumnIndex(groupUserStatement, "GROUP_ID");
                      final int profileCol = CursorUtil.getColumnIndex(groupUserStatement, "PROFILE");
                      final int pomodoroTimeUpdatedDateCol = CursorUtil.getColumnIndex(groupUserStatement, "POMODORO_TIME_UPDATED_DATE");
                      final ArrayList<GroupUserEntity> userList = new ArrayList<>();
                      // One GroupUserEntity is added per row; an unknown or null group id gives an
                      // empty list.
                      while (groupUserStatement.step()) {
                          final GroupUserEntity user = new GroupUserEntity();
                          final Long userId = groupUserStatement.isNull(idCol) ? null : groupUserStatement.getLong(idCol);
                          user.id = userId;
                          // userId is taken from the UUID column.
                          user.userId = groupUserStatement.isNull(uuidCol) ? null : groupUserStatement.getText(uuidCol);
                          user.name = groupUserStatement.isNull(nameCol) ? null : groupUserStatement.getText(nameCol);
                          user.portrait = groupUserStatement.isNull(portraitCol) ? null : groupUserStatement.getText(portraitCol);
                          // Both pomodoro times stay nullable Integers. FOCUS_END_DATE and
                          // POMODORO_TIME_UPDATED_DATE go through DateConverter.toDate.
                          final Integer todayPomodoroTime = groupUserStatement.isNull(todayPomodoroTimeCol) ? null : Integer.valueOf((int) groupUserStatement.getLong(todayPomodoroTimeCol));
                          user.todayPomodoroTime = todayPomodoroTime;
                          final Integer weekPomodoroTime = groupUserStatement.isNull(weekPomodoroTimeCol) ? null : Integer.valueOf((int) groupUserStatement.getLong(weekPomodoroTimeCol));
                          user.weekPomodoroTime = weekPomodoroTime;
                          final Long focusEndDate = groupUserStatement.isNull(focusEndDateCol) ? null : Long.valueOf(groupUserStatement.getLong(focusEndDateCol));
                          user.focusEndDate = DateConverter.toDate(focusEndDate);
                          user.groupId = groupUserStatement.isNull(groupIdCol) ? null : groupUserStatement.getText(groupIdCol);
                          user.profile = groupUserStatement.isNull(profileCol) ? null : groupUserStatement.getText(profileCol);
                          final Long pomodoroTimeUpdatedDate = groupUserStatement.isNull(pomodoroTimeUpdatedDateCol) ? null : Long.valueOf(groupUserStatement.getLong(pomodoroTimeUpdatedDateCol));
                          user.pomodoroTimeUpdatedDate = DateConverter.toDate(pomodoroTimeUpdatedDate);
                          userList.add(user);
                      }
                      return userList;
                  } finally {
                      groupUserStatement.close();
                  }
              // Code 2 returns every MESSAGE row for the group, top-level messages and replies
              // alike, with no ORDER BY.
              case 2:
                  final SQLiteConnection messageDb = (SQLiteConnection) connection;
                  final String messageSql = "SELECT * FROM MESSAGE WHERE GROUP_ID = ?";
                  final SQLiteStatement messageStatement = messageDb.prepare(messageSql);
                  final String messageArg = this.argument;
                  try {
                      if (messageArg == null) {
                          messageStatement.bindNull(1);
                      } else {
                          messageStatement.bindText(1, messageArg);
                      }
                      final int idCol = CursorUtil.getColumnIndex(messageStatement, "_id");
                      final int groupIdCol = CursorUtil.getColumnIndex(messageStatement, "GROUP_ID");
                      final int messageIdCol = CursorUtil.getColumnIndex(messageStatement, "MESSAGE_ID");
                      final int replyUserIdCol = CursorUtil.getColumnIndex(messageStatement, "REPLY_USER_ID");
                      final int replyMessageIdCol = CursorUtil.getColumnIndex(messageStatement, "REPLY_MESSAGE_ID");
                      final int replyUsernameCol = CursorUtil.getColumnIndex(messageStatement, "REPLY_USERNAME");
                      final int dislikeNumCol = CursorUtil.getColumnIndex(messageStatement, "DISLIKE_NUM");
                      final int creationDateCol = CursorUtil.getColumnIndex(messageStatement, "CREATION_DATE");
                      final int userIdCol = CursorUtil.getColumnIndex(messageStatement, "USER_ID");
                      final int parentIdCol = CursorUtil.getColumnIndex(messageStatement, "PARENT_ID");
                      final int usernameCol = CursorUtil.getColumnIndex(messageStatement, "USERNAME");
                      final int contentCol = CursorUtil.getColumnIndex(messageStatement, "CONTENT");
                      // Each message is mapped field by field into a MessageEntity. The list is
                      // empty when the group has no messages.
                      final ArrayList<MessageEntity> messageList = new ArrayList<>();
                      while (messageStatement.step()) {
                          final MessageEntity message = new MessageEntity();
                          message.id = messageStatement.isNull(idCol) ? null : Long.valueOf(messageStatement.getLong(idCol));
                          message.groupId = messageStatement.isNull(groupIdCol) ? null : messageStatement.getText(groupIdCol);
                          message.messageId = messageStatement.isNull(messageIdCol) ? null : messageStatement.getText(messageIdCol);
                          message.replyUserId = messageStatement.isNull(replyUserIdCol) ? null : messageStatement.getText(replyUserIdCol);
                          message.replyMessageId = messageStatement.isNull(replyMessageIdCol) ? null : messageStatement.getText(replyMessageIdCol);
                          message.replyUsername = messageStatement.isNull(replyUsernameCol) ? null : messageStatement.getText(replyUsernameCol);
                          final Integer dislikeNum = messageStatement.isNull(dislikeNumCol) ? null : Integer.valueOf((int) messageStatement.getLong(dislikeNumCol));
                          message.dislikeNum = dislikeNum;
                          final Long creationDate = messageStatement.isNull(creationDateCol) ? null : Long.valueOf(messageStatement.getLong(creationDateCol));
                          // sendDate is filled from CREATION_DATE.
                          message.sendDate = DateConverter.toDate(creationDate);
                          message.userId = messageStatement.isNull(userIdCol) ? null : messageStatement.getText(userIdCol);
                          message.parentId = messageStatement.isNull(parentIdCol) ? null : messageStatement.getText(parentIdCol);
                          message.username = messageStatement.isNull(usernameCol) ? null : messageStatement.getText(usernameCol);
                          message.content = messageStatement.isNull(contentCol) ? null : messageStatement.getText(contentCol);
                          messageList.add(message);
                      }
                      return messageList;
                  } finally {
                      messageStatement.close();
                  }
              // Code 3 finds one MESSAGE by MESSAGE_ID and returns it, or returns null.
              case 3:
                  final SQLiteConnection msgIdDb = (SQLiteConnection) connection;
                  // LIMIT 1 together with the single step below keeps the result to at most one
                  // row.
                  final String msgIdSql = "SELECT * FROM MESSAGE WHERE MESSAGE_ID = ? LIMIT 1";
                  final SQLiteStatement msgIdStatement = msgIdDb.prepare(msgIdSql);
                  final String msgIdArg = this.argument;
                  Object msgIdResult = null;
                  try {
                      if (msgIdArg == null) {
                          msgIdStatement.bindNull(1);
                      } else {
                          msgIdStatement.bindText(1, msgIdArg);
                      }
                      final int idCol = CursorUtil.getColumnIndex(msgIdStatement, "_id");
                      final int groupIdCol = CursorUtil.getColumnIndex(msgIdStatement, "GROUP_ID");
                      final int messageIdCol = CursorUtil.getColumnIndex(msgIdStatement, "MESSAGE_ID");
                      final int replyUserIdCol = CursorUtil.getColumnIndex(msgIdStatement, "REPLY_USER_ID");
                      final int replyMessageIdCol = CursorUtil.getColumnIndex(msgIdStatement, "REPLY_MESSAGE_ID");
                      final int replyUsernameCol = CursorUtil.getColumnIndex(msgIdStatement, "REPLY_USERNAME");
                      final int dislikeNumCol = CursorUtil.getColumnIndex(msgIdStatement, "DISLIKE_NUM");
                      final int creationDateCol = CursorUtil.getColumnIndex(msgIdStatement, "CREATION_DATE");
                      final int userIdCol = CursorUtil.getColumnIndex(msgIdStatement, "USER_ID");
                      final int parentIdCol = CursorUtil.getColumnIndex(msgIdStatement, "PARENT_ID");
                      final int usernameCol = CursorUtil.getColumnIndex(msgIdStatement, "USERNAME");
                      final int contentCol = CursorUtil.getColumnIndex(msgIdStatement, "CONTENT");
                      // The mapping matches case 2; only the WHERE clause and the single-row
                      // return differ.
                      if (msgIdStatement.step()) {
                          final MessageEntity message = new MessageEntity();
                          final Long id = msgIdStatement.isNull(idCol) ? null : msgIdStatement.getLong(idCol);
                          message.id = id;
                          message.groupId = msgIdStatement.isNull(groupIdCol) ? null : msgIdStatement.getText(groupIdCol);
                          message.messageId = msgIdStatement.isNull(messageIdCol) ? null : msgIdStatement.getText(messageIdCol);
                          message.replyUserId = msgIdStatement.isNull(replyUserIdCol) ? null : msgIdStatement.getText(replyUserIdCol);
                          message.replyMessageId = msgIdStatement.isNull(replyMessageIdCol) ? null : msgIdStatement.getText(replyMessageIdCol);
                          message.replyUsername = msgIdStatement.isNull(replyUsernameCol) ? null : msgIdStatement.getText(replyUsernameCol);
                          final Integer dislikeNum = msgIdStatement.isNull(dislikeNumCol) ? null : Integer.valueOf((int) msgIdStatement.getLong(dislikeNumCol));
                          message.dislikeNum = dislikeNum;
                          final Long creationDate = msgIdStatement.isNull(creationDateCol) ? null : Long.valueOf(msgIdStatement.getLong(creationDateCol));
                          message.sendDate = DateConverter.toDate(creationDate);
                          message.userId = msgIdStatement.isNull(userIdCol) ? null : msgIdStatement.getText(userIdCol);
                          message.parentId = msgIdStatement.isNull(parentIdCol) ? null : msgIdStatement.getText(parentIdCol);
                          message.username = msgIdStatement.isNull(usernameCol) ? null : msgIdStatement.getText(usernameCol);
                          message.content = msgIdStatement.isNull(contentCol) ? null : msgIdStatement.getText(contentCol);
                          msgIdResult = message;
                      }
                      return msgIdResult;
                  } finally {
                      msgIdStatement.close();
                  }
              // Code 4 returns only the replies within a group, newest CREATION_DATE first.
              case 4:
                  final SQLiteConnection commentDb = (SQLiteConnection) connection;
                  // PARENT_ID must be neither NULL nor '', so a message with PARENT_ID 'm1' is
                  // kept while one with NULL or '' is not. Sorting by descending CREATION_DATE
                  // puts the largest stored value first.
                  final String commentSql = "SELECT * FROM MESSAGE WHERE GROUP_ID = ? AND PARENT_ID IS NOT NULL AND PARENT_ID != '' ORDER BY CREATION_DATE DESC";
                  final SQLiteStatement commentStatement = commentDb.prepare(commentSql);
                  final String commentArg = this.argument;
                  try {
                      if (commentArg == null) {
                          commentStatement.bindNull(1);
                      } else {
                          commentStatement.bindText(1, commentArg);
                      }
                      final int idCol = CursorUtil.getColumnIndex(commentStatement, "_id");
                      final int groupIdCol = CursorUtil.getColumnIndex(commentStatement, "GROUP_ID");
                      final int messageIdCol = CursorUtil.getColumnIndex(commentStatement, "MESSAGE_ID");
                      final int replyUserIdCol = CursorUtil.getColumnIndex(commentStatement, "REPLY_USER_ID");
                      final int replyMessageIdCol = CursorUtil.getColumnIndex(commentStatement, "REPLY_MESSAGE_ID");
                      final int replyUsernameCol = CursorUtil.getColumnIndex(commentStatement, "REPLY_USERNAME");
                      final int dislikeNumCol = CursorUtil.getColumnIndex(commentStatement, "DISLIKE_NUM");
                      final int creationDateCol = CursorUtil.getColumnIndex(commentStatement, "CREATION_DATE");
                      final int userIdCol = CursorUtil.getColumnIndex(commentStatement, "USER_ID");
                      final int parentIdCol = CursorUtil.getColumnIndex(commentStatement, "PARENT_ID");
                      final int usernameCol = CursorUtil.getColumnIndex(commentStatement, "USERNAME");
                      final int contentCol = CursorUtil.getColumnIndex(commentStatement, "CONTENT");
                      final ArrayList<MessageEntity> commentList = new ArrayList<>();
                      // Each reply is mapped like the rows in case 2 and added in the descending
                      // CREATION_DATE order that the SQL gives.
                      while (commentStatement.step()) {
                          final MessageEntity comment = new MessageEntity();
                          comment.id = commentStatement.isNull(idCol) ? null : Long.valueOf(commentStatement.getLong(idCol));
                          comment.groupId = commentStatement.isNull(groupIdCol) ? null : commentStatement.getText(groupIdCol);
                          comment.messageId = commentStatement.isNull(messageIdCol) ? null : commentStatement.getText(messageIdCol);
                          comment.replyUserId = commentStatement.isNull(replyUserIdCol) ? null : commentStatement.getText(replyUserIdCol);
                          comment.replyMessageId = commentStatement.isNull(replyMessageIdCol) ? null : commentStatement.getText(replyMessageIdCol);
                          comment.replyUsername = commentStatement.isNull(replyUsernameCol) ? null : commentStatement.getText(replyUsernameCol);
                          final Integer dislikeNum = commentStatement.isNull(dislikeNumCol) ? null : Integer.valueOf((int) commentStatement.getLong(dislikeNumCol));
                          comment.dislikeNum = dislikeNum;
                          final Long creationDate = commentStatement.isNull(creationDateCol) ? null : Long.valueOf(commentStatement.getLong(creationDateCol));
                          comment.sendDate = DateConverter.toDate(creationDate);
                          comment.userId = commentStatement.isNull(userIdCol) ? null : commentStatement.getText(userIdCol);
                          // parentId is never null for rows in this list, because the SQL filters
                          // out NULL and '' values.
                          comment.parentId = commentStatement.isNull(parentIdCol) ? null : commentStatement.getText(parentIdCol);
                          comment.username = commentStatement.isNull(usernameCol) ? null : commentStatement.getText(usernameCol);
                          comment.content = commentStatement.isNull(contentCol) ? null : commentStatement.getText(contentCol);
                          commentList.add(comment);
                      }
                      return commentList;
                  } finally {
                      commentStatement.close();
                  }
              // Codes 5 to 12 reuse the connection parameter variable to hold the helper's result
              // before returning it. Reassigning the local does not affect the caller's connection
              // object.
              case 5:
                  connection = queryPlannedEventsByTask(connection);
                  return connection;
              case 6:
                  connection = queryPlannedEvent(connection);
                  return connection;
              case 7:
                  connection = queryProjectsByType(connection);
                  return connection;
              case 8:
                  connection = queryProjectByType(connection);
                  return connection;
              case 9:
                  connection = queryProject(connection);
                  return connection;
              case 10:
                  connection = querySubtasksByTaskAndState(connection);
                  return connection;
              case 11:
                  connection = querySubtasksByTask(connection);
                  return connection;
              case 12:
                  connection = querySubtask(connection);
                  return connection;
              // Any code outside 0 to 12, such as 13 or -1, lands here and deletes from TASK.
              default:
                  final SQLiteConnection taskDb = (SQLiteConnection) connection;
                  // With a null argument, UUID = NULL matches no row, so nothing is deleted.
                  final String taskSql = "DELETE FROM TASK WHERE UUID = ?";
                  final SQLiteStatement taskStatement = taskDb.prepare(taskSql);
                  final String taskArg = this.argument;
                  try {
                      if (taskArg == null) {
                          taskStatement.bindNull(1);
                      } else {
                          taskStatement.bindText(1, taskArg);
                      }
                      // A single step runs the DELETE. It yields no rows, so its return value is
                      // ignored.
                      taskStatement.step();
                      // null is returned whether zero rows or many were deleted, so the result
                      // does not show the outcome.
                      return null;
                  } finally {
                      taskStatement.close();
                  }
          }
      } catch (Throwable throwable) {
          // Written as throw rethrow(...) so the compiler sees this path end. rethrow itself
          // throws the caught value and never returns normally.
          throw rethrow(throwable);
      }
  }

  // Rethrows any throwable unchanged without declaring it as checked.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is unchecked and erased at runtime, so it never fails and the throwable
      // leaves as its own type. At the call site T is inferred as RuntimeException, which is why
      // callers need no throws clause.
      throw (T) thrown;
  }
}

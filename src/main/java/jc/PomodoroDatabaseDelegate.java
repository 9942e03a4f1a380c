/*
 * Defines a Room schema at version 1 with eight data tables: PROJECT, TASK, SUBTASK, POMODORO,
 * PLANED_EVENT, GROUP2, GROUP_USER and MESSAGE. It also implements the hooks Room calls while
 * opening the file. createAllTables builds every table and index and stamps room_master_table with
 * the identity hash. dropAllTables removes the eight data tables, and onValidateSchema rebuilds
 * the same layout as TableInfo objects and compares each one with what the connection actually
 * holds. The SQL strings, the expected Column and Index entries and the hash passed to the
 * constructor all describe one schema and have to be changed together. The only state is the
 * database reference, which onOpen uses.
 */
package jc;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;
import androidx.room.util.TableInfo.Index;
import androidx.sqlite.SQLiteConnection;

import com.dallevia.data.room.PomodoroRoomDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import app.collections.AnimatableView;


/**
 * Every hook works on the connection Room passes in and keeps nothing between calls. The only
 * exception is onOpen, which also goes through the stored database.
 */
public final class PomodoroDatabaseDelegate extends RoomOpenDelegate {
   /**
    * Set once by the constructor and read only by onOpen. The table creation, drop and validation
    * hooks never touch it.
    */
   public final PomodoroRoomDatabase_Impl database;

   public PomodoroDatabaseDelegate(PomodoroRoomDatabase_Impl database) {
      // Hands Room the schema version 1, the identity hash and a legacy identity hash. Room
      // compares these with the hash stored in room_master_table when it opens an existing file.
      // The first string is the same value that createAllTables inserts, and the two must stay
      // identical or an existing file will not be recognised as this schema.
      super(1, "8f7b5b4f802bdeae0eceeabe823b56b8", "8c7b5c0405a974c2d964895867b9d55d");
      this.database = database;
   }

   // Creates all tables and indices and records the schema identity hash.
   @Override
   public final void createAllTables(SQLiteConnection db) {
      // Every identifier is wrapped in backticks because names such as ORDER are SQL keywords and
      // would not parse bare. IF NOT EXISTS turns each statement into a no-op when the table or
      // index is already present, but it never alters an existing table whose columns differ.
      // Columns marked NOT NULL here are the ones given notNull true in onValidateSchema.
      AnimatableView.execSQL(db, "CREATE TABLE IF NOT EXISTS `PROJECT` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `UUID` TEXT NOT NULL, `CREATED_DATE` INTEGER, `SYNC` INTEGER NOT NULL, `IS_DEFAULT` INTEGER NOT NULL, `NAME` TEXT, `ORDER` REAL NOT NULL, `STATE` INTEGER NOT NULL, `TYPE` INTEGER NOT NULL, `PROJECT_COLOR` TEXT, `PROJECT_STATE` INTEGER, `PROJECT_ORDER_TYPE` INTEGER, `IS_PROJECT_FOLDER` INTEGER, `PROJECT_FOLDER_BELONG_TO` TEXT, `IS_FOLDER_OPEN` INTEGER, `PROJECT_IMAGE_NAME` TEXT)");
      // UUID carries a unique index, while _id is an AUTOINCREMENT alias for the rowid, so SQLite
      // never reuses an _id, even after rows are deleted. A second insert with an existing UUID
      // fails on the constraint unless the statement has its own conflict clause.
      AnimatableView.execSQL(db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_PROJECT_UUID` ON `PROJECT` (`UUID`)");
      // SQLite can use this index for filters on TYPE alone, or on TYPE plus PROJECT_STATE, and
      // can then read rows already sorted by ORDER. A filter on PROJECT_STATE without TYPE cannot
      // use it, because TYPE is the leading column.
      AnimatableView.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_PROJECT_TYPE_PROJECT_STATE_ORDER` ON `PROJECT` (`TYPE`, `PROJECT_STATE`, `ORDER`)");
      // Same column order as the previous index with PROJECT_FOLDER_BELONG_TO in front. Lookups
      // limited to one PROJECT_FOLDER_BELONG_TO value therefore get the same ordered scan.
      AnimatableView.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_PROJECT_PROJECT_FOLDER_BELONG_TO_TYPE_PROJECT_STATE_ORDER` ON `PROJECT` (`PROJECT_FOLDER_BELONG_TO`, `TYPE`, `PROJECT_STATE`, `ORDER`)");
      // Five tables have a SYNC column (PROJECT, TASK, SUBTASK, POMODORO and PLANED_EVENT), and
      // each gets a single-column index on it. GROUP2, GROUP_USER and MESSAGE have no SYNC column.
      AnimatableView.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_PROJECT_SYNC` ON `PROJECT` (`SYNC`)");
      // PROJECT_ID is a plain nullable text column with no FOREIGN KEY clause, so SQLite enforces
      // no link between rows. The same holds for the TASK_UUID, SUBTASK_UUID and GROUP_ID columns
      // in later tables, which is why every expected foreign key set in onValidateSchema is empty.
      AnimatableView.execSQL(db, "CREATE TABLE IF NOT EXISTS `TASK` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `UUID` TEXT NOT NULL, `CREATED_DATE` INTEGER, `SYNC` INTEGER NOT NULL, `NAME` TEXT, `ORDER` REAL NOT NULL, `STATE` INTEGER NOT NULL, `ACTUAL_POMO_NUM` INTEGER NOT NULL, `DEAD_LINE` INTEGER, `COMPLETED_TIME` INTEGER, `ESTIMATE_POMO_NUM` INTEGER NOT NULL, `HAS_SUB_TASK` INTEGER NOT NULL, `IS_FINISHED` INTEGER NOT NULL, `IS_DELETED` INTEGER NOT NULL, `PROJECT_ID` TEXT, `REMARK` TEXT, `REMINDER_DATE` INTEGER, `R_CYCLE` INTEGER NOT NULL, `R_FIRST_DEAD_LINE` INTEGER, `R_UNIT` TEXT, `R_VALUE` TEXT, `TASK_PRIORITY` INTEGER, `SCHEDULE_BEGIN_TIME` INTEGER, `SCHEDULE_END_TIME` INTEGER, `TASK_STATE` INTEGER, `PARENT_REPEAT_TASK` TEXT, `REPEAT_START_DATE` INTEGER, `ATTACHMENT` TEXT, `POMODORO_LENGTH` INTEGER, `TAGS` TEXT, `IS_SUBTASKS_OPEN` INTEGER, `REPEAT_END_DATE` INTEGER, `REMINDERS` TEXT, `MY_DAY_DATE` INTEGER)");
      AnimatableView.execSQL(db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_TASK_UUID` ON `TASK` (`UUID`)");
      // The leading PROJECT_ID lets this index also serve queries that filter on PROJECT_ID alone,
      // or on PROJECT_ID and TASK_STATE without IS_DELETED.
      AnimatableView.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_TASK_PROJECT_ID_TASK_STATE_IS_DELETED` ON `TASK` (`PROJECT_ID`, `TASK_STATE`, `IS_DELETED`)");
      AnimatableView.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_TASK_DEAD_LINE` ON `TASK` (`DEAD_LINE`)");
      AnimatableView.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_TASK_REMINDER_DATE` ON `TASK` (`REMINDER_DATE`)");
      // Rows that share one IS_FINISHED value sit in COMPLETED_TIME order inside this index. A
      // range over completion times for finished or unfinished tasks can therefore be read without
      // sorting.
      AnimatableView.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_TASK_IS_FINISHED_COMPLETED_TIME` ON `TASK` (`IS_FINISHED`, `COMPLETED_TIME`)");
      AnimatableView.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_TASK_SYNC` ON `TASK` (`SYNC`)");
      // SUBTASK repeats the UUID, SYNC and ORDER layout of TASK. Its parent is named only through
      // the nullable TASK_UUID text column.
      AnimatableView.execSQL(db, "CREATE TABLE IF NOT EXISTS `SUBTASK` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `UUID` TEXT NOT NULL, `CREATED_DATE` INTEGER, `SYNC` INTEGER NOT NULL, `NAME` TEXT, `ORDER` REAL NOT NULL, `IS_DELETED` INTEGER NOT NULL, `IS_FINISHED` INTEGER NOT NULL, `TASK_UUID` TEXT, `ESTIMATE_POMODORO_NUM` INTEGER NOT NULL, `SCHEDULE_BEGIN_TIME` INTEGER, `SCHEDULE_END_TIME` INTEGER, `SUBTASK_STATE` INTEGER, `COMPLETED_TIME` INTEGER)");
      AnimatableView.execSQL(db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_SUBTASK_UUID` ON `SUBTASK` (`UUID`)");
      // With TASK_UUID first, one task's subtasks filtered by SUBTASK_STATE can be read straight
      // from the index in ORDER sequence.
      AnimatableView.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_SUBTASK_TASK_UUID_SUBTASK_STATE_ORDER` ON `SUBTASK` (`TASK_UUID`, `SUBTASK_STATE`, `ORDER`)");
      AnimatableView.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_SUBTASK_SUBTASK_STATE_IS_FINISHED_COMPLETED_TIME` ON `SUBTASK` (`SUBTASK_STATE`, `IS_FINISHED`, `COMPLETED_TIME`)");
      AnimatableView.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_SUBTASK_SYNC` ON `SUBTASK` (`SYNC`)");
      // Each row may name a TASK_UUID and a SUBTASK_UUID, and both have their own indices below,
      // so lookups by either parent stay indexed. Every column name here must match its key in
      // pomodoroColumns exactly, character for character.
      AnimatableView.execSQL(db, "CREATE TABLE IF NOT EXISTS `POMODORO` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `UUID` TEXT NOT NULL, `CREATED_DATE` INTEGER, `END_DATE` INTEGER, `SYNC` INTEGER NOT NULL, `INTERVAL` INTEGER NOT NULL, `TASK_UUID` TEXT, `IS_FRAGMENT` INTEGER NOT NULL, `IS_MANUAL_ADDED` INTEGER NOT NULL, `POMODORO_PERCENTAGE` INTEGER, `SUBTASK_UUID` TEXT, `POMODORO_LENGHT` INTEGER, `POMODORO_STATE` INTEGER, `INTERRUPT_UUID` TEXT)");
      AnimatableView.execSQL(db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_POMODORO_UUID` ON `POMODORO` (`UUID`)");
      // END_DATE leads this index, so a date range on END_DATE is indexed whether or not
      // POMODORO_STATE is also constrained.
      AnimatableView.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_POMODORO_END_DATE_POMODORO_STATE` ON `POMODORO` (`END_DATE`, `POMODORO_STATE`)");
      AnimatableView.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_POMODORO_TASK_UUID` ON `POMODORO` (`TASK_UUID`)");
      AnimatableView.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_POMODORO_SUBTASK_UUID` ON `POMODORO` (`SUBTASK_UUID`)");
      AnimatableView.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_POMODORO_SYNC` ON `POMODORO` (`SYNC`)");
      // PLANED_EVENT shares CREATED_DATE, END_DATE, INTERVAL and the two parent UUIDs with
      // POMODORO. IS_ALL_DAY is the only NOT NULL column it adds.
      AnimatableView.execSQL(db, "CREATE TABLE IF NOT EXISTS `PLANED_EVENT` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `UUID` TEXT NOT NULL, `CREATED_DATE` INTEGER, `END_DATE` INTEGER, `SYNC` INTEGER NOT NULL, `INTERVAL` INTEGER NOT NULL, `TASK_UUID` TEXT, `SUBTASK_UUID` TEXT, `EVENT_STATE` INTEGER, `MODE` INTEGER, `IS_ALL_DAY` INTEGER NOT NULL)");
      AnimatableView.execSQL(db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_PLANED_EVENT_UUID` ON `PLANED_EVENT` (`UUID`)");
      AnimatableView.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_PLANED_EVENT_EVENT_STATE_END_DATE` ON `PLANED_EVENT` (`EVENT_STATE`, `END_DATE`)");
      // Unlike POMODORO, only TASK_UUID is indexed here, paired with EVENT_STATE. A lookup by
      // SUBTASK_UUID alone would scan the table.
      AnimatableView.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_PLANED_EVENT_TASK_UUID_EVENT_STATE` ON `PLANED_EVENT` (`TASK_UUID`, `EVENT_STATE`)");
      AnimatableView.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_PLANED_EVENT_SYNC` ON `PLANED_EVENT` (`SYNC`)");
      // GROUP2 has no UUID column. GROUP_ID is NOT NULL and is the unique key in its place.
      AnimatableView.execSQL(db, "CREATE TABLE IF NOT EXISTS `GROUP2` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `GROUP_ID` TEXT NOT NULL, `NAME` TEXT, `PROFILE` TEXT, `AVATAR` TEXT, `COUNTRY_CODE` TEXT, `USERS` TEXT, `DELETED` INTEGER NOT NULL, `CREATED_DATE` INTEGER, `POMODODORO_TIME` INTEGER, `SECRET` INTEGER NOT NULL, `GROUP_LEADER` TEXT, `IS_MY_GROUP` INTEGER, `LAST7_DAYS_POMODORO_TIME` INTEGER, `MEMBERS_NUM` INTEGER, `UPDATE_TIME` INTEGER, `MESSAGE_UPDATE_TIME` INTEGER, `JION_TIME` INTEGER)");
      AnimatableView.execSQL(db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_GROUP2_GROUP_ID` ON `GROUP2` (`GROUP_ID`)");
      AnimatableView.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_GROUP2_IS_MY_GROUP` ON `GROUP2` (`IS_MY_GROUP`)");
      AnimatableView.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_GROUP2_GROUP_ID_IS_MY_GROUP` ON `GROUP2` (`GROUP_ID`, `IS_MY_GROUP`)");
      // Uniqueness is on the pair, not on UUID. The same UUID may appear once per GROUP_ID, so a
      // user in groups a and b yields two rows. GROUP_ID is nullable, and SQLite treats NULLs as
      // distinct in a unique index, so rows with a null GROUP_ID are not deduplicated.
      AnimatableView.execSQL(db, "CREATE TABLE IF NOT EXISTS `GROUP_USER` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `UUID` TEXT NOT NULL, `NAME` TEXT, `PORTRAIT` TEXT, `TODAY_POMODORO_TIME` INTEGER, `WEEK_POMODORO_TIME` INTEGER, `FOCUS_END_DATE` INTEGER, `GROUP_ID` TEXT, `PROFILE` TEXT, `POMODORO_TIME_UPDATED_DATE` INTEGER)");
      AnimatableView.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_GROUP_USER_GROUP_ID` ON `GROUP_USER` (`GROUP_ID`)");
      AnimatableView.execSQL(db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_GROUP_USER_GROUP_ID_UUID` ON `GROUP_USER` (`GROUP_ID`, `UUID`)");
      // MESSAGE_ID is nullable but uniquely indexed. Any number of rows may have a null
      // MESSAGE_ID, while two rows with the same non-null MESSAGE_ID conflict.
      AnimatableView.execSQL(db, "CREATE TABLE IF NOT EXISTS `MESSAGE` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `GROUP_ID` TEXT NOT NULL, `MESSAGE_ID` TEXT, `REPLY_USER_ID` TEXT, `REPLY_MESSAGE_ID` TEXT, `REPLY_USERNAME` TEXT, `DISLIKE_NUM` INTEGER, `CREATION_DATE` INTEGER, `USER_ID` TEXT, `PARENT_ID` TEXT, `USERNAME` TEXT, `CONTENT` TEXT)");
      AnimatableView.execSQL(db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_MESSAGE_MESSAGE_ID` ON `MESSAGE` (`MESSAGE_ID`)");
      // The two GROUP_ID indices differ only by PARENT_ID in the middle. One serves a group's
      // messages for a given PARENT_ID in CREATION_DATE order, and the other serves all of a
      // group's messages in that order.
      AnimatableView.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_MESSAGE_GROUP_ID_PARENT_ID_CREATION_DATE` ON `MESSAGE` (`GROUP_ID`, `PARENT_ID`, `CREATION_DATE`)");
      AnimatableView.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_MESSAGE_GROUP_ID_CREATION_DATE` ON `MESSAGE` (`GROUP_ID`, `CREATION_DATE`)");
      // Room's own bookkeeping table, created last so that the hash is only written after every
      // data table and index statement has run.
      AnimatableView.execSQL(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
      // The primary key is a fixed literal, so INSERT OR REPLACE keeps exactly one row and
      // overwrites it on repeated runs. The hash string is the same one passed to super in the
      // constructor.
      AnimatableView.execSQL(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8f7b5b4f802bdeae0eceeabe823b56b8')");
   }

   // Drops all tables.
   @Override
   public final void dropAllTables(SQLiteConnection db) {
      // Dropping a table also drops its indices in SQLite, so no DROP INDEX statements are needed.
      // With no foreign keys, the drop order does not matter. IF EXISTS lets the method run on a
      // file missing some tables. room_master_table is left in place, and the next createAllTables
      // overwrites its single row.
      AnimatableView.execSQL(db, "DROP TABLE IF EXISTS `PROJECT`");
      AnimatableView.execSQL(db, "DROP TABLE IF EXISTS `TASK`");
      AnimatableView.execSQL(db, "DROP TABLE IF EXISTS `SUBTASK`");
      AnimatableView.execSQL(db, "DROP TABLE IF EXISTS `POMODORO`");
      AnimatableView.execSQL(db, "DROP TABLE IF EXISTS `PLANED_EVENT`");
      AnimatableView.execSQL(db, "DROP TABLE IF EXISTS `GROUP2`");
      AnimatableView.execSQL(db, "DROP TABLE IF EXISTS `GROUP_USER`");
      AnimatableView.execSQL(db, "DROP TABLE IF EXISTS `MESSAGE`");
   }

   /**
    * Empty, so nothing is seeded or run after Room creates a new file.
    */
   @Override
   public final void onCreate(SQLiteConnection db) {
   }

   // Called when the database is opened.
   @Override
   public final void onOpen(SQLiteConnection db) {
      // Passes each newly opened connection to the Room database implementation so its
      // invalidation tracker is set up before queries run.
      this.database.internalInitInvalidationTracker(db);
   }

   /**
    * Empty, so no follow-up work runs after migrations.
    */
   @Override
   public final void onPostMigrate(SQLiteConnection db) {
   }

   // Called before the migrations run.
   @Override
   public final void onPreMigrate(SQLiteConnection db) {
      // Drops the FTS sync triggers before migrating; this schema has no FTS tables.
      DBUtil.dropFtsSyncTriggers(db);
   }

   // Compares each expected table layout with the one found in the database.
   @Override
   public final RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection db) {
      // Each Column takes a name, a type, a notNull flag, a primary key position and a default
      // value. Using the DDL as the example, `_id` INTEGER PRIMARY KEY AUTOINCREMENT gives notNull
      // false and position 1, `UUID` TEXT NOT NULL gives notNull true and position 0, and the null
      // default matches the absence of DEFAULT clauses. The initial map capacity equals the column
      // count and is only a sizing hint.
      HashMap projectColumns = new HashMap(16);
      projectColumns.put("_id", new Column("_id", "INTEGER", false, 1, null, 1));
      projectColumns.put("UUID", new Column("UUID", "TEXT", true, 0, null, 1));
      projectColumns.put("CREATED_DATE", new Column("CREATED_DATE", "INTEGER", false, 0, null, 1));
      projectColumns.put("SYNC", new Column("SYNC", "INTEGER", true, 0, null, 1));
      projectColumns.put("IS_DEFAULT", new Column("IS_DEFAULT", "INTEGER", true, 0, null, 1));
      projectColumns.put("NAME", new Column("NAME", "TEXT", false, 0, null, 1));
      projectColumns.put("ORDER", new Column("ORDER", "REAL", true, 0, null, 1));
      projectColumns.put("STATE", new Column("STATE", "INTEGER", true, 0, null, 1));
      projectColumns.put("TYPE", new Column("TYPE", "INTEGER", true, 0, null, 1));
      projectColumns.put("PROJECT_COLOR", new Column("PROJECT_COLOR", "TEXT", false, 0, null, 1));
      projectColumns.put("PROJECT_STATE", new Column("PROJECT_STATE", "INTEGER", false, 0, null, 1));
      projectColumns.put("PROJECT_ORDER_TYPE", new Column("PROJECT_ORDER_TYPE", "INTEGER", false, 0, null, 1));
      projectColumns.put("IS_PROJECT_FOLDER", new Column("IS_PROJECT_FOLDER", "INTEGER", false, 0, null, 1));
      projectColumns.put("PROJECT_FOLDER_BELONG_TO", new Column("PROJECT_FOLDER_BELONG_TO", "TEXT", false, 0, null, 1));
      projectColumns.put("IS_FOLDER_OPEN", new Column("IS_FOLDER_OPEN", "INTEGER", false, 0, null, 1));
      projectColumns.put("PROJECT_IMAGE_NAME", new Column("PROJECT_IMAGE_NAME", "TEXT", false, 0, null, 1));
      // Empty because the PROJECT DDL has no REFERENCES clause. Adding a foreign key there would
      // require a matching entry here, or validation fails.
      HashSet projectForeignKeys = new HashSet(0);
      // Each Index lists its name, a unique flag matching CREATE UNIQUE INDEX, its columns and one
      // "ASC" per column. That order list must be as long as the column list, and ASC reflects the
      // DDL giving no explicit sort direction.
      HashSet projectIndices = new HashSet(4);
      projectIndices.add(new Index("index_PROJECT_UUID", true, Arrays.asList("UUID"), Arrays.asList("ASC")));
      projectIndices.add(new Index("index_PROJECT_TYPE_PROJECT_STATE_ORDER", false, Arrays.asList("TYPE", "PROJECT_STATE", "ORDER"), Arrays.asList("ASC", "ASC", "ASC")));
      projectIndices.add(
         new Index(
            "index_PROJECT_PROJECT_FOLDER_BELONG_TO_TYPE_PROJECT_STATE_ORDER",
            false,
            Arrays.asList("PROJECT_FOLDER_BELONG_TO", "TYPE", "PROJECT_STATE", "ORDER"),
            Arrays.asList("ASC", "ASC", "ASC", "ASC")
         )
      );
      projectIndices.add(new Index("index_PROJECT_SYNC", false, Arrays.asList("SYNC"), Arrays.asList("ASC")));
      // The expected description is assembled from the maps above and is compared as a whole, so a
      // single differing column type, nullability or index makes the table fail.
      TableInfo projectExpected = new TableInfo("PROJECT", projectColumns, projectForeignKeys, projectIndices);
      // Reads the columns, foreign keys and indices that the connection actually has for PROJECT,
      // producing a TableInfo of the same shape as the expected one.
      TableInfo projectFound = TableInfo.read(db, "PROJECT");
      // On the first mismatch the method returns at once, so no later table is checked. The
      // message prints both descriptions after the table and entity class name, letting the exact
      // difference be read off directly.
      if (!projectExpected.equals(projectFound)) {
         return new RoomOpenDelegate.ValidationResult(
            false, "PROJECT(com.dallevia.database.Project).\n Expected:\n" + projectExpected + "\n Found:\n" + projectFound
         );
      } else {
         // Reached only when PROJECT matched. Tables are checked in the same order createAllTables
         // builds them, each one nested inside the success branch of the one before.
         HashMap taskColumns = new HashMap(34);
         // The 34 TASK entries mirror the 34 columns of its CREATE statement. NOT NULL columns
         // such as ACTUAL_POMO_NUM and R_CYCLE get notNull true, and every nullable one gets
         // false.
         taskColumns.put("_id", new Column("_id", "INTEGER", false, 1, null, 1));
         taskColumns.put("UUID", new Column("UUID", "TEXT", true, 0, null, 1));
         taskColumns.put("CREATED_DATE", new Column("CREATED_DATE", "INTEGER", false, 0, null, 1));
         taskColumns.put("SYNC", new Column("SYNC", "INTEGER", true, 0, null, 1));
         taskColumns.put("NAME", new Column("NAME", "TEXT", false, 0, null, 1));
         taskColumns.put("ORDER", new Column("ORDER", "REAL", true, 0, null, 1));
         taskColumns.put("STATE", new Column("STATE", "INTEGER", true, 0, null, 1));
         taskColumns.put("ACTUAL_POMO_NUM", new Column("ACTUAL_POMO_NUM", "INTEGER", true, 0, null, 1));
         taskColumns.put("DEAD_LINE", new Column("DEAD_LINE", "INTEGER", false, 0, null, 1));
         taskColumns.put("COMPLETED_TIME", new Column("COMPLETED_TIME", "INTEGER", false, 0, null, 1));
         taskColumns.put("ESTIMATE_POMO_NUM", new Column("ESTIMATE_POMO_NUM", "INTEGER", true, 0, null, 1));
         taskColumns.put("HAS_SUB_TASK", new Column("HAS_SUB_TASK", "INTEGER", true, 0, null, 1));
         taskColumns.put("IS_FINISHED", new Column("IS_FINISHED", "INTEGER", true, 0, null, 1));
         taskColumns.put("IS_DELETED", new Column("IS_DELETED", "INTEGER", true, 0, null, 1));
         taskColumns.put("PROJECT_ID", new Column("PROJECT_ID", "TEXT", false, 0, null, 1));
         taskColumns.put("REMARK", new Column("REMARK", "TEXT", false, 0, null, 1));
         taskColumns.put("REMINDER_DATE", new Column("REMINDER_DATE", "INTEGER", false, 0, null, 1));
         taskColumns.put("R_CYCLE", new Column("R_CYCLE", "INTEGER", true, 0, null, 1));
         taskColumns.put("R_FIRST_DEAD_LINE", new Column("R_FIRST_DEAD_LINE", "INTEGER", false, 0, null, 1));
         taskColumns.put("R_UNIT", new Column("R_UNIT", "TEXT", false, 0, null, 1));
         taskColumns.put("R_VALUE", new Column("R_VALUE", "TEXT", false, 0, null, 1));
         taskColumns.put("TASK_PRIORITY", new Column("TASK_PRIORITY", "INTEGER", false, 0, null, 1));
         taskColumns.put("SCHEDULE_BEGIN_TIME", new Column("SCHEDULE_BEGIN_TIME", "INTEGER", false, 0, null, 1));
         taskColumns.put("SCHEDULE_END_TIME", new Column("SCHEDULE_END_TIME", "INTEGER", false, 0, null, 1));
         taskColumns.put("TASK_STATE", new Column("TASK_STATE", "INTEGER", false, 0, null, 1));
         taskColumns.put("PARENT_REPEAT_TASK", new Column("PARENT_REPEAT_TASK", "TEXT", false, 0, null, 1));
         taskColumns.put("REPEAT_START_DATE", new Column("REPEAT_START_DATE", "INTEGER", false, 0, null, 1));
         taskColumns.put("ATTACHMENT", new Column("ATTACHMENT", "TEXT", false, 0, null, 1));
         taskColumns.put("POMODORO_LENGTH", new Column("POMODORO_LENGTH", "INTEGER", false, 0, null, 1));
         taskColumns.put("TAGS", new Column("TAGS", "TEXT", false, 0, null, 1));
         taskColumns.put("IS_SUBTASKS_OPEN", new Column("IS_SUBTASKS_OPEN", "INTEGER", false, 0, null, 1));
         taskColumns.put("REPEAT_END_DATE", new Column("REPEAT_END_DATE", "INTEGER", false, 0, null, 1));
         taskColumns.put("REMINDERS", new Column("REMINDERS", "TEXT", false, 0, null, 1));
         taskColumns.put("MY_DAY_DATE", new Column("MY_DAY_DATE", "INTEGER", false, 0, null, 1));
         HashSet taskForeignKeys = new HashSet(0);
         // Six entries to match the six CREATE INDEX statements for TASK. The unique flag is true
         // only for index_TASK_UUID, as in the DDL.
         HashSet taskIndices = new HashSet(6);
         taskIndices.add(new Index("index_TASK_UUID", true, Arrays.asList("UUID"), Arrays.asList("ASC")));
         taskIndices.add(
            new Index(
               "index_TASK_PROJECT_ID_TASK_STATE_IS_DELETED",
               false,
               Arrays.asList("PROJECT_ID", "TASK_STATE", "IS_DELETED"),
               Arrays.asList("ASC", "ASC", "ASC")
            )
         );
         taskIndices.add(new Index("index_TASK_DEAD_LINE", false, Arrays.asList("DEAD_LINE"), Arrays.asList("ASC")));
         taskIndices.add(new Index("index_TASK_REMINDER_DATE", false, Arrays.asList("REMINDER_DATE"), Arrays.asList("ASC")));
         taskIndices.add(
            new Index(
               "index_TASK_IS_FINISHED_COMPLETED_TIME",
               false,
               Arrays.asList("IS_FINISHED", "COMPLETED_TIME"),
               Arrays.asList("ASC", "ASC")
            )
         );
         taskIndices.add(new Index("index_TASK_SYNC", false, Arrays.asList("SYNC"), Arrays.asList("ASC")));
         TableInfo taskExpected = new TableInfo("TASK", taskColumns, taskForeignKeys, taskIndices);
         TableInfo taskFound = TableInfo.read(db, "TASK");
         // A TASK mismatch reports only TASK, even if later tables would also differ, because
         // checking stops here.
         if (!taskExpected.equals(taskFound)) {
            return new RoomOpenDelegate.ValidationResult(
               false, "TASK(com.dallevia.database.Task).\n Expected:\n" + taskExpected + "\n Found:\n" + taskFound
            );
         } else {
            // SUBTASK's 14 columns include ESTIMATE_POMODORO_NUM, IS_DELETED and IS_FINISHED as
            // NOT NULL, while SUBTASK_STATE and COMPLETED_TIME stay nullable, matching its CREATE
            // statement.
            HashMap subtaskColumns = new HashMap(14);
            subtaskColumns.put("_id", new Column("_id", "INTEGER", false, 1, null, 1));
            subtaskColumns.put("UUID", new Column("UUID", "TEXT", true, 0, null, 1));
            subtaskColumns.put("CREATED_DATE", new Column("CREATED_DATE", "INTEGER", false, 0, null, 1));
            subtaskColumns.put("SYNC", new Column("SYNC", "INTEGER", true, 0, null, 1));
            subtaskColumns.put("NAME", new Column("NAME", "TEXT", false, 0, null, 1));
            subtaskColumns.put("ORDER", new Column("ORDER", "REAL", true, 0, null, 1));
            subtaskColumns.put("IS_DELETED", new Column("IS_DELETED", "INTEGER", true, 0, null, 1));
            subtaskColumns.put("IS_FINISHED", new Column("IS_FINISHED", "INTEGER", true, 0, null, 1));
            subtaskColumns.put("TASK_UUID", new Column("TASK_UUID", "TEXT", false, 0, null, 1));
            subtaskColumns.put("ESTIMATE_POMODORO_NUM", new Column("ESTIMATE_POMODORO_NUM", "INTEGER", true, 0, null, 1));
            subtaskColumns.put("SCHEDULE_BEGIN_TIME", new Column("SCHEDULE_BEGIN_TIME", "INTEGER", false, 0, null, 1));
            subtaskColumns.put("SCHEDULE_END_TIME", new Column("SCHEDULE_END_TIME", "INTEGER", false, 0, null, 1));
            subtaskColumns.put("SUBTASK_STATE", new Column("SUBTASK_STATE", "INTEGER", false, 0, null, 1));
            subtaskColumns.put("COMPLETED_TIME", new Column("COMPLETED_TIME", "INTEGER", false, 0, null, 1));
            HashSet subtaskForeignKeys = new HashSet(0);
            // Four indices, one of them unique on UUID. The two composite entries must list their
            // columns in the same order as in the DDL, because an index on (A, B) is not equal to
            // one on (B, A).
            HashSet subtaskIndices = new HashSet(4);
            subtaskIndices.add(new Index("index_SUBTASK_UUID", true, Arrays.asList("UUID"), Arrays.asList("ASC")));
            subtaskIndices.add(
               new Index(
                  "index_SUBTASK_TASK_UUID_SUBTASK_STATE_ORDER",
                  false,
                  Arrays.asList("TASK_UUID", "SUBTASK_STATE", "ORDER"),
                  Arrays.asList("ASC", "ASC", "ASC")
               )
            );
            subtaskIndices.add(
               new Index(
                  "index_SUBTASK_SUBTASK_STATE_IS_FINISHED_COMPLETED_TIME",
                  false,
                  Arrays.asList("SUBTASK_STATE", "IS_FINISHED", "COMPLETED_TIME"),
                  Arrays.asList("ASC", "ASC", "ASC")
               )
            );
            subtaskIndices.add(new Index("index_SUBTASK_SYNC", false, Arrays.asList("SYNC"), Arrays.asList("ASC")));
            TableInfo subtaskExpected = new TableInfo("SUBTASK", subtaskColumns, subtaskForeignKeys, subtaskIndices);
            TableInfo subtaskFound = TableInfo.read(db, "SUBTASK");
            if (!subtaskExpected.equals(subtaskFound)) {
               return new RoomOpenDelegate.ValidationResult(
                  false, "SUBTASK(com.dallevia.database.Subtask).\n Expected:\n" + subtaskExpected + "\n Found:\n" + subtaskFound
               );
            } else {
               // POMODORO is checked only after PROJECT, TASK and SUBTASK all matched. Its 14
               // entries are keyed by the exact column names used in the CREATE statement.
               HashMap pomodoroColumns = new HashMap(14);
               pomodoroColumns.put("_id", new Column("_id", "INTEGER", false, 1, null, 1));
               pomodoroColumns.put("UUID", new Column("UUID", "TEXT", true, 0, null, 1));
               pomodoroColumns.put("CREATED_DATE", new Column("CREATED_DATE", "INTEGER", false, 0, null, 1));
               pomodoroColumns.put("END_DATE", new Column("END_DATE", "INTEGER", false, 0, null, 1));
               pomodoroColumns.put("SYNC", new Column("SYNC", "INTEGER", true, 0, null, 1));
               pomodoroColumns.put("INTERVAL", new Column("INTERVAL", "INTEGER", true, 0, null, 1));
               pomodoroColumns.put("TASK_UUID", new Column("TASK_UUID", "TEXT", false, 0, null, 1));
               pomodoroColumns.put("IS_FRAGMENT", new Column("IS_FRAGMENT", "INTEGER", true, 0, null, 1));
               pomodoroColumns.put("IS_MANUAL_ADDED", new Column("IS_MANUAL_ADDED", "INTEGER", true, 0, null, 1));
               pomodoroColumns.put("POMODORO_PERCENTAGE", new Column("POMODORO_PERCENTAGE", "INTEGER", false, 0, null, 1));
               pomodoroColumns.put("SUBTASK_UUID", new Column("SUBTASK_UUID", "TEXT", false, 0, null, 1));
               pomodoroColumns.put("POMODORO_LENGHT", new Column("POMODORO_LENGHT", "INTEGER", false, 0, null, 1));
               pomodoroColumns.put("POMODORO_STATE", new Column("POMODORO_STATE", "INTEGER", false, 0, null, 1));
               pomodoroColumns.put("INTERRUPT_UUID", new Column("INTERRUPT_UUID", "TEXT", false, 0, null, 1));
               HashSet pomodoroForeignKeys = new HashSet(0);
               // Five indices: the unique UUID index, the END_DATE and POMODORO_STATE pair, the
               // single-column TASK_UUID and SUBTASK_UUID indices, and the SYNC index.
               HashSet pomodoroIndices = new HashSet(5);
               pomodoroIndices.add(new Index("index_POMODORO_UUID", true, Arrays.asList("UUID"), Arrays.asList("ASC")));
               pomodoroIndices.add(
                  new Index(
                     "index_POMODORO_END_DATE_POMODORO_STATE",
                     false,
                     Arrays.asList("END_DATE", "POMODORO_STATE"),
                     Arrays.asList("ASC", "ASC")
                  )
               );
               pomodoroIndices.add(new Index("index_POMODORO_TASK_UUID", false, Arrays.asList("TASK_UUID"), Arrays.asList("ASC")));
               pomodoroIndices.add(new Index("index_POMODORO_SUBTASK_UUID", false, Arrays.asList("SUBTASK_UUID"), Arrays.asList("ASC")));
               pomodoroIndices.add(new Index("index_POMODORO_SYNC", false, Arrays.asList("SYNC"), Arrays.asList("ASC")));
               TableInfo pomodoroExpected = new TableInfo("POMODORO", pomodoroColumns, pomodoroForeignKeys, pomodoroIndices);
               TableInfo pomodoroFound = TableInfo.read(db, "POMODORO");
               if (!pomodoroExpected.equals(pomodoroFound)) {
                  return new RoomOpenDelegate.ValidationResult(
                     false, "POMODORO(com.dallevia.database.Pomodoro).\n Expected:\n" + pomodoroExpected + "\n Found:\n" + pomodoroFound
                  );
               } else {
                  // PLANED_EVENT has 11 columns. IS_ALL_DAY, SYNC, INTERVAL and UUID are NOT NULL
                  // and all the others are nullable.
                  HashMap planedEventColumns = new HashMap(11);
                  planedEventColumns.put("_id", new Column("_id", "INTEGER", false, 1, null, 1));
                  planedEventColumns.put("UUID", new Column("UUID", "TEXT", true, 0, null, 1));
                  planedEventColumns.put("CREATED_DATE", new Column("CREATED_DATE", "INTEGER", false, 0, null, 1));
                  planedEventColumns.put("END_DATE", new Column("END_DATE", "INTEGER", false, 0, null, 1));
                  planedEventColumns.put("SYNC", new Column("SYNC", "INTEGER", true, 0, null, 1));
                  planedEventColumns.put("INTERVAL", new Column("INTERVAL", "INTEGER", true, 0, null, 1));
                  planedEventColumns.put("TASK_UUID", new Column("TASK_UUID", "TEXT", false, 0, null, 1));
                  planedEventColumns.put("SUBTASK_UUID", new Column("SUBTASK_UUID", "TEXT", false, 0, null, 1));
                  planedEventColumns.put("EVENT_STATE", new Column("EVENT_STATE", "INTEGER", false, 0, null, 1));
                  planedEventColumns.put("MODE", new Column("MODE", "INTEGER", false, 0, null, 1));
                  planedEventColumns.put("IS_ALL_DAY", new Column("IS_ALL_DAY", "INTEGER", true, 0, null, 1));
                  HashSet planedEventForeignKeys = new HashSet(0);
                  // Four indices matching the four CREATE INDEX statements on PLANED_EVENT. Only
                  // the UUID index is unique.
                  HashSet planedEventIndices = new HashSet(4);
                  planedEventIndices.add(new Index("index_PLANED_EVENT_UUID", true, Arrays.asList("UUID"), Arrays.asList("ASC")));
                  planedEventIndices.add(
                     new Index(
                        "index_PLANED_EVENT_EVENT_STATE_END_DATE", false, Arrays.asList("EVENT_STATE", "END_DATE"), Arrays.asList("ASC", "ASC")
                     )
                  );
                  planedEventIndices.add(
                     new Index(
                        "index_PLANED_EVENT_TASK_UUID_EVENT_STATE", false, Arrays.asList("TASK_UUID", "EVENT_STATE"), Arrays.asList("ASC", "ASC")
                     )
                  );
                  planedEventIndices.add(new Index("index_PLANED_EVENT_SYNC", false, Arrays.asList("SYNC"), Arrays.asList("ASC")));
                  TableInfo planedEventExpected = new TableInfo("PLANED_EVENT", planedEventColumns, planedEventForeignKeys, planedEventIndices);
                  TableInfo planedEventFound = TableInfo.read(db, "PLANED_EVENT");
                  if (!planedEventExpected.equals(planedEventFound)) {
                     return new RoomOpenDelegate.ValidationResult(
                        false, "PLANED_EVENT(com.dallevia.database.PlanedEvent).\n Expected:\n" + planedEventExpected + "\n Found:\n" + planedEventFound
                     );
                  } else {
                     // GROUP2 is keyed by GROUP_ID rather than UUID. GROUP_ID, DELETED and SECRET
                     // are its NOT NULL columns.
                     HashMap groupColumns = new HashMap(18);
                     groupColumns.put("_id", new Column("_id", "INTEGER", false, 1, null, 1));
                     groupColumns.put("GROUP_ID", new Column("GROUP_ID", "TEXT", true, 0, null, 1));
                     groupColumns.put("NAME", new Column("NAME", "TEXT", false, 0, null, 1));
                     groupColumns.put("PROFILE", new Column("PROFILE", "TEXT", false, 0, null, 1));
                     groupColumns.put("AVATAR", new Column("AVATAR", "TEXT", false, 0, null, 1));
                     groupColumns.put("COUNTRY_CODE", new Column("COUNTRY_CODE", "TEXT", false, 0, null, 1));
                     groupColumns.put("USERS", new Column("USERS", "TEXT", false, 0, null, 1));
                     groupColumns.put("DELETED", new Column("DELETED", "INTEGER", true, 0, null, 1));
                     groupColumns.put("CREATED_DATE", new Column("CREATED_DATE", "INTEGER", false, 0, null, 1));
                     groupColumns.put("POMODODORO_TIME", new Column("POMODODORO_TIME", "INTEGER", false, 0, null, 1));
                     groupColumns.put("SECRET", new Column("SECRET", "INTEGER", true, 0, null, 1));
                     groupColumns.put("GROUP_LEADER", new Column("GROUP_LEADER", "TEXT", false, 0, null, 1));
                     groupColumns.put("IS_MY_GROUP", new Column("IS_MY_GROUP", "INTEGER", false, 0, null, 1));
                     groupColumns.put("LAST7_DAYS_POMODORO_TIME", new Column("LAST7_DAYS_POMODORO_TIME", "INTEGER", false, 0, null, 1));
                     groupColumns.put("MEMBERS_NUM", new Column("MEMBERS_NUM", "INTEGER", false, 0, null, 1));
                     groupColumns.put("UPDATE_TIME", new Column("UPDATE_TIME", "INTEGER", false, 0, null, 1));
                     groupColumns.put("MESSAGE_UPDATE_TIME", new Column("MESSAGE_UPDATE_TIME", "INTEGER", false, 0, null, 1));
                     groupColumns.put("JION_TIME", new Column("JION_TIME", "INTEGER", false, 0, null, 1));
                     HashSet groupForeignKeys = new HashSet(0);
                     HashSet groupIndices = new HashSet(3);
                     // Unique on GROUP_ID alone. The third entry covers GROUP_ID with IS_MY_GROUP
                     // as a separate non-unique index, exactly as created.
                     groupIndices.add(new Index("index_GROUP2_GROUP_ID", true, Arrays.asList("GROUP_ID"), Arrays.asList("ASC")));
                     groupIndices.add(new Index("index_GROUP2_IS_MY_GROUP", false, Arrays.asList("IS_MY_GROUP"), Arrays.asList("ASC")));
                     groupIndices.add(
                        new Index(
                           "index_GROUP2_GROUP_ID_IS_MY_GROUP",
                           false,
                           Arrays.asList("GROUP_ID", "IS_MY_GROUP"),
                           Arrays.asList("ASC", "ASC")
                        )
                     );
                     TableInfo groupExpected = new TableInfo("GROUP2", groupColumns, groupForeignKeys, groupIndices);
                     TableInfo groupFound = TableInfo.read(db, "GROUP2");
                     if (!groupExpected.equals(groupFound)) {
                        return new RoomOpenDelegate.ValidationResult(
                           false, "GROUP2(com.dallevia.database.Group2).\n Expected:\n" + groupExpected + "\n Found:\n" + groupFound
                        );
                     } else {
                        // GROUP_USER marks only UUID as NOT NULL. GROUP_ID is nullable here, which
                        // is what lets null-group rows slip past the pair uniqueness described in
                        // createAllTables.
                        HashMap groupUserColumns = new HashMap(10);
                        groupUserColumns.put("_id", new Column("_id", "INTEGER", false, 1, null, 1));
                        groupUserColumns.put("UUID", new Column("UUID", "TEXT", true, 0, null, 1));
                        groupUserColumns.put("NAME", new Column("NAME", "TEXT", false, 0, null, 1));
                        groupUserColumns.put("PORTRAIT", new Column("PORTRAIT", "TEXT", false, 0, null, 1));
                        groupUserColumns.put("TODAY_POMODORO_TIME", new Column("TODAY_POMODORO_TIME", "INTEGER", false, 0, null, 1));
                        groupUserColumns.put("WEEK_POMODORO_TIME", new Column("WEEK_POMODORO_TIME", "INTEGER", false, 0, null, 1));
                        groupUserColumns.put("FOCUS_END_DATE", new Column("FOCUS_END_DATE", "INTEGER", false, 0, null, 1));
                        groupUserColumns.put("GROUP_ID", new Column("GROUP_ID", "TEXT", false, 0, null, 1));
                        groupUserColumns.put("PROFILE", new Column("PROFILE", "TEXT", false, 0, null, 1));
                        groupUserColumns.put("POMODORO_TIME_UPDATED_DATE", new Column("POMODORO_TIME_UPDATED_DATE", "INTEGER", false, 0, null, 1));
                        HashSet groupUserForeignKeys = new HashSet(0);
                        HashSet groupUserIndices = new HashSet(2);
                        groupUserIndices.add(new Index("index_GROUP_USER_GROUP_ID", false, Arrays.asList("GROUP_ID"), Arrays.asList("ASC")));
                        // The unique flag is on the two-column index, not on a UUID-only index, so
                        // one UUID can appear under several GROUP_ID values.
                        groupUserIndices.add(new Index("index_GROUP_USER_GROUP_ID_UUID", true, Arrays.asList("GROUP_ID", "UUID"), Arrays.asList("ASC", "ASC")));
                        TableInfo groupUserExpected = new TableInfo("GROUP_USER", groupUserColumns, groupUserForeignKeys, groupUserIndices);
                        TableInfo groupUserFound = TableInfo.read(db, "GROUP_USER");
                        if (!groupUserExpected.equals(groupUserFound)) {
                           return new RoomOpenDelegate.ValidationResult(
                              false, "GROUP_USER(com.dallevia.database.GroupUser).\n Expected:\n" + groupUserExpected + "\n Found:\n" + groupUserFound
                           );
                        } else {
                           // MESSAGE has GROUP_ID as its only NOT NULL column besides the primary
                           // key. MESSAGE_ID is nullable even though it carries the unique index.
                           HashMap messageColumns = new HashMap(12);
                           messageColumns.put("_id", new Column("_id", "INTEGER", false, 1, null, 1));
                           messageColumns.put("GROUP_ID", new Column("GROUP_ID", "TEXT", true, 0, null, 1));
                           messageColumns.put("MESSAGE_ID", new Column("MESSAGE_ID", "TEXT", false, 0, null, 1));
                           messageColumns.put("REPLY_USER_ID", new Column("REPLY_USER_ID", "TEXT", false, 0, null, 1));
                           messageColumns.put("REPLY_MESSAGE_ID", new Column("REPLY_MESSAGE_ID", "TEXT", false, 0, null, 1));
                           messageColumns.put("REPLY_USERNAME", new Column("REPLY_USERNAME", "TEXT", false, 0, null, 1));
                           messageColumns.put("DISLIKE_NUM", new Column("DISLIKE_NUM", "INTEGER", false, 0, null, 1));
                           messageColumns.put("CREATION_DATE", new Column("CREATION_DATE", "INTEGER", false, 0, null, 1));
                           messageColumns.put("USER_ID", new Column("USER_ID", "TEXT", false, 0, null, 1));
                           messageColumns.put("PARENT_ID", new Column("PARENT_ID", "TEXT", false, 0, null, 1));
                           messageColumns.put("USERNAME", new Column("USERNAME", "TEXT", false, 0, null, 1));
                           messageColumns.put("CONTENT", new Column("CONTENT", "TEXT", false, 0, null, 1));
                           HashSet messageForeignKeys = new HashSet(0);
                           // Three indices. Only index_MESSAGE_MESSAGE_ID is unique, and the two
                           // GROUP_ID composites must keep CREATION_DATE as their last column.
                           HashSet messageIndices = new HashSet(3);
                           messageIndices.add(new Index("index_MESSAGE_MESSAGE_ID", true, Arrays.asList("MESSAGE_ID"), Arrays.asList("ASC")));
                           messageIndices.add(
                              new Index(
                                 "index_MESSAGE_GROUP_ID_PARENT_ID_CREATION_DATE",
                                 false,
                                 Arrays.asList("GROUP_ID", "PARENT_ID", "CREATION_DATE"),
                                 Arrays.asList("ASC", "ASC", "ASC")
                              )
                           );
                           messageIndices.add(
                              new Index(
                                 "index_MESSAGE_GROUP_ID_CREATION_DATE",
                                 false,
                                 Arrays.asList("GROUP_ID", "CREATION_DATE"),
                                 Arrays.asList("ASC", "ASC")
                              )
                           );
                           TableInfo messageExpected = new TableInfo("MESSAGE", messageColumns, messageForeignKeys, messageIndices);
                           TableInfo messageFound = TableInfo.read(db, "MESSAGE");
                           // MESSAGE is the last table, so a match here means all eight layouts
                           // agreed.
                           if (!messageExpected.equals(messageFound)) {
                              return new RoomOpenDelegate.ValidationResult(
                                 false, "MESSAGE(com.dallevia.database.Message).\n Expected:\n" + messageExpected + "\n Found:\n" + messageFound
                              );
                           } else {
                              // Success carries a null message because there is no difference to
                              // describe. Room only reads the text when the result is invalid.
                              return new RoomOpenDelegate.ValidationResult(true, null);
                           }
                        }
                     }
                  }
               }
            }
         }
      }
   }
}

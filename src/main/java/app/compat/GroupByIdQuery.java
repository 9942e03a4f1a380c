/*
 * Looks up one GROUP2 row by group id and my-group flag and turns it into a GroupEntity, or yields
 * null when nothing matches. The constructor fixes both query parameters. invoke then takes an
 * SQLiteConnection, prepares the statement and binds the parameters. It resolves each column
 * position by name once, reads at most one row and closes the statement before returning.
 */
package app.compat;

import util.CursorUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.jvm.functions.Function1;
import jc.DateConverter;
import app.model.GroupEntity;

public final class GroupByIdQuery implements Function1<Object, Object> {
  /**
   * Bound as the first parameter. A null id is bound as SQL NULL, and GROUP_ID = NULL is never
   * true, so the lookup then returns null.
   */
  public final String groupId;
  /**
   * Compared against IS_MY_GROUP with NULL counted as 0, so false also matches rows whose flag was
   * never set.
   */
  public final boolean isMyGroup;

  public GroupByIdQuery(String groupId, boolean isMyGroup) {
    this.groupId = groupId;
    this.isMyGroup = isMyGroup;
  }

  @Override
  public final Object invoke(Object connection) {
    // SQLite has no boolean type, so the flag is bound as 1 or 0 to compare with the COALESCE
    // result.
    int myGroupFlag = this.isMyGroup ? 1 : 0;
    // LIMIT 1 stops at the first match. With no ORDER BY, if several rows share the id and flag,
    // SQLite's scan order decides which one comes back.
    SQLiteStatement statement = ((SQLiteConnection) connection).prepare("SELECT * FROM GROUP2 WHERE GROUP_ID = ? AND COALESCE(IS_MY_GROUP, 0) = ? LIMIT 1");
    try {
      String id = this.groupId;
      if (id == null) {
        statement.bindNull(1);
      } else {
        statement.bindText(1, id);
      }
      statement.bindLong(2, myGroupFlag);
      // Positions are found by column name once, before stepping, rather than relying on the order
      // of SELECT *.
      int idIndex = CursorUtil.getColumnIndex(statement, "_id");
      int groupIdIndex = CursorUtil.getColumnIndex(statement, "GROUP_ID");
      int nameIndex = CursorUtil.getColumnIndex(statement, "NAME");
      int profileIndex = CursorUtil.getColumnIndex(statement, "PROFILE");
      int avatarIndex = CursorUtil.getColumnIndex(statement, "AVATAR");
      int countryCodeIndex = CursorUtil.getColumnIndex(statement, "COUNTRY_CODE");
      int usersIndex = CursorUtil.getColumnIndex(statement, "USERS");
      int deletedIndex = CursorUtil.getColumnIndex(statement, "DELETED");
      int createdDateIndex = CursorUtil.getColumnIndex(statement, "CREATED_DATE");
      int pomodoroTimeIndex = CursorUtil.getColumnIndex(statement, "POMODODORO_TIME");
      int secretIndex = CursorUtil.getColumnIndex(statement, "SECRET");
      int groupLeaderIndex = CursorUtil.getColumnIndex(statement, "GROUP_LEADER");
      int isMyGroupIndex = CursorUtil.getColumnIndex(statement, "IS_MY_GROUP");
      int last7DaysPomodoroTimeIndex = CursorUtil.getColumnIndex(statement, "LAST7_DAYS_POMODORO_TIME");
      int membersNumIndex = CursorUtil.getColumnIndex(statement, "MEMBERS_NUM");
      int updateTimeIndex = CursorUtil.getColumnIndex(statement, "UPDATE_TIME");
      int messageUpdateTimeIndex = CursorUtil.getColumnIndex(statement, "MESSAGE_UPDATE_TIME");
      int joinTimeIndex = CursorUtil.getColumnIndex(statement, "JION_TIME");
      GroupEntity groupEntity = null;
      // When step() returns false there is no match, and groupEntity stays null as the result.
      if (statement.step()) {
        GroupEntity loaded = new GroupEntity();
        loaded.id = statement.isNull(idIndex) ? null : Long.valueOf(statement.getLong(idIndex));
        loaded.groupId = statement.isNull(groupIdIndex) ? null : statement.getText(groupIdIndex);
        loaded.name = statement.isNull(nameIndex) ? null : statement.getText(nameIndex);
        loaded.profile = statement.isNull(profileIndex) ? null : statement.getText(profileIndex);
        loaded.avatar = statement.isNull(avatarIndex) ? null : statement.getText(avatarIndex);
        loaded.countryCode = statement.isNull(countryCodeIndex) ? null : statement.getText(countryCodeIndex);
        loaded.users = statement.isNull(usersIndex) ? null : statement.getText(usersIndex);
        // DELETED and SECRET fill primitive booleans, so they are read without a null check, and
        // any nonzero value gives true.
        loaded.deleted = ((int) statement.getLong(deletedIndex)) != 0;
        loaded.createdDate = DateConverter.toDate(statement.isNull(createdDateIndex) ? null : Long.valueOf(statement.getLong(createdDateIndex)));
        // Integer columns are narrowed from long with a plain cast, so a stored 2147483648 arrives
        // as -2147483648.
        loaded.pomodoroTime = statement.isNull(pomodoroTimeIndex) ? null : Integer.valueOf((int) statement.getLong(pomodoroTimeIndex));
        loaded.hidden = ((int) statement.getLong(secretIndex)) != 0;
        loaded.groupLeader = statement.isNull(groupLeaderIndex) ? null : statement.getText(groupLeaderIndex);
        // Unlike the query filter, a NULL flag stays null here instead of becoming false.
        loaded.isMyGroup = statement.isNull(isMyGroupIndex) ? null : Boolean.valueOf(((int) statement.getLong(isMyGroupIndex)) != 0);
        loaded.last7DaysPomodoroTime = statement.isNull(last7DaysPomodoroTimeIndex) ? null : Integer.valueOf((int) statement.getLong(last7DaysPomodoroTimeIndex));
        loaded.membersNum = statement.isNull(membersNumIndex) ? null : Integer.valueOf((int) statement.getLong(membersNumIndex));
        loaded.updateTime = DateConverter.toDate(statement.isNull(updateTimeIndex) ? null : Long.valueOf(statement.getLong(updateTimeIndex)));
        loaded.messageUpdateTime = DateConverter.toDate(statement.isNull(messageUpdateTimeIndex) ? null : Long.valueOf(statement.getLong(messageUpdateTimeIndex)));
        loaded.joinTime = DateConverter.toDate(statement.isNull(joinTimeIndex) ? null : Long.valueOf(statement.getLong(joinTimeIndex)));
        groupEntity = loaded;
      }
      return groupEntity;
    } finally {
      // Runs on return and on any exception from binding or reading, so the prepared statement is
      // released in both cases.
      statement.close();
    }
  }
}

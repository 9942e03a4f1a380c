/*
 * Loads every GROUP2 row whose my-group flag matches the requested value and maps each one to a
 * GroupEntity. invoke prepares the query on the given SQLiteConnection and binds the flag. It
 * resolves column positions by name once, then steps through all rows into a list and closes the
 * statement in a finally block.
 */
package app.compat;

import util.CursorUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.jvm.functions.Function1;
import jc.DateConverter;
import app.model.GroupEntity;
import java.util.ArrayList;

public final class MyGroupsQuery implements Function1<Object, Object> {
  /**
   * true selects rows flagged 1. false selects rows flagged 0 and also those whose IS_MY_GROUP is
   * NULL, because COALESCE turns NULL into 0.
   */
  public final boolean isMyGroup;

  public MyGroupsQuery(boolean isMyGroup) {
    this.isMyGroup = isMyGroup;
  }

  @Override
  public final Object invoke(Object connection) {
    // The flag is bound as an integer, since SQLite compares stored 0 and 1 values, not booleans.
    int myGroupFlag = this.isMyGroup ? 1 : 0;
    // No ORDER BY is given, so the list follows SQLite's scan order and callers should not rely on
    // it.
    SQLiteStatement statement = ((SQLiteConnection) connection).prepare("SELECT * FROM GROUP2 WHERE COALESCE(IS_MY_GROUP, 0) = ?");
    try {
      statement.bindLong(1, myGroupFlag);
      // Each index is found once before the loop and reused for every row, rather than being
      // looked up per row.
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
      // An empty table or no matches yields an empty list, never null.
      ArrayList groups = new ArrayList();
      while (statement.step()) {
        GroupEntity groupEntity = new GroupEntity();
        groupEntity.id = statement.isNull(idIndex) ? null : Long.valueOf(statement.getLong(idIndex));
        groupEntity.groupId = statement.isNull(groupIdIndex) ? null : statement.getText(groupIdIndex);
        groupEntity.name = statement.isNull(nameIndex) ? null : statement.getText(nameIndex);
        groupEntity.profile = statement.isNull(profileIndex) ? null : statement.getText(profileIndex);
        groupEntity.avatar = statement.isNull(avatarIndex) ? null : statement.getText(avatarIndex);
        groupEntity.countryCode = statement.isNull(countryCodeIndex) ? null : statement.getText(countryCodeIndex);
        groupEntity.users = statement.isNull(usersIndex) ? null : statement.getText(usersIndex);
        // DELETED and SECRET go into primitive booleans without a null check: 1 gives true, 0
        // gives false.
        groupEntity.deleted = ((int) statement.getLong(deletedIndex)) != 0;
        groupEntity.createdDate = DateConverter.toDate(statement.isNull(createdDateIndex) ? null : Long.valueOf(statement.getLong(createdDateIndex)));
        // Whole-number columns are cast from long to int, so values past 2147483647 wrap to
        // negative numbers.
        groupEntity.pomodoroTime = statement.isNull(pomodoroTimeIndex) ? null : Integer.valueOf((int) statement.getLong(pomodoroTimeIndex));
        groupEntity.hidden = ((int) statement.getLong(secretIndex)) != 0;
        groupEntity.groupLeader = statement.isNull(groupLeaderIndex) ? null : statement.getText(groupLeaderIndex);
        // isMyGroup stays a nullable Boolean, so a row matched as false through COALESCE can still
        // carry null.
        groupEntity.isMyGroup = statement.isNull(isMyGroupIndex) ? null : Boolean.valueOf(((int) statement.getLong(isMyGroupIndex)) != 0);
        groupEntity.last7DaysPomodoroTime = statement.isNull(last7DaysPomodoroTimeIndex) ? null : Integer.valueOf((int) statement.getLong(last7DaysPomodoroTimeIndex));
        groupEntity.membersNum = statement.isNull(membersNumIndex) ? null : Integer.valueOf((int) statement.getLong(membersNumIndex));
        groupEntity.updateTime = DateConverter.toDate(statement.isNull(updateTimeIndex) ? null : Long.valueOf(statement.getLong(updateTimeIndex)));
        groupEntity.messageUpdateTime = DateConverter.toDate(statement.isNull(messageUpdateTimeIndex) ? null : Long.valueOf(statement.getLong(messageUpdateTimeIndex)));
        groupEntity.joinTime = DateConverter.toDate(statement.isNull(joinTimeIndex) ? null : Long.valueOf(statement.getLong(joinTimeIndex)));
        groups.add(groupEntity);
      }
      return groups;
    } finally {
      // Closing in finally releases the statement even if a read throws partway through the rows.
      statement.close();
    }
  }
}

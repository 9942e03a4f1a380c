package app.compat;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.jvm.functions.Function1;
import jc.DateConverter;
import app.model.task.GroupEntity;

public final class GroupByIdQuery implements Function1<Object, Object> {
  public final String groupId;
  public final boolean isMyGroup;

  public GroupByIdQuery(String groupId, boolean isMyGroup) {
    this.groupId = groupId;
    this.isMyGroup = isMyGroup;
  }

  @Override
  public final Object invoke(Object connection) {
    int myGroupFlag = this.isMyGroup ? 1 : 0;
    // Both conditions must hold, so a group stored with the other membership flag is not found.
    SQLiteStatement statement = ((SQLiteConnection) connection).prepare("SELECT * FROM GROUP2 WHERE GROUP_ID = ? AND COALESCE(IS_MY_GROUP, 0) = ? LIMIT 1");
    try {
      String id = this.groupId;
      // A null id binds SQL NULL, which never equals GROUP_ID, so the result is null.
      if (id == null) {
        statement.bindNull(1);
      } else {
        statement.bindText(1, id);
      }
      // False matches rows whose IS_MY_GROUP is 0 or NULL, because of the COALESCE.
      statement.bindLong(2, myGroupFlag);
      int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "_id");
      int groupIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "GROUP_ID");
      int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "NAME");
      int profileIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "PROFILE");
      int avatarIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "AVATAR");
      int countryCodeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "COUNTRY_CODE");
      int usersIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "USERS");
      int deletedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "DELETED");
      int createdDateIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "CREATED_DATE");
      // The misspelled column names here must match MyGroupsQuery and the schema exactly.
      int pomodoroTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "POMODODORO_TIME");
      int secretIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "SECRET");
      int groupLeaderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "GROUP_LEADER");
      int isMyGroupIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IS_MY_GROUP");
      int last7DaysPomodoroTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "LAST7_DAYS_POMODORO_TIME");
      int membersNumIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "MEMBERS_NUM");
      int updateTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "UPDATE_TIME");
      int messageUpdateTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "MESSAGE_UPDATE_TIME");
      int joinTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "JION_TIME");
      // The result stays null when no row matches, and is then returned to the caller.
      GroupEntity groupEntity = null;
      if (statement.step()) {
        GroupEntity loaded = new GroupEntity();
        loaded.id = statement.isNull(idIndex) ? null : Long.valueOf(statement.getLong(idIndex));
        loaded.groupId = statement.isNull(groupIdIndex) ? null : statement.getText(groupIdIndex);
        loaded.name = statement.isNull(nameIndex) ? null : statement.getText(nameIndex);
        loaded.profile = statement.isNull(profileIndex) ? null : statement.getText(profileIndex);
        loaded.avatar = statement.isNull(avatarIndex) ? null : statement.getText(avatarIndex);
        loaded.countryCode = statement.isNull(countryCodeIndex) ? null : statement.getText(countryCodeIndex);
        loaded.memberIds = statement.isNull(usersIndex) ? null : statement.getText(usersIndex);
        // The DELETED and SECRET booleans treat a NULL column as false, as in MyGroupsQuery.
        loaded.deleted = ((int) statement.getLong(deletedIndex)) != 0;
        loaded.creationDate = DateConverter.toDate(statement.isNull(createdDateIndex) ? null : Long.valueOf(statement.getLong(createdDateIndex)));
        loaded.totalPomodoroTime = statement.isNull(pomodoroTimeIndex) ? null : Integer.valueOf((int) statement.getLong(pomodoroTimeIndex));
        loaded.hidden = ((int) statement.getLong(secretIndex)) != 0;
        loaded.leaderId = statement.isNull(groupLeaderIndex) ? null : statement.getText(groupLeaderIndex);
        // This nullable Boolean reflects the stored value, not the flag that was passed in.
        loaded.isJoined = statement.isNull(isMyGroupIndex) ? null : Boolean.valueOf(((int) statement.getLong(isMyGroupIndex)) != 0);
        loaded.last7DaysPomodoroTime = statement.isNull(last7DaysPomodoroTimeIndex) ? null : Integer.valueOf((int) statement.getLong(last7DaysPomodoroTimeIndex));
        loaded.memberNum = statement.isNull(membersNumIndex) ? null : Integer.valueOf((int) statement.getLong(membersNumIndex));
        loaded.updateTime = DateConverter.toDate(statement.isNull(updateTimeIndex) ? null : Long.valueOf(statement.getLong(updateTimeIndex)));
        loaded.messageUpdateTime = DateConverter.toDate(statement.isNull(messageUpdateTimeIndex) ? null : Long.valueOf(statement.getLong(messageUpdateTimeIndex)));
        loaded.joinTime = DateConverter.toDate(statement.isNull(joinTimeIndex) ? null : Long.valueOf(statement.getLong(joinTimeIndex)));
        groupEntity = loaded;
      }
      return groupEntity;
    } finally {
      // The statement is closed even when column lookup or mapping throws.
      statement.close();
    }
  }
}

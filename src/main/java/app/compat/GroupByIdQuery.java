package app.compat;

import jc.DateConverter;
import entity.GroupEntity;

public final class GroupByIdQuery implements fe.l_2 {
  public final String groupId;
  public final boolean isMyGroup;

  public GroupByIdQuery(String groupId, boolean isMyGroup) {
    this.groupId = groupId;
    this.isMyGroup = isMyGroup;
  }

  @Override
  public final Object i(Object connection) {
    int myGroupFlag = this.isMyGroup ? 1 : 0;
    // Both conditions must hold, so a group stored with the other membership flag is not found.
    w1.c_2 statement = ((w1.a_2) connection).y("SELECT * FROM GROUP2 WHERE GROUP_ID = ? AND COALESCE(IS_MY_GROUP, 0) = ? LIMIT 1");
    try {
      String id = this.groupId;
      // A null id binds SQL NULL, which never equals GROUP_ID, so the result is null.
      if (id == null) {
        statement.bindNull(1);
      } else {
        statement.o(1, id);
      }
      // False matches rows whose IS_MY_GROUP is 0 or NULL, because of the COALESCE.
      statement.bindLong(2, myGroupFlag);
      int idIndex = o3.b_2.p(statement, "_id");
      int groupIdIndex = o3.b_2.p(statement, "GROUP_ID");
      int nameIndex = o3.b_2.p(statement, "NAME");
      int profileIndex = o3.b_2.p(statement, "PROFILE");
      int avatarIndex = o3.b_2.p(statement, "AVATAR");
      int countryCodeIndex = o3.b_2.p(statement, "COUNTRY_CODE");
      int usersIndex = o3.b_2.p(statement, "USERS");
      int deletedIndex = o3.b_2.p(statement, "DELETED");
      int createdDateIndex = o3.b_2.p(statement, "CREATED_DATE");
      // The misspelled column names here must match MyGroupsQuery and the schema exactly.
      int pomodoroTimeIndex = o3.b_2.p(statement, "POMODODORO_TIME");
      int secretIndex = o3.b_2.p(statement, "SECRET");
      int groupLeaderIndex = o3.b_2.p(statement, "GROUP_LEADER");
      int isMyGroupIndex = o3.b_2.p(statement, "IS_MY_GROUP");
      int last7DaysPomodoroTimeIndex = o3.b_2.p(statement, "LAST7_DAYS_POMODORO_TIME");
      int membersNumIndex = o3.b_2.p(statement, "MEMBERS_NUM");
      int updateTimeIndex = o3.b_2.p(statement, "UPDATE_TIME");
      int messageUpdateTimeIndex = o3.b_2.p(statement, "MESSAGE_UPDATE_TIME");
      int joinTimeIndex = o3.b_2.p(statement, "JION_TIME");
      // The result stays null when no row matches, and is then returned to the caller.
      GroupEntity groupEntity = null;
      if (statement.s()) {
        GroupEntity loaded = new GroupEntity();
        loaded.id = statement.isNull(idIndex) ? null : Long.valueOf(statement.getLong(idIndex));
        loaded.groupId = statement.isNull(groupIdIndex) ? null : statement.g(groupIdIndex);
        loaded.name = statement.isNull(nameIndex) ? null : statement.g(nameIndex);
        loaded.profile = statement.isNull(profileIndex) ? null : statement.g(profileIndex);
        loaded.avatar = statement.isNull(avatarIndex) ? null : statement.g(avatarIndex);
        loaded.countryCode = statement.isNull(countryCodeIndex) ? null : statement.g(countryCodeIndex);
        loaded.users = statement.isNull(usersIndex) ? null : statement.g(usersIndex);
        // The DELETED and SECRET booleans treat a NULL column as false, as in MyGroupsQuery.
        loaded.deleted = ((int) statement.getLong(deletedIndex)) != 0;
        loaded.createdDate = DateConverter.toDate(statement.isNull(createdDateIndex) ? null : Long.valueOf(statement.getLong(createdDateIndex)));
        loaded.pomodoroTime = statement.isNull(pomodoroTimeIndex) ? null : Integer.valueOf((int) statement.getLong(pomodoroTimeIndex));
        loaded.secret = ((int) statement.getLong(secretIndex)) != 0;
        loaded.groupLeader = statement.isNull(groupLeaderIndex) ? null : statement.g(groupLeaderIndex);
        // This nullable Boolean reflects the stored value, not the flag that was passed in.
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
      // The statement is closed even when column lookup or mapping throws.
      statement.close();
    }
  }
}

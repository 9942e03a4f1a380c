package app.compat;

import jc.DateConverter;
import entity.GroupEntity;
import java.util.ArrayList;

public final class MyGroupsQuery implements fe.l_2 {
  public final boolean isMyGroup;

  public MyGroupsQuery(boolean isMyGroup) {
    this.isMyGroup = isMyGroup;
  }

  @Override
  public final Object i(Object connection) {
    // The flag is bound as 0 or 1 to match the integer encoding of IS_MY_GROUP.
    int myGroupFlag = this.isMyGroup ? 1 : 0;
    // COALESCE treats a NULL IS_MY_GROUP as 0, so with a false flag, rows that were never marked
    // are returned as well.
    w1.c_2 statement = ((w1.a_2) connection).y("SELECT * FROM GROUP2 WHERE COALESCE(IS_MY_GROUP, 0) = ?");
    try {
      statement.bindLong(1, myGroupFlag);
      int idIndex = o3.b_2.p(statement, "_id");
      int groupIdIndex = o3.b_2.p(statement, "GROUP_ID");
      int nameIndex = o3.b_2.p(statement, "NAME");
      int profileIndex = o3.b_2.p(statement, "PROFILE");
      int avatarIndex = o3.b_2.p(statement, "AVATAR");
      int countryCodeIndex = o3.b_2.p(statement, "COUNTRY_CODE");
      int usersIndex = o3.b_2.p(statement, "USERS");
      int deletedIndex = o3.b_2.p(statement, "DELETED");
      int createdDateIndex = o3.b_2.p(statement, "CREATED_DATE");
      // The column name "POMODODORO_TIME" must match the table schema exactly as spelled; renaming
      // it here alone would break the lookup.
      int pomodoroTimeIndex = o3.b_2.p(statement, "POMODODORO_TIME");
      int secretIndex = o3.b_2.p(statement, "SECRET");
      int groupLeaderIndex = o3.b_2.p(statement, "GROUP_LEADER");
      int isMyGroupIndex = o3.b_2.p(statement, "IS_MY_GROUP");
      int last7DaysPomodoroTimeIndex = o3.b_2.p(statement, "LAST7_DAYS_POMODORO_TIME");
      int membersNumIndex = o3.b_2.p(statement, "MEMBERS_NUM");
      int updateTimeIndex = o3.b_2.p(statement, "UPDATE_TIME");
      int messageUpdateTimeIndex = o3.b_2.p(statement, "MESSAGE_UPDATE_TIME");
      // "JION_TIME" is likewise the stored column name and must not be corrected in isolation.
      int joinTimeIndex = o3.b_2.p(statement, "JION_TIME");
      // Returns an empty list when no group has the requested flag.
      ArrayList groups = new ArrayList();
      while (statement.s()) {
        GroupEntity groupEntity = new GroupEntity();
        groupEntity.id = statement.isNull(idIndex) ? null : Long.valueOf(statement.getLong(idIndex));
        groupEntity.groupId = statement.isNull(groupIdIndex) ? null : statement.g(groupIdIndex);
        groupEntity.name = statement.isNull(nameIndex) ? null : statement.g(nameIndex);
        groupEntity.profile = statement.isNull(profileIndex) ? null : statement.g(profileIndex);
        groupEntity.avatar = statement.isNull(avatarIndex) ? null : statement.g(avatarIndex);
        groupEntity.countryCode = statement.isNull(countryCodeIndex) ? null : statement.g(countryCodeIndex);
        groupEntity.users = statement.isNull(usersIndex) ? null : statement.g(usersIndex);
        // DELETED is read without a null check. A NULL value is read as 0 and maps to false.
        groupEntity.deleted = ((int) statement.getLong(deletedIndex)) != 0;
        groupEntity.createdDate = DateConverter.toDate(statement.isNull(createdDateIndex) ? null : Long.valueOf(statement.getLong(createdDateIndex)));
        groupEntity.pomodoroTime = statement.isNull(pomodoroTimeIndex) ? null : Integer.valueOf((int) statement.getLong(pomodoroTimeIndex));
        // SECRET is handled the same way, so NULL maps to false.
        groupEntity.secret = ((int) statement.getLong(secretIndex)) != 0;
        groupEntity.groupLeader = statement.isNull(groupLeaderIndex) ? null : statement.g(groupLeaderIndex);
        // IS_MY_GROUP keeps null distinct from false here, even though the query matched it as 0.
        groupEntity.isMyGroup = statement.isNull(isMyGroupIndex) ? null : Boolean.valueOf(((int) statement.getLong(isMyGroupIndex)) != 0);
        groupEntity.last7DaysPomodoroTime = statement.isNull(last7DaysPomodoroTimeIndex) ? null : Integer.valueOf((int) statement.getLong(last7DaysPomodoroTimeIndex));
        groupEntity.membersNum = statement.isNull(membersNumIndex) ? null : Integer.valueOf((int) statement.getLong(membersNumIndex));
        groupEntity.updateTime = DateConverter.toDate(statement.isNull(updateTimeIndex) ? null : Long.valueOf(statement.getLong(updateTimeIndex)));
        groupEntity.messageUpdateTime = DateConverter.toDate(statement.isNull(messageUpdateTimeIndex) ? null : Long.valueOf(statement.getLong(messageUpdateTimeIndex)));
        // Each timestamp column maps NULL to a null Date, and otherwise converts the stored long.
        groupEntity.joinTime = DateConverter.toDate(statement.isNull(joinTimeIndex) ? null : Long.valueOf(statement.getLong(joinTimeIndex)));
        groups.add(groupEntity);
      }
      return groups;
    } finally {
      statement.close();
    }
  }
}

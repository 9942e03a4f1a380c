package app.compat;

import jc.DateConverter;
import entity.GroupEntity;
import entity.GroupUserEntity;
import entity.MessageEntity;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class GroupMemberQuery implements fe.l_2 {
  public final int action;
  public final Object first;
  public final Object second;

  public GroupMemberQuery(Object first, int action, Object second) {
    this.action = action;
    this.first = first;
    this.second = second;
  }

  /**
   * Most cases write data and return null; only actions 4 and 7 return query results.
   */
  @Override
  public final Object i(Object connection) {
    // Each action code selects one database operation run on the given connection.
    switch (this.action) {
      case 0:
        TypedArrayHelper typedArrayHelper = (TypedArrayHelper) this.first;
        GroupEntity groupEntity = (GroupEntity) this.second;
        ((EntityWriter) typedArrayHelper.entityWriter).insert((w1.a_2) connection, groupEntity);
        break;
      case 1:
        TypedArrayHelper groupListHelper = (TypedArrayHelper) this.first;
        List groupList = (List) this.second;
        ((EntityListWriter) groupListHelper.listWriter).writeAll((w1.a_2) connection, groupList);
        break;
      case 2:
        ViewStateHolder viewStateHolder = (ViewStateHolder) this.first;
        GroupUserEntity groupUserEntity = (GroupUserEntity) this.second;
        ((EntityWriter) viewStateHolder.entityWriter).insert((w1.a_2) connection, groupUserEntity);
        break;
      case 3:
        ViewStateHolder userListHolder = (ViewStateHolder) this.first;
        List groupUserList = (List) this.second;
        ((EntityListWriter) userListHolder.listWriter).writeAll((w1.a_2) connection, groupUserList);
        break;
      case 4:
        String groupId = (String) this.first;
        String uuid = (String) this.second;
        // LIMIT 1 means at most one member row is read even if duplicates exist for the pair.
        w1.c_2 userStatement = ((w1.a_2) connection).y("SELECT * FROM GROUP_USER WHERE GROUP_ID = ? AND UUID = ? LIMIT 1");
        try {
          // A null argument binds SQL NULL, and "GROUP_ID = NULL" matches no row, so a null id
          // yields null.
          if (groupId == null) {
            userStatement.bindNull(1);
          } else {
            userStatement.o(1, groupId);
          }
          if (uuid == null) {
            userStatement.bindNull(2);
          } else {
            userStatement.o(2, uuid);
          }
          // Column positions are looked up by name once, before stepping, and reused for every
          // row.
          int idIndex = o3.b_2.p(userStatement, "_id");
          int uuidIndex = o3.b_2.p(userStatement, "UUID");
          int nameIndex = o3.b_2.p(userStatement, "NAME");
          int portraitIndex = o3.b_2.p(userStatement, "PORTRAIT");
          int todayPomodoroTimeIndex = o3.b_2.p(userStatement, "TODAY_POMODORO_TIME");
          int weekPomodoroTimeIndex = o3.b_2.p(userStatement, "WEEK_POMODORO_TIME");
          int focusEndDateIndex = o3.b_2.p(userStatement, "FOCUS_END_DATE");
          int groupIdIndex = o3.b_2.p(userStatement, "GROUP_ID");
          int profileIndex = o3.b_2.p(userStatement, "PROFILE");
          int pomodoroTimeUpdatedDateIndex = o3.b_2.p(userStatement, "POMODORO_TIME_UPDATED_DATE");
          GroupUserEntity foundUser = null;
          // Returns null rather than throwing when no matching member exists.
          if (userStatement.s()) {
            foundUser = new GroupUserEntity();
            foundUser.id = userStatement.isNull(idIndex) ? null : Long.valueOf(userStatement.getLong(idIndex));
            foundUser.uuid = userStatement.isNull(uuidIndex) ? null : userStatement.g(uuidIndex);
            foundUser.name = userStatement.isNull(nameIndex) ? null : userStatement.g(nameIndex);
            foundUser.portrait = userStatement.isNull(portraitIndex) ? null : userStatement.g(portraitIndex);
            // The stored integer is read as long and narrowed to int; values outside the int range
            // wrap.
            foundUser.todayPomodoroTime = userStatement.isNull(todayPomodoroTimeIndex) ? null : Integer.valueOf((int) userStatement.getLong(todayPomodoroTimeIndex));
            foundUser.weekPomodoroTime = userStatement.isNull(weekPomodoroTimeIndex) ? null : Integer.valueOf((int) userStatement.getLong(weekPomodoroTimeIndex));
            // A NULL date column becomes a null Long before conversion, so the converter receives
            // null.
            foundUser.focusEndDate = DateConverter.toDate(userStatement.isNull(focusEndDateIndex) ? null : Long.valueOf(userStatement.getLong(focusEndDateIndex)));
            foundUser.groupId = userStatement.isNull(groupIdIndex) ? null : userStatement.g(groupIdIndex);
            foundUser.profile = userStatement.isNull(profileIndex) ? null : userStatement.g(profileIndex);
            foundUser.pomodoroTimeUpdatedDate = DateConverter.toDate(userStatement.isNull(pomodoroTimeUpdatedDateIndex) ? null : Long.valueOf(userStatement.getLong(pomodoroTimeUpdatedDateIndex)));
          }
          return foundUser;
        } finally {
          // The statement is closed on every exit path, including a return or an exception while
          // mapping.
          userStatement.close();
        }
      case 5:
        PomodoroCallback pomodoroCallback = (PomodoroCallback) this.first;
        MessageEntity messageEntity = (MessageEntity) this.second;
        ((EntityWriter) pomodoroCallback.entityWriter).insert((w1.a_2) connection, messageEntity);
        break;
      case 6:
        PomodoroCallback messageListCallback = (PomodoroCallback) this.first;
        List messageList = (List) this.second;
        ((EntityListWriter) messageListCallback.listWriter).writeAll((w1.a_2) connection, messageList);
        break;
      case 7:
        String messageGroupId = (String) this.first;
        Date since = (Date) this.second;
        // Only top-level messages are selected: PARENT_ID must be NULL or empty. The newest come
        // first.
        w1.c_2 messageStatement = ((w1.a_2) connection).y("SELECT * FROM MESSAGE WHERE GROUP_ID = ? AND (PARENT_ID IS NULL OR PARENT_ID = '') AND CREATION_DATE IS NOT NULL AND CREATION_DATE > ? ORDER BY CREATION_DATE DESC");
        try {
          if (messageGroupId == null) {
            messageStatement.bindNull(1);
          } else {
            messageStatement.o(1, messageGroupId);
          }
          // A null date binds NULL, and "CREATION_DATE > NULL" is never true, so the list comes
          // back empty.
          Long timestamp = DateConverter.toTimestamp(since);
          if (timestamp == null) {
            messageStatement.bindNull(2);
          } else {
            messageStatement.bindLong(2, timestamp.longValue());
          }
          int messageRowIdIndex = o3.b_2.p(messageStatement, "_id");
          int messageGroupIdIndex = o3.b_2.p(messageStatement, "GROUP_ID");
          int messageIdIndex = o3.b_2.p(messageStatement, "MESSAGE_ID");
          int replyUserIdIndex = o3.b_2.p(messageStatement, "REPLY_USER_ID");
          int replyMessageIdIndex = o3.b_2.p(messageStatement, "REPLY_MESSAGE_ID");
          int replyUsernameIndex = o3.b_2.p(messageStatement, "REPLY_USERNAME");
          int dislikeNumIndex = o3.b_2.p(messageStatement, "DISLIKE_NUM");
          int creationDateIndex = o3.b_2.p(messageStatement, "CREATION_DATE");
          int userIdIndex = o3.b_2.p(messageStatement, "USER_ID");
          int parentIdIndex = o3.b_2.p(messageStatement, "PARENT_ID");
          int usernameIndex = o3.b_2.p(messageStatement, "USERNAME");
          int contentIndex = o3.b_2.p(messageStatement, "CONTENT");
          // An empty list, never null, is returned when nothing matches.
          ArrayList messages = new ArrayList();
          while (messageStatement.s()) {
            MessageEntity message = new MessageEntity();
            message.id = messageStatement.isNull(messageRowIdIndex) ? null : Long.valueOf(messageStatement.getLong(messageRowIdIndex));
            message.groupId = messageStatement.isNull(messageGroupIdIndex) ? null : messageStatement.g(messageGroupIdIndex);
            message.messageId = messageStatement.isNull(messageIdIndex) ? null : messageStatement.g(messageIdIndex);
            message.replyUserId = messageStatement.isNull(replyUserIdIndex) ? null : messageStatement.g(replyUserIdIndex);
            message.replyMessageId = messageStatement.isNull(replyMessageIdIndex) ? null : messageStatement.g(replyMessageIdIndex);
            message.replyUsername = messageStatement.isNull(replyUsernameIndex) ? null : messageStatement.g(replyUsernameIndex);
            // DISLIKE_NUM is narrowed from long to int; large stored values wrap.
            message.dislikeNum = messageStatement.isNull(dislikeNumIndex) ? null : Integer.valueOf((int) messageStatement.getLong(dislikeNumIndex));
            message.creationDate = DateConverter.toDate(messageStatement.isNull(creationDateIndex) ? null : Long.valueOf(messageStatement.getLong(creationDateIndex)));
            message.userId = messageStatement.isNull(userIdIndex) ? null : messageStatement.g(userIdIndex);
            message.parentId = messageStatement.isNull(parentIdIndex) ? null : messageStatement.g(parentIdIndex);
            message.username = messageStatement.isNull(usernameIndex) ? null : messageStatement.g(usernameIndex);
            message.content = messageStatement.isNull(contentIndex) ? null : messageStatement.g(contentIndex);
            messages.add(message);
          }
          return messages;
        } finally {
          messageStatement.close();
        }
      case 8:
        ReplyDao replyDao = (ReplyDao) this.first;
        List replyList = (List) this.second;
        ((EntityListWriter) replyDao.listWriter).writeAll((w1.a_2) connection, replyList);
        break;
      case 9:
        DialogCallback dialogCallback = (DialogCallback) this.first;
        List dialogList = (List) this.second;
        ((EntityListWriter) dialogCallback.listWriter).writeAll((w1.a_2) connection, dialogList);
        break;
      case 10:
        FormBuilder formBuilder = (FormBuilder) this.first;
        List formList = (List) this.second;
        ((EntityListWriter) formBuilder.listWriter).writeAll((w1.a_2) connection, formList);
        break;
      case 11:
        TagDao tagDao = (TagDao) this.first;
        List tagList = (List) this.second;
        ((EntityListWriter) tagDao.listWriter).writeAll((w1.a_2) connection, tagList);
        break;
      // Any action code not listed above, including negatives, is treated as a list write through
      // MultiHolder.
      default:
        MultiHolder multiHolder = (MultiHolder) this.first;
        List multiList = (List) this.second;
        ((EntityListWriter) multiHolder.listWriter).writeAll((w1.a_2) connection, multiList);
        break;
    }
    // Write actions finish with a null result.
    return null;
  }
}

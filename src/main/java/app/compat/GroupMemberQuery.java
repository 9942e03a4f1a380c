/*
 * Packs one of several database operations into a single callable object. The action code picks
 * the operation, and the two untyped fields carry its inputs, whose real types differ per action.
 * Most actions cast the first value to a holder and pass the second to that holder's delete or
 * insert adapter on the given SQLiteConnection, returning null. Action 4 instead fetches one group
 * member by group id and user id, and action 7 lists a group's top-level messages newer than a
 * date. Inputs that don't match the action's expected types fail with a ClassCastException when
 * invoke runs.
 */
package app.compat;

import util.CursorUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import com.dallevia.data.room.MessageDao;
import com.dallevia.data.room.SubtaskDao;
import kotlin.jvm.functions.Function1;
import jc.DateConverter;
import app.model.GroupEntity;
import app.model.GroupUserEntity;
import app.model.MessageEntity;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class GroupMemberQuery implements Function1<Object, Object> {
  /**
   * Selects the branch in invoke. Codes 0 to 11 have their own cases, and every other value,
   * negative ones included, falls to the default MultiHolder insert.
   */
  public final int action;
  /**
   * Its meaning depends on action: a holder of adapters for writes, or a group id for actions 4
   * and 7.
   */
  public final Object first;
  /**
   * The entity, list of entities, user id or cutoff Date that goes with first.
   */
  public final Object second;

  /**
   * The argument order differs from the field order: first comes before action, and second comes
   * after it.
   */
  public GroupMemberQuery(Object first, int action, Object second) {
    this.action = action;
    this.first = first;
    this.second = second;
  }

  @Override
  public final Object invoke(Object connection) {
    // Each action code selects one database operation run on the given connection.
    switch (this.action) {
      case 0:
        // Action 0 deletes one GroupEntity through the delete adapter held in the helper's extra
        // field.
        TypedArrayHelper typedArrayHelper = (TypedArrayHelper) this.first;
        GroupEntity groupEntity = (GroupEntity) this.second;
        ((DeleteAdapter) typedArrayHelper.extra).handle((SQLiteConnection) connection, groupEntity);
        break;
      case 1:
        // Action 1 inserts a whole list of groups in one call through the adapter in the helper's
        // typedArray field.
        TypedArrayHelper groupListHelper = (TypedArrayHelper) this.first;
        List groupList = (List) this.second;
        ((EntityInsertAdapter) groupListHelper.typedArray).insert((SQLiteConnection) connection, groupList);
        break;
      case 2:
        // Actions 2 and 3 mirror 0 and 1 for group members, using the holder's tertiary field to
        // delete and its secondary field to insert.
        ViewStateHolder viewStateHolder = (ViewStateHolder) this.first;
        GroupUserEntity groupUserEntity = (GroupUserEntity) this.second;
        ((DeleteAdapter) viewStateHolder.tertiary).handle((SQLiteConnection) connection, groupUserEntity);
        break;
      case 3:
        ViewStateHolder userListHolder = (ViewStateHolder) this.first;
        List groupUserList = (List) this.second;
        ((EntityInsertAdapter) userListHolder.secondary).insert((SQLiteConnection) connection, groupUserList);
        break;
      case 4:
        String groupId = (String) this.first;
        String uuid = (String) this.second;
        // Action 4 returns a GroupUserEntity or null and reads at most one row. A null group id or
        // uuid is bound as SQL NULL, which no equality matches, so the result is then null.
        SQLiteStatement userStatement = ((SQLiteConnection) connection).prepare("SELECT * FROM GROUP_USER WHERE GROUP_ID = ? AND UUID = ? LIMIT 1");
        try {
          if (groupId == null) {
            userStatement.bindNull(1);
          } else {
            userStatement.bindText(1, groupId);
          }
          if (uuid == null) {
            userStatement.bindNull(2);
          } else {
            userStatement.bindText(2, uuid);
          }
          int idIndex = CursorUtil.getColumnIndex(userStatement, "_id");
          int uuidIndex = CursorUtil.getColumnIndex(userStatement, "UUID");
          int nameIndex = CursorUtil.getColumnIndex(userStatement, "NAME");
          int portraitIndex = CursorUtil.getColumnIndex(userStatement, "PORTRAIT");
          int todayPomodoroTimeIndex = CursorUtil.getColumnIndex(userStatement, "TODAY_POMODORO_TIME");
          int weekPomodoroTimeIndex = CursorUtil.getColumnIndex(userStatement, "WEEK_POMODORO_TIME");
          int focusEndDateIndex = CursorUtil.getColumnIndex(userStatement, "FOCUS_END_DATE");
          int groupIdIndex = CursorUtil.getColumnIndex(userStatement, "GROUP_ID");
          int profileIndex = CursorUtil.getColumnIndex(userStatement, "PROFILE");
          int pomodoroTimeUpdatedDateIndex = CursorUtil.getColumnIndex(userStatement, "POMODORO_TIME_UPDATED_DATE");
          GroupUserEntity foundUser = null;
          if (userStatement.step()) {
            foundUser = new GroupUserEntity();
            foundUser.id = userStatement.isNull(idIndex) ? null : Long.valueOf(userStatement.getLong(idIndex));
            // The UUID column is stored in userId, so the entity field and the column carry
            // different names.
            foundUser.userId = userStatement.isNull(uuidIndex) ? null : userStatement.getText(uuidIndex);
            foundUser.name = userStatement.isNull(nameIndex) ? null : userStatement.getText(nameIndex);
            foundUser.portrait = userStatement.isNull(portraitIndex) ? null : userStatement.getText(portraitIndex);
            // Pomodoro counts are narrowed from long to int by a plain cast, which wraps any value
            // above 2147483647.
            foundUser.todayPomodoroTime = userStatement.isNull(todayPomodoroTimeIndex) ? null : Integer.valueOf((int) userStatement.getLong(todayPomodoroTimeIndex));
            foundUser.weekPomodoroTime = userStatement.isNull(weekPomodoroTimeIndex) ? null : Integer.valueOf((int) userStatement.getLong(weekPomodoroTimeIndex));
            foundUser.focusEndDate = DateConverter.toDate(userStatement.isNull(focusEndDateIndex) ? null : Long.valueOf(userStatement.getLong(focusEndDateIndex)));
            foundUser.groupId = userStatement.isNull(groupIdIndex) ? null : userStatement.getText(groupIdIndex);
            foundUser.profile = userStatement.isNull(profileIndex) ? null : userStatement.getText(profileIndex);
            foundUser.pomodoroTimeUpdatedDate = DateConverter.toDate(userStatement.isNull(pomodoroTimeUpdatedDateIndex) ? null : Long.valueOf(userStatement.getLong(pomodoroTimeUpdatedDateIndex)));
          }
          // Returning from inside the switch skips the trailing return null, and the finally block
          // still closes the statement.
          return foundUser;
        } finally {
          userStatement.close();
        }
      case 5:
        // Actions 5 and 6 delete one message or insert a list of messages through the adapters
        // held on MessageDao.
        MessageDao pomodoroCallback = (MessageDao) this.first;
        MessageEntity messageEntity = (MessageEntity) this.second;
        pomodoroCallback.deleteAdapter.handle((SQLiteConnection) connection, messageEntity);
        break;
      case 6:
        MessageDao messageListCallback = (MessageDao) this.first;
        List messageList = (List) this.second;
        messageListCallback.insertAdapter.insert((SQLiteConnection) connection, messageList);
        break;
      case 7:
        String messageGroupId = (String) this.first;
        Date since = (Date) this.second;
        // Action 7 keeps only top-level messages (NULL and empty PARENT_ID both count as no
        // parent) whose creation date is strictly after the cutoff, newest first. A message
        // stamped exactly at the cutoff is left out.
        SQLiteStatement messageStatement = ((SQLiteConnection) connection).prepare("SELECT * FROM MESSAGE WHERE GROUP_ID = ? AND (PARENT_ID IS NULL OR PARENT_ID = '') AND CREATION_DATE IS NOT NULL AND CREATION_DATE > ? ORDER BY CREATION_DATE DESC");
        try {
          if (messageGroupId == null) {
            messageStatement.bindNull(1);
          } else {
            messageStatement.bindText(1, messageGroupId);
          }
          // If the cutoff converts to null, it is bound as NULL. CREATION_DATE > NULL is never
          // true in SQL, so the list then comes back empty.
          Long timestamp = DateConverter.dateToTimestamp(since);
          if (timestamp == null) {
            messageStatement.bindNull(2);
          } else {
            messageStatement.bindLong(2, timestamp.longValue());
          }
          int messageRowIdIndex = CursorUtil.getColumnIndex(messageStatement, "_id");
          int messageGroupIdIndex = CursorUtil.getColumnIndex(messageStatement, "GROUP_ID");
          int messageIdIndex = CursorUtil.getColumnIndex(messageStatement, "MESSAGE_ID");
          int replyUserIdIndex = CursorUtil.getColumnIndex(messageStatement, "REPLY_USER_ID");
          int replyMessageIdIndex = CursorUtil.getColumnIndex(messageStatement, "REPLY_MESSAGE_ID");
          int replyUsernameIndex = CursorUtil.getColumnIndex(messageStatement, "REPLY_USERNAME");
          int dislikeNumIndex = CursorUtil.getColumnIndex(messageStatement, "DISLIKE_NUM");
          int creationDateIndex = CursorUtil.getColumnIndex(messageStatement, "CREATION_DATE");
          int userIdIndex = CursorUtil.getColumnIndex(messageStatement, "USER_ID");
          int parentIdIndex = CursorUtil.getColumnIndex(messageStatement, "PARENT_ID");
          int usernameIndex = CursorUtil.getColumnIndex(messageStatement, "USERNAME");
          int contentIndex = CursorUtil.getColumnIndex(messageStatement, "CONTENT");
          // A new list is returned even when no rows match, so callers get an empty list rather
          // than null.
          ArrayList messages = new ArrayList();
          while (messageStatement.step()) {
            MessageEntity message = new MessageEntity();
            message.id = messageStatement.isNull(messageRowIdIndex) ? null : Long.valueOf(messageStatement.getLong(messageRowIdIndex));
            message.groupId = messageStatement.isNull(messageGroupIdIndex) ? null : messageStatement.getText(messageGroupIdIndex);
            message.messageId = messageStatement.isNull(messageIdIndex) ? null : messageStatement.getText(messageIdIndex);
            message.replyUserId = messageStatement.isNull(replyUserIdIndex) ? null : messageStatement.getText(replyUserIdIndex);
            message.replyMessageId = messageStatement.isNull(replyMessageIdIndex) ? null : messageStatement.getText(replyMessageIdIndex);
            message.replyUsername = messageStatement.isNull(replyUsernameIndex) ? null : messageStatement.getText(replyUsernameIndex);
            message.dislikeNum = messageStatement.isNull(dislikeNumIndex) ? null : Integer.valueOf((int) messageStatement.getLong(dislikeNumIndex));
            // CREATION_DATE fills sendDate. Because the query excludes NULL dates, toDate is never
            // handed a null input here.
            message.sendDate = DateConverter.toDate(messageStatement.isNull(creationDateIndex) ? null : Long.valueOf(messageStatement.getLong(creationDateIndex)));
            message.userId = messageStatement.isNull(userIdIndex) ? null : messageStatement.getText(userIdIndex);
            message.parentId = messageStatement.isNull(parentIdIndex) ? null : messageStatement.getText(parentIdIndex);
            message.username = messageStatement.isNull(usernameIndex) ? null : messageStatement.getText(usernameIndex);
            message.content = messageStatement.isNull(contentIndex) ? null : messageStatement.getText(contentIndex);
            messages.add(message);
          }
          return messages;
        } finally {
          messageStatement.close();
        }
      case 8:
        // Actions 8 to 11 each insert a list through an adapter kept on a different holder field:
        // store, second, holder, or the DAO's insertAdapter.
        ReplyDao replyDao = (ReplyDao) this.first;
        List replyList = (List) this.second;
        ((EntityInsertAdapter) replyDao.store).insert((SQLiteConnection) connection, replyList);
        break;
      case 9:
        DialogCallback dialogCallback = (DialogCallback) this.first;
        List dialogList = (List) this.second;
        ((EntityInsertAdapter) dialogCallback.second).insert((SQLiteConnection) connection, dialogList);
        break;
      case 10:
        FormBuilder formBuilder = (FormBuilder) this.first;
        List formList = (List) this.second;
        ((EntityInsertAdapter) formBuilder.holder).insert((SQLiteConnection) connection, formList);
        break;
      case 11:
        SubtaskDao tagDao = (SubtaskDao) this.first;
        List tagList = (List) this.second;
        tagDao.insertAdapter.insert((SQLiteConnection) connection, tagList);
        break;
      default:
        // Any action outside 0 to 11 lands here and inserts a list through MultiHolder's extra
        // adapter.
        MultiHolder multiHolder = (MultiHolder) this.first;
        List multiList = (List) this.second;
        ((EntityInsertAdapter) multiHolder.extra).insert((SQLiteConnection) connection, multiList);
        break;
    }
    // Every write branch breaks to here, so write actions always yield null; only actions 4 and 7
    // return data.
    return null;
  }
}

/*
 * Maps seven kinds of app model objects onto Room INSERT OR REPLACE statements. Each adapter
 * instance serves exactly one table, chosen by the integer given to the constructor. Room takes
 * the SQL from createQuery and then calls bind to fill its ? placeholders from one entity, so the
 * two switch statements must stay in step: tableId 0 to 6 select GROUP2, GROUP_USER, MESSAGE,
 * PLANED_EVENT, POMODORO, PROJECT and SUBTASK, and any other value selects TASK. Binding is purely
 * positional: null fields become SQL NULL, booleans become 1 or 0, and dates pass through
 * DateConverter to long timestamps.
 */
package app.compat;

import androidx.sqlite.SQLiteStatement;

import jc.DateConverter;
import app.model.EventRecord;
import app.model.GroupEntity;
import app.model.GroupUserEntity;
import app.model.MessageEntity;
import app.model.PomodoroRecord;
import app.model.Project;
import app.model.Subtask;
import app.model.Task2;

/**
 * Declares Object as its entity type, so one class can serve several unrelated entity classes. The
 * type check moves into the casts inside bind, which throw ClassCastException when an entity does
 * not match tableId.
 */
public final class EntityInsertAdapter extends androidx.room.EntityInsertAdapter<Object> {
    /**
     * Stores the table selector once, and the field is final, so an instance never switches
     * tables. No range check is made: an id such as 7 or -1 quietly selects both the TASK
     * statement and the Task2 binding branch.
     */
    public EntityInsertAdapter(int tableId) {
        super();
        this.tableId = tableId;
    }

    @Override
    public final String createQuery() {
        // Returns one of eight fixed SQL strings. The order of each column list fixes the 1-based
        // index that bind must use for that column; for example `NAME` is third in GROUP2, so bind
        // writes the group name at index 3. Under INSERT OR REPLACE, SQLite replaces a row that
        // clashes on a unique or primary key instead of failing with a constraint error.
        switch (this.tableId) {
            case 0:
                // Eighteen placeholders, matched one for one by bind's case 0.
                return "INSERT OR REPLACE INTO `GROUP2` (`_id`,`GROUP_ID`,`NAME`,`PROFILE`,`AVATAR`,`COUNTRY_CODE`,`USERS`,`DELETED`,`CREATED_DATE`,`POMODODORO_TIME`,`SECRET`,`GROUP_LEADER`,`IS_MY_GROUP`,`LAST7_DAYS_POMODORO_TIME`,`MEMBERS_NUM`,`UPDATE_TIME`,`MESSAGE_UPDATE_TIME`,`JION_TIME`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 1:
                // Ten placeholders, matched by bind's case 1.
                return "INSERT OR REPLACE INTO `GROUP_USER` (`_id`,`UUID`,`NAME`,`PORTRAIT`,`TODAY_POMODORO_TIME`,`WEEK_POMODORO_TIME`,`FOCUS_END_DATE`,`GROUP_ID`,`PROFILE`,`POMODORO_TIME_UPDATED_DATE`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            case 2:
                // Twelve placeholders, matched by bind's case 2.
                return "INSERT OR REPLACE INTO `MESSAGE` (`_id`,`GROUP_ID`,`MESSAGE_ID`,`REPLY_USER_ID`,`REPLY_MESSAGE_ID`,`REPLY_USERNAME`,`DISLIKE_NUM`,`CREATION_DATE`,`USER_ID`,`PARENT_ID`,`USERNAME`,`CONTENT`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            case 3:
                // Eleven placeholders, matched by bind's case 3.
                return "INSERT OR REPLACE INTO `PLANED_EVENT` (`_id`,`UUID`,`CREATED_DATE`,`END_DATE`,`SYNC`,`INTERVAL`,`TASK_UUID`,`SUBTASK_UUID`,`EVENT_STATE`,`MODE`,`IS_ALL_DAY`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            case 4:
                // Fourteen placeholders, matched by bind's case 4.
                return "INSERT OR REPLACE INTO `POMODORO` (`_id`,`UUID`,`CREATED_DATE`,`END_DATE`,`SYNC`,`INTERVAL`,`TASK_UUID`,`IS_FRAGMENT`,`IS_MANUAL_ADDED`,`POMODORO_PERCENTAGE`,`SUBTASK_UUID`,`POMODORO_LENGHT`,`POMODORO_STATE`,`INTERRUPT_UUID`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 5:
                // Sixteen placeholders, matched by bind's case 5.
                return "INSERT OR REPLACE INTO `PROJECT` (`_id`,`UUID`,`CREATED_DATE`,`SYNC`,`IS_DEFAULT`,`NAME`,`ORDER`,`STATE`,`TYPE`,`PROJECT_COLOR`,`PROJECT_STATE`,`PROJECT_ORDER_TYPE`,`IS_PROJECT_FOLDER`,`PROJECT_FOLDER_BELONG_TO`,`IS_FOLDER_OPEN`,`PROJECT_IMAGE_NAME`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 6:
                // Fourteen placeholders, matched by bind's case 6.
                return "INSERT OR REPLACE INTO `SUBTASK` (`_id`,`UUID`,`CREATED_DATE`,`SYNC`,`NAME`,`ORDER`,`IS_DELETED`,`IS_FINISHED`,`TASK_UUID`,`ESTIMATE_POMODORO_NUM`,`SCHEDULE_BEGIN_TIME`,`SCHEDULE_END_TIME`,`SUBTASK_STATE`,`COMPLETED_TIME`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            // Reached by any tableId outside 0 to 6, which mirrors bind's default branch, so both
            // methods fall back to the TASK table together.
            default:
                // Thirty-four placeholders. A new column needs a name here, an extra ?, and a bind
                // call at the matching index in bind's default branch, or the indexes after it
                // shift out of step.
                return "INSERT OR REPLACE INTO `TASK` (`_id`,`UUID`,`CREATED_DATE`,`SYNC`,`NAME`,`ORDER`,`STATE`,`ACTUAL_POMO_NUM`,`DEAD_LINE`,`COMPLETED_TIME`,`ESTIMATE_POMO_NUM`,`HAS_SUB_TASK`,`IS_FINISHED`,`IS_DELETED`,`PROJECT_ID`,`REMARK`,`REMINDER_DATE`,`R_CYCLE`,`R_FIRST_DEAD_LINE`,`R_UNIT`,`R_VALUE`,`TASK_PRIORITY`,`SCHEDULE_BEGIN_TIME`,`SCHEDULE_END_TIME`,`TASK_STATE`,`PARENT_REPEAT_TASK`,`REPEAT_START_DATE`,`ATTACHMENT`,`POMODORO_LENGTH`,`TAGS`,`IS_SUBTASKS_OPEN`,`REPEAT_END_DATE`,`REMINDERS`,`MY_DAY_DATE`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }
    }

    // Selects the table (and entity type) this adapter writes.
    public final int tableId;

    @Override
    public final void bind(SQLiteStatement statement, Object entity) {
        // Scratch values for nullable Boolean columns. A null stays null, true becomes 1 and false
        // becomes 0. Each one is assigned only in the branch that reads it.
        Integer folderOpenFlag;
        Integer myGroupFlag;
        Integer projectFolderFlag;
        Integer subtasksOpenFlag;
        switch (this.tableId) {
            case 0: {
                // Casts the entity for GROUP2. The binds that follow keep the GROUP2 column order
                // exactly.
                GroupEntity group = (GroupEntity) entity;
                Long id = group.id;
                // The id is a boxed Long, so it is tested first. Passing a null Long to bindLong
                // would unbox it and throw NullPointerException; instead a null id binds SQL NULL.
                if (id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, id);
                }
                // String columns follow one pattern: a null field binds NULL, any other value
                // binds as text.
                String groupId = group.groupId;
                if (groupId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, groupId);
                }
                String name = group.name;
                if (name == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, name);
                }
                String profile = group.profile;
                if (profile == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, profile);
                }
                String avatar = group.avatar;
                if (avatar == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, avatar);
                }
                String countryCode = group.countryCode;
                if (countryCode == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, countryCode);
                }
                String users = group.users;
                if (users == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, users);
                }
                // A primitive boolean cannot be null: true writes 1 and false writes 0 to DELETED.
                statement.bindLong(8, group.deleted ? 1L : 0L);
                // The converted value is checked for null before binding, so a missing creation
                // date is stored as NULL rather than as a number.
                Long createdDate = DateConverter.dateToTimestamp(group.createdDate);
                if (createdDate == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, createdDate.longValue());
                }
                // A boxed Integer is widened with longValue before binding; for example 25 binds
                // 25L, and null binds NULL.
                Integer pomodoroTime = group.pomodoroTime;
                if (pomodoroTime == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, pomodoroTime.longValue());
                }
                // The hidden flag fills the SECRET column at index 11 as 1 or 0.
                statement.bindLong(11, group.hidden ? 1L : 0L);
                String groupLeader = group.groupLeader;
                if (groupLeader == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindText(12, groupLeader);
                }
                // A three-state flag: null binds NULL, TRUE binds 1 and FALSE binds 0. It goes
                // through myGroupFlag so the null case is kept separate from false.
                Boolean isMyGroup = group.isMyGroup;
                if (isMyGroup == null) {
                    myGroupFlag = null;
                } else {
                    myGroupFlag = Integer.valueOf(isMyGroup.booleanValue() ? 1 : 0);
                }
                if (myGroupFlag == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, myGroupFlag.longValue());
                }
                Integer last7DaysPomodoroTime = group.last7DaysPomodoroTime;
                if (last7DaysPomodoroTime == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, last7DaysPomodoroTime.longValue());
                }
                Integer membersNum = group.membersNum;
                if (membersNum == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, membersNum.longValue());
                }
                // UPDATE_TIME and MESSAGE_UPDATE_TIME at 16 and 17 use the same date-to-timestamp
                // step with a null check.
                Long updateTime = DateConverter.dateToTimestamp(group.updateTime);
                if (updateTime == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, updateTime.longValue());
                }
                Long messageUpdateTime = DateConverter.dateToTimestamp(group.messageUpdateTime);
                if (messageUpdateTime == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, messageUpdateTime.longValue());
                }
                // JION_TIME is the last GROUP2 column, at index 18. Both paths return, so control
                // never falls through into case 1.
                Long joinTime = DateConverter.dateToTimestamp(group.joinTime);
                if (joinTime == null) {
                    statement.bindNull(18);
                    return;
                } else {
                    statement.bindLong(18, joinTime.longValue());
                    return;
                }
            }
            case 1: {
                // Casts the entity for GROUP_USER. The userId field fills the UUID column at index
                // 2.
                GroupUserEntity groupUser = (GroupUserEntity) entity;
                Long id = groupUser.id;
                if (id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, id);
                }
                String uuid = groupUser.userId;
                if (uuid == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, uuid);
                }
                String name = groupUser.name;
                if (name == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, name);
                }
                String portrait = groupUser.portrait;
                if (portrait == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, portrait);
                }
                // The today and week focus totals at indexes 5 and 6 are boxed Integers, so each
                // gets a null check before longValue.
                Integer todayPomodoroTime = groupUser.todayPomodoroTime;
                if (todayPomodoroTime == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, todayPomodoroTime.longValue());
                }
                Integer weekPomodoroTime = groupUser.weekPomodoroTime;
                if (weekPomodoroTime == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, weekPomodoroTime.longValue());
                }
                // The focus end date is converted to a timestamp for index 7; a null result stays
                // NULL.
                Long focusEndDate = DateConverter.dateToTimestamp(groupUser.focusEndDate);
                if (focusEndDate == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, focusEndDate.longValue());
                }
                String groupId = groupUser.groupId;
                if (groupId == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, groupId);
                }
                String profile = groupUser.profile;
                if (profile == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, profile);
                }
                // POMODORO_TIME_UPDATED_DATE is the last GROUP_USER column, at index 10, so the
                // branch returns right after it.
                Long pomodoroTimeUpdatedDate = DateConverter.dateToTimestamp(groupUser.pomodoroTimeUpdatedDate);
                if (pomodoroTimeUpdatedDate == null) {
                    statement.bindNull(10);
                    return;
                } else {
                    statement.bindLong(10, pomodoroTimeUpdatedDate.longValue());
                    return;
                }
            }
            case 2: {
                // Casts the entity for MESSAGE. Indexes 2 to 6 are all nullable strings bound as
                // text.
                MessageEntity message = (MessageEntity) entity;
                Long id = message.id;
                if (id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, id);
                }
                String groupId = message.groupId;
                if (groupId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, groupId);
                }
                String messageId = message.messageId;
                if (messageId == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, messageId);
                }
                String replyUserId = message.replyUserId;
                if (replyUserId == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, replyUserId);
                }
                String replyMessageId = message.replyMessageId;
                if (replyMessageId == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, replyMessageId);
                }
                String replyUsername = message.replyUsername;
                if (replyUsername == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, replyUsername);
                }
                // The dislike count is boxed, so a missing value binds NULL rather than 0.
                Integer dislikeNum = message.dislikeNum;
                if (dislikeNum == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, dislikeNum.longValue());
                }
                // The sendDate field fills CREATION_DATE at index 8 after conversion to a
                // timestamp.
                Long creationDate = DateConverter.dateToTimestamp(message.sendDate);
                if (creationDate == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, creationDate.longValue());
                }
                String userId = message.userId;
                if (userId == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, userId);
                }
                String parentId = message.parentId;
                if (parentId == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindText(10, parentId);
                }
                String username = message.username;
                if (username == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindText(11, username);
                }
                // The content closes the twelve-column MESSAGE row and ends the branch.
                String content = message.content;
                if (content == null) {
                    statement.bindNull(12);
                    return;
                } else {
                    statement.bindText(12, content);
                    return;
                }
            }
            case 3: {
                // Casts the entity for PLANED_EVENT. Fields map to columns by position, not by
                // name: name fills UUID, startDate fills CREATED_DATE, note fills TASK_UUID, memo
                // fills SUBTASK_UUID and reminderHour fills MODE.
                EventRecord eventRecord = (EventRecord) entity;
                Long id = eventRecord.id;
                if (id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, id);
                }
                String uuid = eventRecord.name;
                if (uuid == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, uuid);
                }
                Long createdDate = DateConverter.dateToTimestamp(eventRecord.startDate);
                if (createdDate == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, createdDate.longValue());
                }
                Long endDate = DateConverter.dateToTimestamp(eventRecord.endDate);
                if (endDate == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, endDate.longValue());
                }
                // The active flag goes to SYNC as 1 or 0. progress is passed to bindLong for
                // INTERVAL with no null check.
                statement.bindLong(5, eventRecord.active ? 1L : 0L);
                statement.bindLong(6, eventRecord.progress);
                String taskUuid = eventRecord.note;
                if (taskUuid == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, taskUuid);
                }
                String subtaskUuid = eventRecord.memo;
                if (subtaskUuid == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, subtaskUuid);
                }
                // The state and reminderHour values at 9 and 10 are boxed Integers, so each can be
                // stored as NULL.
                Integer eventState = eventRecord.state;
                if (eventState == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, eventState.longValue());
                }
                Integer mode = eventRecord.reminderHour;
                if (mode == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, mode.longValue());
                }
                // isAllDay is the eleventh and last column. This branch ends with an explicit
                // return, like the others.
                statement.bindLong(11, eventRecord.isAllDay ? 1L : 0L);
                return;
            }
            case 4: {
                // Casts the entity for POMODORO. Here startTime fills CREATED_DATE, finished fills
                // SYNC, duration fills INTERVAL, targetCount fills POMODORO_PERCENTAGE, tagNote
                // fills SUBTASK_UUID, breakLength fills POMODORO_STATE and memo fills
                // INTERRUPT_UUID.
                PomodoroRecord pomodoro = (PomodoroRecord) entity;
                Long id = pomodoro.id;
                if (id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, id);
                }
                String uuid = pomodoro.uuid;
                if (uuid == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, uuid);
                }
                Long createdDate = DateConverter.dateToTimestamp(pomodoro.startTime);
                if (createdDate == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, createdDate.longValue());
                }
                Long endDate = DateConverter.dateToTimestamp(pomodoro.endDate);
                if (endDate == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, endDate.longValue());
                }
                statement.bindLong(5, pomodoro.finished ? 1L : 0L);
                // duration goes to bindLong with no null check, unlike the boxed columns around
                // it.
                statement.bindLong(6, pomodoro.duration);
                String taskUuid = pomodoro.taskUuid;
                if (taskUuid == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, taskUuid);
                }
                // Two primitive flags at 8 and 9: paused goes to IS_FRAGMENT and breakTaken goes
                // to IS_MANUAL_ADDED, each as 1 or 0.
                statement.bindLong(8, pomodoro.paused ? 1L : 0L);
                statement.bindLong(9, pomodoro.breakTaken ? 1L : 0L);
                Integer pomodoroPercentage = pomodoro.targetCount;
                if (pomodoroPercentage == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, pomodoroPercentage.longValue());
                }
                String subtaskUuid = pomodoro.tagNote;
                if (subtaskUuid == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindText(11, subtaskUuid);
                }
                // The pomodoro length is boxed, so an unset length binds NULL at index 12.
                Integer pomodoroLength = pomodoro.pomodoroLength;
                if (pomodoroLength == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, pomodoroLength.longValue());
                }
                Integer pomodoroState = pomodoro.breakLength;
                if (pomodoroState == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, pomodoroState.longValue());
                }
                // memo fills index 14, the end of the POMODORO row.
                String interruptUuid = pomodoro.memo;
                if (interruptUuid == null) {
                    statement.bindNull(14);
                    return;
                } else {
                    statement.bindText(14, interruptUuid);
                    return;
                }
            }
            case 5: {
                // Casts the entity for PROJECT. sync and isDefault follow at 4 and 5 as 1 or 0.
                Project project = (Project) entity;
                Long id = project.id;
                if (id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, id);
                }
                String uuid = project.uuid;
                if (uuid == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, uuid);
                }
                Long createdDate = DateConverter.dateToTimestamp(project.createdDate);
                if (createdDate == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, createdDate.longValue());
                }
                statement.bindLong(4, project.sync ? 1L : 0L);
                statement.bindLong(5, project.isDefault ? 1L : 0L);
                // The name is read through getName rather than a field. A null name binds NULL at
                // index 6.
                if (project.getName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, project.getName());
                }
                // order is bound as a double into ORDER, so a value such as 1.5 keeps its
                // fraction. state and type follow as integers with no null check.
                statement.bindDouble(7, project.order);
                statement.bindLong(8, project.state);
                statement.bindLong(9, project.type);
                String projectColor = project.color;
                if (projectColor == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindText(10, projectColor);
                }
                Integer projectState = project.projectState;
                if (projectState == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, projectState.longValue());
                }
                // viewMode fills PROJECT_ORDER_TYPE at index 12.
                Integer projectOrderType = project.viewMode;
                if (projectOrderType == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, projectOrderType.longValue());
                }
                // Three-state folder flag: null binds NULL at 13, TRUE binds 1 and FALSE binds 0.
                Boolean isProjectFolder = project.isProjectFolder;
                if (isProjectFolder == null) {
                    projectFolderFlag = null;
                } else {
                    projectFolderFlag = Integer.valueOf(isProjectFolder.booleanValue() ? 1 : 0);
                }
                if (projectFolderFlag == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, projectFolderFlag.longValue());
                }
                // getParentId supplies PROJECT_FOLDER_BELONG_TO at index 14.
                if (project.getParentId() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindText(14, project.getParentId());
                }
                // isExpanded returns a Boolean that may be null. Null leaves IS_FOLDER_OPEN as
                // NULL; otherwise it becomes 1 or 0 through folderOpenFlag.
                if (project.isExpanded() == null) {
                    folderOpenFlag = null;
                } else {
                    folderOpenFlag = Integer.valueOf(project.isExpanded().booleanValue() ? 1 : 0);
                }
                if (folderOpenFlag == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, folderOpenFlag.longValue());
                }
                // projectImageName is the sixteenth and last PROJECT column.
                String projectImageName = project.projectImageName;
                if (projectImageName == null) {
                    statement.bindNull(16);
                    return;
                } else {
                    statement.bindText(16, projectImageName);
                    return;
                }
            }
            case 6: {
                // Casts the entity for SUBTASK. synced fills SYNC at index 4 as 1 or 0.
                Subtask subtask = (Subtask) entity;
                Long id = subtask.id;
                if (id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, id);
                }
                String uuid = subtask.uuid;
                if (uuid == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, uuid);
                }
                Long createdDate = DateConverter.dateToTimestamp(subtask.createdDate);
                if (createdDate == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, createdDate.longValue());
                }
                statement.bindLong(4, subtask.synced ? 1L : 0L);
                String name = subtask.name;
                if (name == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, name);
                }
                // The order is stored as a double. The deleted and completed flags then fill
                // IS_DELETED and IS_FINISHED at 7 and 8.
                statement.bindDouble(6, subtask.order);
                statement.bindLong(7, subtask.isDeleted ? 1L : 0L);
                statement.bindLong(8, subtask.completed ? 1L : 0L);
                String taskUuid = subtask.taskUuid;
                if (taskUuid == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, taskUuid);
                }
                // estimatePomodoroNum is bound directly at index 10 with no null check.
                statement.bindLong(10, subtask.estimatePomodoroNum);
                // The schedule begin and end dates at 11 and 12 are each converted, and a null
                // result binds NULL.
                Long scheduleBeginTime = DateConverter.dateToTimestamp(subtask.scheduleBeginTime);
                if (scheduleBeginTime == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, scheduleBeginTime.longValue());
                }
                Long scheduleEndTime = DateConverter.dateToTimestamp(subtask.scheduleEndTime);
                if (scheduleEndTime == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, scheduleEndTime.longValue());
                }
                // status fills SUBTASK_STATE at 13 and may be NULL.
                Integer subtaskState = subtask.status;
                if (subtaskState == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, subtaskState.longValue());
                }
                // completedTime is the fourteenth and final SUBTASK column.
                Long completedTime = DateConverter.dateToTimestamp(subtask.completedTime);
                if (completedTime == null) {
                    statement.bindNull(14);
                    return;
                } else {
                    statement.bindLong(14, completedTime.longValue());
                    return;
                }
            }
            default: {
                // Casts the entity for TASK. This branch runs for any tableId outside 0 to 6,
                // matching createQuery's default.
                Task2 task = (Task2) entity;
                Long id = task.id;
                if (id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, id);
                }
                String uuid = task.uuid;
                if (uuid == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, uuid);
                }
                // The creation date is converted and null-checked; synced then fills SYNC at 4.
                Long createdDate = DateConverter.dateToTimestamp(task.createdDate);
                if (createdDate == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, createdDate.longValue());
                }
                statement.bindLong(4, task.synced ? 1L : 0L);
                String name = task.name;
                if (name == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, name);
                }
                // score fills ORDER as a double, status fills STATE and pomodoroCount fills
                // ACTUAL_POMO_NUM, each without a null check.
                statement.bindDouble(6, task.score);
                statement.bindLong(7, task.status);
                statement.bindLong(8, task.pomodoroCount);
                // deadline goes to DEAD_LINE. modifiedDate goes to COMPLETED_TIME at index 10.
                Long deadLine = DateConverter.dateToTimestamp(task.deadline);
                if (deadLine == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, deadLine.longValue());
                }
                Long completedTime = DateConverter.dateToTimestamp(task.modifiedDate);
                if (completedTime == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, completedTime.longValue());
                }
                // durationSeconds fills ESTIMATE_POMO_NUM at 11. Three primitive flags follow:
                // hasSubtasks goes to HAS_SUB_TASK, completed to IS_FINISHED and hidden to
                // IS_DELETED.
                statement.bindLong(11, task.durationSeconds);
                statement.bindLong(12, task.hasSubtasks ? 1L : 0L);
                statement.bindLong(13, task.completed ? 1L : 0L);
                statement.bindLong(14, task.hidden ? 1L : 0L);
                String projectId = task.projectId;
                if (projectId == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindText(15, projectId);
                }
                // extra fills REMARK at 16, and reminder fills REMINDER_DATE at 17 as a timestamp.
                String remark = task.extra;
                if (remark == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindText(16, remark);
                }
                Long reminderDate = DateConverter.dateToTimestamp(task.reminder);
                if (reminderDate == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, reminderDate.longValue());
                }
                // repeatType fills R_CYCLE at 18, and dueDate fills R_FIRST_DEAD_LINE at 19.
                statement.bindLong(18, task.repeatType);
                Long rFirstDeadLine = DateConverter.dateToTimestamp(task.dueDate);
                if (rFirstDeadLine == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindLong(19, rFirstDeadLine.longValue());
                }
                // summary fills R_UNIT at 20, and colorHex fills R_VALUE at 21, both as text.
                String rUnit = task.summary;
                if (rUnit == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindText(20, rUnit);
                }
                String rValue = task.colorHex;
                if (rValue == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindText(21, rValue);
                }
                // priority is boxed, so an unset priority binds NULL at 22. The schedule times
                // follow at 23 and 24.
                Integer taskPriority = task.priority;
                if (taskPriority == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindLong(22, taskPriority.longValue());
                }
                Long scheduleBeginTime = DateConverter.dateToTimestamp(task.scheduleBeginTime);
                if (scheduleBeginTime == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindLong(23, scheduleBeginTime.longValue());
                }
                Long scheduleEndTime = DateConverter.dateToTimestamp(task.scheduleEndTime);
                if (scheduleEndTime == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindLong(24, scheduleEndTime.longValue());
                }
                // breakMinutes fills TASK_STATE at 25.
                Integer taskState = task.breakMinutes;
                if (taskState == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindLong(25, taskState.longValue());
                }
                // getNote supplies PARENT_REPEAT_TASK at 26, read through the getter.
                if (task.getNote() == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindText(26, task.getNote());
                }
                Long repeatStartDate = DateConverter.dateToTimestamp(task.repeatStartDate);
                if (repeatStartDate == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindLong(27, repeatStartDate.longValue());
                }
                String attachment = task.attachment;
                if (attachment == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindText(28, attachment);
                }
                // getPomodoroDuration returns a boxed number: null binds NULL at 29, and any other
                // value is widened with longValue.
                if (task.getPomodoroDuration() == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindLong(29, task.getPomodoroDuration().longValue());
                }
                // getTags supplies the TAGS text at 30.
                if (task.getTags() == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindText(30, task.getTags());
                }
                // Three-state subtasks-open flag for index 31: null binds NULL, otherwise 1 or 0
                // through subtasksOpenFlag.
                if (task.isExpanded() == null) {
                    subtasksOpenFlag = null;
                } else {
                    subtasksOpenFlag = Integer.valueOf(task.isExpanded().booleanValue() ? 1 : 0);
                }
                if (subtasksOpenFlag == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindLong(31, subtasksOpenFlag.longValue());
                }
                Long repeatEndDate = DateConverter.dateToTimestamp(task.repeatEndDate);
                if (repeatEndDate == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindLong(32, repeatEndDate.longValue());
                }
                // remark fills REMINDERS at 33.
                String reminders = task.remark;
                if (reminders == null) {
                    statement.bindNull(33);
                } else {
                    statement.bindText(33, reminders);
                }
                // remindOn fills MY_DAY_DATE, the thirty-fourth and last TASK column, and the
                // branch returns.
                Long myDayDate = DateConverter.dateToTimestamp(task.remindOn);
                if (myDayDate == null) {
                    statement.bindNull(34);
                    return;
                } else {
                    statement.bindLong(34, myDayDate.longValue());
                    return;
                }
            }
        }
    }
}

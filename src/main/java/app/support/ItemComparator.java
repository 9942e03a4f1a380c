/*
 * Sorts model objects for lists, with the int kind choosing which type is compared, by which
 * field, in which direction and where nulls go. Each case casts both arguments to one model type,
 * so a comparator must only sort elements of the type its kind expects; any other type throws
 * ClassCastException. Swapping the arguments in a case gives a descending order. Most cases deal
 * with null fields themselves, but cases 0 and 10 and the map branch do not. Kinds outside 0–14
 * compare HashMaps by the order of the Project they hold under "project".
 */
package app.support;

import app.model.EventRecord;
import app.model.GroupUserEntity;
import app.model.MessageEntity;
import app.model.PomodoroRecord;
import app.model.Project;
import app.model.Task2;

import java.util.Comparator;
import java.util.HashMap;

public final class ItemComparator implements Comparator {
    /**
     * Set once in a constructor and never changed, so one instance always sorts the same way.
     */
    public final int kind;

    /**
     * The argument is not read: this constructor always builds kind 6, which sorts by start time,
     * oldest first, with null start times last.
     */
    public ItemComparator(TaskStatistics taskStatistics) {
        this.kind = 6;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        Integer num;
        switch (this.kind) {
            case 0:
                // Newest modifiedDate first. Both tasks need a non-null modifiedDate, because
                // compareTo is called on obj2's date with obj's date as the argument.
                return ((Task2) obj2).modifiedDate.compareTo(((Task2) obj).modifiedDate);
            case 1:
                PomodoroRecord pomodoroRecord = (PomodoroRecord) obj;
                PomodoroRecord pomodoroRecord2 = (PomodoroRecord) obj2;
                // Null end dates sort last and the rest run newest first. Cases 8 and 12 sort the
                // same way. Example: end dates 10:00, null and 12:00 come out as 12:00, 10:00,
                // null.
                if (pomodoroRecord.endDate == null && pomodoroRecord2.endDate == null) {
                    return 0;
                }
                if (pomodoroRecord.endDate == null) {
                    return 1;
                }
                if (pomodoroRecord2.endDate == null) {
                    return -1;
                }
                return ((PomodoroRecord) obj2).endDate.compareTo(pomodoroRecord.endDate);
            case 2:
                GroupUserEntity groupUserEntity = (GroupUserEntity) obj;
                GroupUserEntity groupUserEntity2 = (GroupUserEntity) obj2;
                // Here nulls sort first, the reverse of case 1, and dates run ascending, so users
                // with no focus end date lead the list.
                if (groupUserEntity.focusEndDate == null && groupUserEntity2.focusEndDate == null) {
                    return 0;
                }
                if (groupUserEntity.focusEndDate == null) {
                    return -1;
                }
                if (groupUserEntity2.focusEndDate == null) {
                    return 1;
                }
                return groupUserEntity.focusEndDate.compareTo(groupUserEntity2.focusEndDate);
            case 3:
                MessageEntity messageEntity = (MessageEntity) obj;
                MessageEntity messageEntity2 = (MessageEntity) obj2;
                // Messages with no send date come first, then the rest oldest to newest.
                if (messageEntity.sendDate == null && messageEntity2.sendDate == null) {
                    return 0;
                }
                if (messageEntity.sendDate == null) {
                    return -1;
                }
                if (messageEntity2.sendDate == null) {
                    return 1;
                }
                return messageEntity.sendDate.compareTo(messageEntity2.sendDate);
            case 4:
                MessageEntity messageEntity3 = (MessageEntity) obj;
                MessageEntity messageEntity4 = (MessageEntity) obj2;
                // This is the mirror of case 3: the newest message first, and messages with no
                // send date at the end.
                if (messageEntity3.sendDate == null && messageEntity4.sendDate == null) {
                    return 0;
                }
                if (messageEntity3.sendDate == null) {
                    return 1;
                }
                if (messageEntity4.sendDate == null) {
                    return -1;
                }
                return messageEntity4.sendDate.compareTo(messageEntity3.sendDate);
            case 5:
                GroupUserEntity groupUserEntity3 = (GroupUserEntity) obj;
                GroupUserEntity groupUserEntity4 = (GroupUserEntity) obj2;
                // Users with no pomodoro time today sort first, then ascending minutes.
                // Integer.compare is used instead of subtraction, so extreme values cannot
                // overflow.
                if (groupUserEntity3.todayPomodoroTime == null && groupUserEntity4.todayPomodoroTime == null) {
                    return 0;
                }
                if (groupUserEntity3.todayPomodoroTime == null) {
                    return -1;
                }
                if (groupUserEntity4.todayPomodoroTime == null) {
                    return 1;
                }
                num = groupUserEntity3.todayPomodoroTime;
                Integer num2 = groupUserEntity4.todayPomodoroTime;
                return Integer.compare(num.intValue(), num2.intValue());
            case 6:
                PomodoroRecord pomodoroRecord3 = (PomodoroRecord) obj;
                PomodoroRecord pomodoroRecord4 = (PomodoroRecord) obj2;
                // The ternary puts a null obj2 start time after obj, so with case 6 nulls always
                // end up last and the rest are ascending.
                if (pomodoroRecord3.startTime == null && pomodoroRecord4.startTime == null) {
                    return 0;
                }
                if (pomodoroRecord3.startTime == null) {
                    return 1;
                }
                return pomodoroRecord4.startTime == null ? -1 : pomodoroRecord3.startTime.compareTo(pomodoroRecord4.startTime);
            case 7:
                EventRecord eventRecord = (EventRecord) obj;
                EventRecord eventRecord2 = (EventRecord) obj2;
                // Events sort by end date, earliest first, with null end dates last.
                if (eventRecord.endDate == null && eventRecord2.endDate == null) {
                    return 0;
                }
                if (eventRecord.endDate == null) {
                    return 1;
                }
                return eventRecord2.endDate == null ? -1 : eventRecord.endDate.compareTo(eventRecord2.endDate);
            case 8:
                PomodoroRecord pomodoroRecord5 = (PomodoroRecord) obj;
                PomodoroRecord pomodoroRecord6 = (PomodoroRecord) obj2;
                if (pomodoroRecord5.endDate == null && pomodoroRecord6.endDate == null) {
                    return 0;
                }
                if (pomodoroRecord5.endDate == null) {
                    return 1;
                }
                if (pomodoroRecord6.endDate == null) {
                    return -1;
                }
                return pomodoroRecord6.endDate.compareTo(pomodoroRecord5.endDate);
            case 9:
                Task2 task2 = (Task2) obj;
                Task2 task22 = (Task2) obj2;
                // Newest modifiedDate first, like case 0, but null dates are allowed here and sort
                // last.
                if (task2.modifiedDate == null && task22.modifiedDate == null) {
                    return 0;
                }
                if (task2.modifiedDate == null) {
                    return 1;
                }
                if (task22.modifiedDate == null) {
                    return -1;
                }
                return task22.modifiedDate.compareTo(task2.modifiedDate);
            case 10:
                // The same ordering as case 0, and a null modifiedDate on either task is also not
                // allowed here.
                return ((Task2) obj2).modifiedDate.compareTo(((Task2) obj).modifiedDate);
            case 11:
                EventRecord eventRecord3 = (EventRecord) obj;
                EventRecord eventRecord4 = (EventRecord) obj2;
                // Events sort by start date, earliest first, with null start dates last.
                if (eventRecord3.startDate == null && eventRecord4.startDate == null) {
                    return 0;
                }
                if (eventRecord3.startDate == null) {
                    return 1;
                }
                return eventRecord4.startDate == null ? -1 : eventRecord3.startDate.compareTo(eventRecord4.startDate);
            case 12:
                PomodoroRecord pomodoroRecord7 = (PomodoroRecord) obj;
                PomodoroRecord pomodoroRecord8 = (PomodoroRecord) obj2;
                if (pomodoroRecord7.endDate == null && pomodoroRecord8.endDate == null) {
                    return 0;
                }
                if (pomodoroRecord7.endDate == null) {
                    return 1;
                }
                if (pomodoroRecord8.endDate == null) {
                    return -1;
                }
                return pomodoroRecord8.endDate.compareTo(pomodoroRecord7.endDate);
            case 13:
                Task2 task23 = (Task2) obj;
                Task2 task24 = (Task2) obj2;
                // Ascending modifiedDate, oldest first, with nulls last. This is the reverse
                // direction of case 9.
                if (task23.modifiedDate == null && task24.modifiedDate == null) {
                    return 0;
                }
                if (task23.modifiedDate == null) {
                    return 1;
                }
                if (task24.modifiedDate == null) {
                    return -1;
                }
                return task23.modifiedDate.compareTo(task24.modifiedDate);
            case 14:
                byte[] bytes = (byte[]) obj;
                byte[] bytes2 = (byte[]) obj2;
                // Length decides first: a shorter array always sorts before a longer one, whatever
                // it holds. Example: {9} against {1,1} gives 1 - 2 = -1. Arrays of equal length
                // are compared byte by byte.
                if (bytes.length == bytes2.length) {
                    for (int i = 0; i < bytes.length; i++) {
                        if (bytes[i] != bytes2[i]) {
                            // Bytes are signed and widen to int before subtracting, so the result
                            // lies between -255 and 255. Example: {1,2} against {1,5} gives 2 - 5
                            // = -3, and {-1} against {1} gives -2.
                            return bytes[i] - bytes2[i];
                        }
                    }
                    return 0;
                }
                return bytes.length - bytes2.length;
        }
        // Each map must hold a Project under the key "project". Projects with a lower order sort
        // first, and the order values are boxed as Double, so NaN sorts after every number.
        HashMap map = (HashMap) obj;
        HashMap map2 = (HashMap) obj2;
        return Double.valueOf(((Project) map.get("project")).order)
                .compareTo(Double.valueOf(((Project) map2.get("project")).order));
    }

    /**
     * Chooses the case in compare. Values 0–14 pick a typed comparison and any other value uses
     * the HashMap branch.
     */
    public ItemComparator(int i) {
        this.kind = i;
    }
}

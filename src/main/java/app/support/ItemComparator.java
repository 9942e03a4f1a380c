package app.support;

import java.util.Comparator;
import java.util.HashMap;

/**
 * Comparator that picks one of several orderings by kind; each kind expects a specific element
 * type, and a mismatched element throws ClassCastException.
 */
public final class ItemComparator implements Comparator {
    public final int kind;

    /**
     * The argument is ignored; this constructor always selects kind 6, ascending by PomodoroRecord
     * startDate with nulls last.
     */
    public ItemComparator(TaskStatistics taskStatistics) {
        this.kind = 6;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        Integer num;
        switch (this.kind) {
            case 0:
                // Newest modifiedDate first; a null modifiedDate on either side throws
                // NullPointerException, unlike kinds 9 and 13.
                return ((lc.Task2) obj2).modifiedDate.compareTo(((lc.Task2) obj).modifiedDate);
            case 1:
                lc.PomodoroRecord pomodoroRecord = (lc.PomodoroRecord) obj;
                lc.PomodoroRecord pomodoroRecord2 = (lc.PomodoroRecord) obj2;
                // Descending by endDate, with records lacking an endDate placed after all dated
                // ones.
                if (pomodoroRecord.endDate == null && pomodoroRecord2.endDate == null) {
                    return 0;
                }
                if (pomodoroRecord.endDate == null) {
                    return 1;
                }
                if (pomodoroRecord2.endDate == null) {
                    return -1;
                }
                return ((lc.PomodoroRecord) obj2).endDate.compareTo(pomodoroRecord.endDate);
            case 2:
                lc.GroupUserEntity groupUserEntity = (lc.GroupUserEntity) obj;
                lc.GroupUserEntity groupUserEntity2 = (lc.GroupUserEntity) obj2;
                // Ascending by joinDate; here nulls sort first, the opposite of the pomodoro
                // kinds.
                if (groupUserEntity.joinDate == null && groupUserEntity2.joinDate == null) {
                    return 0;
                }
                if (groupUserEntity.joinDate == null) {
                    return -1;
                }
                if (groupUserEntity2.joinDate == null) {
                    return 1;
                }
                return groupUserEntity.joinDate.compareTo(groupUserEntity2.joinDate);
            case 3:
                lc.MessageEntity messageEntity = (lc.MessageEntity) obj;
                lc.MessageEntity messageEntity2 = (lc.MessageEntity) obj2;
                // Ascending by sendDate with nulls first; kind 4 is the reverse order with nulls
                // last.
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
                lc.MessageEntity messageEntity3 = (lc.MessageEntity) obj;
                lc.MessageEntity messageEntity4 = (lc.MessageEntity) obj2;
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
                lc.GroupUserEntity groupUserEntity3 = (lc.GroupUserEntity) obj;
                lc.GroupUserEntity groupUserEntity4 = (lc.GroupUserEntity) obj2;
                // Ascending by sortIndex with nulls first; Integer.compare avoids overflow that
                // subtraction could hit near the int limits.
                if (groupUserEntity3.sortIndex == null && groupUserEntity4.sortIndex == null) {
                    return 0;
                }
                if (groupUserEntity3.sortIndex == null) {
                    return -1;
                }
                if (groupUserEntity4.sortIndex == null) {
                    return 1;
                }
                num = groupUserEntity3.sortIndex;
                Integer num2 = groupUserEntity4.sortIndex;
                return Integer.compare(num.intValue(), num2.intValue());
            case 6:
                lc.PomodoroRecord pomodoroRecord3 = (lc.PomodoroRecord) obj;
                lc.PomodoroRecord pomodoroRecord4 = (lc.PomodoroRecord) obj2;
                // Ascending by startDate, nulls last.
                if (pomodoroRecord3.startDate == null && pomodoroRecord4.startDate == null) {
                    return 0;
                }
                if (pomodoroRecord3.startDate == null) {
                    return 1;
                }
                return pomodoroRecord4.startDate == null ? -1 : pomodoroRecord3.startDate.compareTo(pomodoroRecord4.startDate);
            case 7:
                lc.EventRecord eventRecord = (lc.EventRecord) obj;
                lc.EventRecord eventRecord2 = (lc.EventRecord) obj2;
                // Ascending by endDate with nulls last.
                if (eventRecord.endDate == null && eventRecord2.endDate == null) {
                    return 0;
                }
                if (eventRecord.endDate == null) {
                    return 1;
                }
                return eventRecord2.endDate == null ? -1 : eventRecord.endDate.compareTo(eventRecord2.endDate);
            case 8:
                lc.PomodoroRecord pomodoroRecord5 = (lc.PomodoroRecord) obj;
                lc.PomodoroRecord pomodoroRecord6 = (lc.PomodoroRecord) obj2;
                // Same ordering as kind 1: newest endDate first, nulls last.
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
                lc.Task2 task2 = (lc.Task2) obj;
                lc.Task2 task22 = (lc.Task2) obj2;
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
                // Identical to kind 0, including the NullPointerException on a null modifiedDate.
                return ((lc.Task2) obj2).modifiedDate.compareTo(((lc.Task2) obj).modifiedDate);
            case 11:
                lc.EventRecord eventRecord3 = (lc.EventRecord) obj;
                lc.EventRecord eventRecord4 = (lc.EventRecord) obj2;
                if (eventRecord3.startDate == null && eventRecord4.startDate == null) {
                    return 0;
                }
                if (eventRecord3.startDate == null) {
                    return 1;
                }
                return eventRecord4.startDate == null ? -1 : eventRecord3.startDate.compareTo(eventRecord4.startDate);
            case 12:
                lc.PomodoroRecord pomodoroRecord7 = (lc.PomodoroRecord) obj;
                lc.PomodoroRecord pomodoroRecord8 = (lc.PomodoroRecord) obj2;
                if (pomodoroRecord7.endDate == null && pomodoroRecord8.endDate == null) {
                    return 0;
                }
                if (pomodoroRecord7.endDate == null) {
                    return 1;
                }
                if (pomodoroRecord8.endDate == null) {
                    return -1;
                }
                // Same ordering as kinds 1 and 8.
                return pomodoroRecord8.endDate.compareTo(pomodoroRecord7.endDate);
            case 13:
                lc.Task2 task23 = (lc.Task2) obj;
                lc.Task2 task24 = (lc.Task2) obj2;
                if (task23.modifiedDate == null && task24.modifiedDate == null) {
                    return 0;
                }
                if (task23.modifiedDate == null) {
                    return 1;
                }
                if (task24.modifiedDate == null) {
                    return -1;
                }
                // Ascending by modifiedDate, unlike the descending kind 9, but nulls still go
                // last.
                return task23.modifiedDate.compareTo(task24.modifiedDate);
            case 14:
                byte[] bytes = (byte[]) obj;
                byte[] bytes2 = (byte[]) obj2;
                // Shorter arrays sort first; only equal-length arrays are compared byte by byte.
                if (bytes.length == bytes2.length) {
                    for (int i = 0; i < bytes.length; i++) {
                        if (bytes[i] != bytes2[i]) {
                            // Bytes are signed, so for example 0x80 (-128) sorts before 0x01; the
                            // difference of two bytes cannot overflow an int.
                            return bytes[i] - bytes2[i];
                        }
                    }
                    return 0;
                }
                return bytes.length - bytes2.length;
        }
        // Any kind not listed, including 15 and above, expects HashMaps holding an lc.Project
        // under "project" and orders by its order field ascending; a missing entry throws
        // NullPointerException.
        HashMap map = (HashMap) obj;
        HashMap map2 = (HashMap) obj2;
        return Double.valueOf(((lc.Project) map.get("project")).order)
                .compareTo(Double.valueOf(((lc.Project) map2.get("project")).order));
    }

    public ItemComparator(int i) {
        this.kind = i;
    }
}

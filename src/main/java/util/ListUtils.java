package util;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Small static helpers the code calls from many places: the n-th element from a list's end,
 * linear interpolation, date steps and string joins.
 */
public final class ListUtils {

    private ListUtils() {
    }

    /** The element n places from the end: 1 is the last element. */
    public static Object getFromEnd(List list, int n) {
        // n must be from 1 to size; 0 or a larger n throws IndexOutOfBoundsException. E.g. size 5,
        // n 2 gives index 3.
        return list.get(list.size() - n);
    }

    /** (a - b) * fraction + start: the point at fraction along the line from b to a, shifted to start. */
    public static float interpolate(float a, float b, float fraction, float start) {
        // E.g. a 10, b 4, fraction 0.5 and start 1 give 6 * 0.5 + 1 = 4.
        return (a - b) * fraction + start;
    }

    /** date moved by amount units of the Calendar field, computed in the given calendar. */
    public static Date addToDate(Calendar calendar, Date date, int field, int amount) {
        // The passed calendar is changed, so it must not be shared across threads; its time zone
        // decides day steps.
        calendar.setTime(date);
        calendar.add(field, amount);
        return calendar.getTime();
    }

    public static String concat(Object a, Object b, Object c) {
        return new StringBuilder().append(a).append(b).append(c).toString();
    }

    public static StringBuilder joinFields(String a, Object b, String c, Object d, String e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }
}

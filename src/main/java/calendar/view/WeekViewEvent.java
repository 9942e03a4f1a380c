/*
 * Models a calendar event with an id, location, start and end Calendars, plus drawing state such
 * as colour, weight and collision slots. Equality and hash use only the id. splitByDay turns an
 * event that crosses midnight into one event per calendar day. Each part copies the id, location,
 * weight and collision fields but not colour, overlay or allDay, so all parts compare equal to
 * each other and to the original.
 */
package calendar.view;

import com.alamkanak.weekview.WeekViewUtil;

import java.util.ArrayList;
import java.util.Calendar;

public final class WeekViewEvent {
    public int collisionIndex;
    public int collisionCount;
    public boolean allDay;
    public final String id;
    public boolean overlay;
    public int color;
    public int themeColor;
    public boolean completed;
    public int weight;
    public final Calendar startTime;
    public final Calendar endTime;
    public final String location;

    /**
     * Months are 1-based here and shifted to Calendar's 0-based MONTH. Fields 1, 2, 5, 11, 12, 13
     * and 14 are YEAR, MONTH, DAY_OF_MONTH, HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND. Unlike
     * the other constructor, weight comes from the argument.
     */
    public WeekViewEvent(String id, String location, int weight, int startYear, int startMonth, int startDay, int startHour, int startMinute, int startSecond, int startMillisecond, int endYear, int endMonth, int endDay, int endHour, int endMinute, int endSecond, int endMillisecond) {
        this.allDay = false;
        this.id = id;
        this.weight = weight;
        this.startTime = Calendar.getInstance();
        this.startTime.set(1, startYear);
        this.startTime.set(2, startMonth - 1);
        this.startTime.set(5, startDay);
        this.startTime.set(11, startHour);
        this.startTime.set(12, startMinute);
        this.startTime.set(13, startSecond);
        this.startTime.set(14, startMillisecond);
        this.endTime = Calendar.getInstance();
        this.endTime.set(1, endYear);
        this.endTime.set(2, endMonth - 1);
        this.endTime.set(5, endDay);
        this.endTime.set(11, endHour);
        this.endTime.set(12, endMinute);
        this.endTime.set(13, endSecond);
        this.endTime.set(14, endMillisecond);
        this.location = location;
    }

    /**
     * Returns a list holding this same event when it fits in one day, otherwise new events
     * covering each day it touches.
     */
    public final ArrayList splitByDay() {
        ArrayList result = new ArrayList();
        Calendar lastMoment = (Calendar) this.endTime.clone();
        // Testing endTime minus 1 ms keeps an event that ends exactly at midnight on its start
        // day: 22:00 to 00:00 tests 23:59:59.999 and is not split.
        lastMoment.add(Calendar.MILLISECOND, -1);
        if (!WeekViewUtil.isSameDay(this.startTime, lastMoment)) {
            Calendar firstDayEnd = (Calendar) this.startTime.clone();
            // Only the hour and minute are set, so seconds and milliseconds come from the start: a
            // 22:30:15 start gives a first part ending at 23:59:15.
            firstDayEnd.set(Calendar.HOUR_OF_DAY, 23);
            firstDayEnd.set(Calendar.MINUTE, 59);
            WeekViewEvent firstPart = new WeekViewEvent(this.id, this.location, this.startTime, firstDayEnd);
            firstPart.weight = this.weight;
            firstPart.collisionIndex = this.collisionIndex;
            firstPart.collisionCount = this.collisionCount;
            result.add(firstPart);
            Calendar day = (Calendar) this.startTime.clone();
            day.add(Calendar.DATE, 1);

            // Adds a 00:00 to 23:59 part for each day after the start day until the day of
            // endTime; this compares against endTime itself, not the minus-1 ms copy.
            while (!WeekViewUtil.isSameDay(day, this.endTime)) {
                Calendar dayStart = (Calendar) day.clone();
                dayStart.set(Calendar.HOUR_OF_DAY, 0);
                dayStart.set(Calendar.MINUTE, 0);
                Calendar dayEnd = (Calendar) dayStart.clone();
                dayEnd.set(Calendar.HOUR_OF_DAY, 23);
                dayEnd.set(Calendar.MINUTE, 59);
                WeekViewEvent middlePart = new WeekViewEvent(this.id, this.location, dayStart, dayEnd);
                middlePart.weight = this.weight;
                middlePart.collisionIndex = this.collisionIndex;
                middlePart.collisionCount = this.collisionCount;
                result.add(middlePart);
                day.add(Calendar.DATE, 1);
            }

            // The last part starts at 00:00 of the end day and keeps the seconds and milliseconds
            // of endTime.
            Calendar lastDayStart = (Calendar) this.endTime.clone();
            lastDayStart.set(Calendar.HOUR_OF_DAY, 0);
            lastDayStart.set(Calendar.MINUTE, 0);
            WeekViewEvent lastPart = new WeekViewEvent(this.id, this.location, lastDayStart, this.endTime);
            lastPart.weight = this.weight;
            lastPart.collisionIndex = this.collisionIndex;
            lastPart.collisionCount = this.collisionCount;
            result.add(lastPart);
        } else {
            result.add(this);
        }

        result.size();
        return result;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && WeekViewEvent.class == other.getClass()) {
            WeekViewEvent event = (WeekViewEvent) other;
            // Only ids are compared, so a null id on this event throws here.
            return this.id.equals(event.id);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Matches equals. A null id throws here.
        return this.id.hashCode();
    }

    /**
     * Keeps the given Calendar references, so later changes to them move this event; weight starts
     * at 1.
     */
    public WeekViewEvent(String id, String location, Calendar startTime, Calendar endTime) {
        this.weight = 1;
        this.allDay = false;
        this.id = id;
        this.location = location;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}

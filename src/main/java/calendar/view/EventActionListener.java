/*
 * Callbacks for a click or long click on a WeekViewEvent.
 */
package calendar.view;

public interface EventActionListener {
    void onEventClick(WeekViewEvent event);

    void onEventLongClick(WeekViewEvent event);
}

package calendar.view;

/**
 * A long press on an event.
 */
public interface EventLongPressListener {
    void onEventLongPress(WeekViewEvent event);
}

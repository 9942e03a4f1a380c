package calendar.view;

/**
 * A tap on an event.
 */
public interface EventClickListener {
    void onEventClick(WeekViewEvent event);
}

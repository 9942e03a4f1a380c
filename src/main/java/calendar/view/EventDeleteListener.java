package calendar.view;

/**
 * A tap on an event that marks it for its copy and delete buttons.
 */
public interface EventDeleteListener {
    void onDeleteEvent(WeekViewEvent event);
}

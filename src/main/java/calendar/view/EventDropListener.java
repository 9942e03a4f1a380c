/*
 * Callback that receives the WeekViewEvent that was dropped.
 */
package calendar.view;

public interface EventDropListener {
    void onEventDropped(WeekViewEvent event);
}

/*
 * Supplies the full event list that EventRepository hands to the week view.
 */
package calendar.view;

import java.util.List;

public interface EventSource {
    List getEvents();
}

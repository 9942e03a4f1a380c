/*
 * Holds a shown event, the event it was derived from, and mutable drawing state; allDay is copied
 * from the event once at construction and is not kept in sync afterwards.
 */
package calendar.view;

import android.graphics.RectF;

public final class EventEntry {
    public final WeekViewEvent originalEvent;
    public RectF rect;
    public boolean showsActions;
    public final boolean allDay;
    public final WeekViewEvent event;
    public float left;
    public float bottom;
    public float top;
    public float right;

    public EventEntry(WeekViewEvent originalEvent, WeekViewEvent event) {
        this.originalEvent = originalEvent;
        this.rect = null;
        this.event = event;
        this.allDay = event.allDay;
    }
}

/*
 * Wraps a CalendarViewHolder as one object that implements four interfaces from package a3, and
 * exposes it through the public callback field.
 */
package app.calendar.ui;

public final class CallbackHolder implements a3.h_2, a3.t_2, a3.l_2, a3.v_2 {
    public final CalendarViewHolder callback;

    public CallbackHolder(CalendarViewHolder calendarViewHolder) {
        this.callback = calendarViewHolder;
    }
}

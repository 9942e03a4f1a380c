// Stand-in for com.ldf.calendar.view.Day (ldf calendar library, not served): one cell of the grid.
package com.ldf.calendar.view;

import com.ldf.calendar.model.CalendarDate;

public class Day {
    public enum State {
        CURRENT_MONTH,
        PAST_MONTH,
        NEXT_MONTH,
        SELECT
    }

    public State state;
    public CalendarDate date;
    public int posRow;
    public int posCol;

    public Day(State state, CalendarDate date, int posRow, int posCol) {
        this.state = state;
        this.date = date;
        this.posRow = posRow;
        this.posCol = posCol;
    }
}

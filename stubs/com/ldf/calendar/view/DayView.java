// Stand-in for com.ldf.calendar.view.DayView (ldf calendar library, not served): a day cell built from a layout.
package com.ldf.calendar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.ldf.calendar.interf.IDayRenderer;

public abstract class DayView extends RelativeLayout implements IDayRenderer {
    protected Day day;
    protected Context context;
    protected int layoutResource;
    /** Cell size the owning Calendar gives before drawing. */
    public int cellWidth;
    public int cellHeight;

    public DayView(Context context, int layoutResource) {
        super(context);
        this.context = context;
        this.layoutResource = layoutResource;
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    /** Measures and lays the cell out at the current cell size. */
    @Override
    public void refreshContent() {
        measure(View.MeasureSpec.makeMeasureSpec(cellWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(cellHeight, View.MeasureSpec.EXACTLY));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    @Override
    public void drawDay(Canvas canvas, Day day) {
        this.day = day;
        refreshContent();
        int save = canvas.save();
        canvas.translate(day.posCol * cellWidth, day.posRow * cellHeight);
        draw(canvas);
        canvas.restoreToCount(save);
    }
}

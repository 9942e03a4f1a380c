/*
 * Drag shadow whose only drawing is a transparent rectangle over the top third of the source view,
 * so the drag shows no visible image.
 */
package app.calendar.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public final class TaskDragShadowBuilder extends View.DragShadowBuilder
{

    @Override
    public final void onDrawShadow(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(Color.TRANSPARENT);
        getView().getHeight();
        // Integer division sets the rectangle's height. For example, a 300 px view gives a
        // rectangle from 0 to 100.
        canvas.drawRect(0, 0, getView().getWidth(),getView().getHeight()/3, paint);
    }


    public TaskDragShadowBuilder(View view)
    {
        super(view);
    }
}

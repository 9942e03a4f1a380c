/*
 * setAchieveNum stores the count and redraws. onDraw places the marks left to right from the left
 * edge, vertically centred, with each mark's radius a third of the view height. It then writes the
 * number where the marks end, in 12 sp text.
 */
package com.dallevia.forest;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dallevia.pomodoro.R;

/**
 * A user's forest achievement in the forest rank: a row of tree marks, one per ten achievements
 * (at most ten marks), followed by the number.
 */
public class ForestAchieveView extends View {
    private int achieveNum;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ForestAchieveView(Context context) {
        this(context, null);
    }

    public ForestAchieveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setAchieveNum(int achieveNum) {
        this.achieveNum = achieveNum;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float r = h / 3;
        // The count is rounded up: 1 to 10 give one mark, 11 gives two, and anything over 90 gives
        // ten. Zero or a negative count gives none.
        int marks = Math.min(10, (achieveNum + 9) / 10);
        paint.setColor(0xFF5CB85C);
        float x = r;
        for (int i = 0; i < marks; i++) {
            canvas.drawCircle(x, h / 2, r, paint);
            // Centres are 2.4 r apart, leaving a 0.4 r gap between marks. The text starts at the
            // next centre, which is x = r when there are no marks.
            x += r * 2.4f;
        }
        textPaint.setColor(ContextCompat.getColor(getContext(), R.color.textDesc));
        // The baseline sits a third of the text size below the centre line, which roughly centres
        // the digits vertically.
        canvas.drawText(String.valueOf(achieveNum), x, h / 2 + textPaint.getTextSize() / 3, textPaint);
    }
}

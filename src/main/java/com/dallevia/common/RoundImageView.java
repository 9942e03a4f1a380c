/*
 * Clips the image to a rounded rectangle the size of the whole view. Each draw rebuilds the path
 * from the current size and radius, clips the canvas, lets ImageView draw, then restores the
 * canvas.
 */
package com.dallevia.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view whose image is clipped to a rectangle with rounded corners (group avatars).
 */
public class RoundImageView extends AppCompatImageView {
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private float cornerRadius;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The default radius is 6 dp in pixels, for example 12 px at density 2.
        cornerRadius = 6f * context.getResources().getDisplayMetrics().density;
    }

    public void setCornerRadius(float radius) {
        cornerRadius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The bounds cover the full view including padding, so padding does not move the rounded
        // corners inward.
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        // Restoring removes the clip, so drawing after onDraw is not clipped.
        canvas.restoreToCount(save);
    }
}

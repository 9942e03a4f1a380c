/*
 * Clips a view's drawing to rounded corners and can draw a border around it, for a host view that
 * forwards its callbacks here. init reads the radii, stroke width and stroke colour from XML
 * attributes. onSizeChanged records the size and fits the content and stroke rectangles. beginDraw
 * opens an offscreen layer and shrinks the content inside the stroke. drawRoundCorners erases the
 * corners from that layer, restores it and then strokes the outline. The two draw calls must
 * bracket the view's own drawing, because only drawRoundCorners closes the layer.
 */
package app.roundcorner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.kproduce.roundcorners.R$styleable;

import app.collections.AnimatableView;

/**
 * Holds the per-view state that the draw calls need. Until init runs, the context is null and the
 * setters that take dp values do nothing.
 */
public final class RoundCornerDelegate {
    /**
     * Eight values, an x and y pair for each corner in the order top-left, top-right,
     * bottom-right, bottom-left, as Path.addRoundRect expects. These are reduced by the stroke
     * width to match the scaled-down content.
     */
    public float[] radii;
    /**
     * The full, unreduced radii, used to stroke the outline on strokeRect.
     */
    public float[] shadowRadii;

    public Context context;
    public View view;

    public Path clipPath;
    public Path strokePath;

    public Paint paint;
    public RectF contentRect;
    public RectF strokeRect;
    

    public float topLeftRadius;
    public float topRightRadius;
    public float bottomRightRadius;
    public float bottomLeftRadius;

    public float strokeWidth;
    public int strokeColor;


    public int width;
    public int height;

    /**
     * When true, onSizeChanged sets all four radii from the view's size. Any radius set through a
     * setter is then replaced at the next size change.
     */
    public boolean isCircle;

    public PorterDuffXfermode xfermode;

    public void init(Context context, AttributeSet attrs, View view) {
        // A ViewGroup with no background is skipped for drawing by default. A transparent
        // background makes the round-corner drawing run.
        if(view instanceof ViewGroup && view.getBackground() == null) {
            view.setBackgroundColor(Color.parseColor("#00000000"));
        }

        this.context = context;
        this.view = view;

        radii = new float[8];
        shadowRadii = new float[8];
        paint = new Paint();
        contentRect = new RectF();
        strokeRect = new RectF();
        clipPath = new Path();
        strokePath = new Path();
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
        strokeColor = Color.WHITE;

        TypedArray ta = context.obtainStyledAttributes(attrs, R$styleable.RoundCorner);
        
        if (ta != null) {
            // Get custom attributes
            float defaultRadius = ta.getDimension(R$styleable.RoundCorner_rRadius, 0);
            // The side radii fall back to rRadius. Each corner then prefers its own attribute,
            // then a positive top or bottom radius, then the left or right one. With rRadius 8 and
            // rTopRadius 16, the top corners get 16 and the bottom corners get 8.
            float leftRadius = ta.getDimension(R$styleable.RoundCorner_rLeftRadius, defaultRadius);
            float rightRadius = ta.getDimension(R$styleable.RoundCorner_rRightRadius, defaultRadius);
            float topRadius = ta.getDimension(R$styleable.RoundCorner_rTopRadius, defaultRadius);
            float bottomRadius = ta.getDimension(R$styleable.RoundCorner_rBottomRadius, defaultRadius);
            topLeftRadius = ta.getDimension(R$styleable.RoundCorner_rTopLeftRadius, topRadius > 0 ? topRadius : leftRadius);
            topRightRadius = ta.getDimension(R$styleable.RoundCorner_rTopRightRadius, topRadius > 0 ? topRadius : rightRadius);
            bottomLeftRadius = ta.getDimension(R$styleable.RoundCorner_rBottomLeftRadius, bottomRadius > 0 ? bottomRadius : leftRadius);
            bottomRightRadius = ta.getDimension(R$styleable.RoundCorner_rBottomRightRadius, bottomRadius > 0 ? bottomRadius : rightRadius);

            strokeWidth = ta.getDimension(R$styleable.RoundCorner_rStrokeWidth, 0);
            strokeColor = ta.getColor(R$styleable.RoundCorner_rStrokeColor, strokeColor);

            // Recycled only after every attribute has been read.
            ta.recycle();

            // For circles the radii depend on the size, so onSizeChanged fills them in later.
            if (!isCircle) updateRadii();
        }
    }



    public void onSizeChanged(int w, int h) {
        width = w;
        height = h;

        if (isCircle) { // For circle view
            // The radius is half the shorter side minus the stroke. For 100 by 80 with a stroke of
            // 4 this is 36; updateRadii then clips the content at 32 and strokes at 36.
            float r = Math.min(h, w) * 1f / 2 - strokeWidth;
            topLeftRadius = r;
            topRightRadius = r;
            bottomLeftRadius = r;
            bottomRightRadius = r;

            updateRadii();
        }

        if (contentRect != null) {
            contentRect.set(0, 0, w, h);
        }

        if (strokeRect != null) {
            // Insets by half the stroke so a stroke centred on this rectangle stays inside the
            // view. A stroke of 4 on 100 by 80 gives (2, 2, 98, 78).
            float a = strokeWidth / 2;
            strokeRect.set(a, a, w - a, h - a);
        }
    }

    /**
     * Needs the width and height set by onSizeChanged. The layer opened here stays open until
     * drawRoundCorners restores it.
     */
    public void beginDraw(Canvas canvas) {
        
        canvas.saveLayer(contentRect, null, Canvas.ALL_SAVE_FLAG);

        if (strokeWidth > 0) {
            // Shrinks the content about the centre so the stroke has room. A width of 100 with a
            // stroke of 4 gives a scale of 0.92.
            float scaleX = (width - strokeWidth * 2) * 1f / width;
            float scaleY = (height - strokeWidth * 2) * 1f / height;
            canvas.scale(scaleX, scaleY, width / 2f, height / 2f);
        }
    }
    
    public void drawRoundCorners(Canvas canvas) {
        
        // Draw four round corners
        {
            // The reset clears the stroke style and colour left over from the previous frame.
            paint.reset();
            clipPath.reset();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            paint.setXfermode(xfermode);

            // Subtracting the rounded rectangle from the full rectangle leaves only the four
            // corner regions. DST_OUT clears the layer's pixels wherever they are drawn.
            clipPath.addRoundRect(contentRect, radii, Path.Direction.CCW);
            strokePath.reset();
            strokePath.addRect(contentRect, Path.Direction.CCW);
            strokePath.op(clipPath, Path.Op.DIFFERENCE);
            canvas.drawPath(strokePath, paint);

            paint.setXfermode(null);
            // Closes the layer from beginDraw and undoes its scale, so the stroke below is drawn
            // at full size and is not erased.
            canvas.restore();
        }

        // Draw stroke
        if (strokeWidth > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);
            clipPath.reset();
            clipPath.addRoundRect(strokeRect, shadowRadii, Path.Direction.CCW);
            canvas.drawPath(clipPath, paint);
        }
    }

    /**
     * Keeps both radius arrays in step with the four corner fields. A top-left radius of 12 with a
     * stroke of 4 gives 8 in radii and 12 in shadowRadii.
     */
    public void updateRadii() {
        radii[0] = radii[1] = topLeftRadius - strokeWidth;
        radii[2] = radii[3] = topRightRadius - strokeWidth;
        radii[4] = radii[5] = bottomRightRadius - strokeWidth;
        radii[6] = radii[7] = bottomLeftRadius - strokeWidth;

        shadowRadii[0] = shadowRadii[1] = topLeftRadius;
        shadowRadii[2] = shadowRadii[3] = topRightRadius;
        shadowRadii[4] = shadowRadii[5] = bottomRightRadius;
        shadowRadii[6] = shadowRadii[7] = bottomLeftRadius;
    }

    /**
     * Set all radius
     * @param radius radius for all corner
     */
    public void setRadius(float radius) {

        // Returns without effect before init, because the dp conversion needs a context.
        if (context == null) return;

        float r = AnimatableView.dpToPx(context, radius);
        topLeftRadius = r;
        topRightRadius = r;
        bottomLeftRadius = r;
        bottomRightRadius = r;
        updateRadii();

        if (view != null) {
            view.invalidate();
        }
    }

    public void setBottomRadius(float radius) {
        if (context == null) return;
        float r = AnimatableView.dpToPx(context, radius);
        bottomRightRadius = r;
        bottomLeftRadius = r;
        updateRadii();
        if (view != null) {
            view.invalidate();
        }
    }

    public void setBottomLeftRadius(float radius) {
        if (context == null) return;
        float r = AnimatableView.dpToPx(context, radius);
        bottomLeftRadius = r;
        updateRadii();
        if (view != null) {
            view.invalidate();
        }
    }

    public void setBottomRightRadius(float radius) {
        if (context == null) return;
        float r = AnimatableView.dpToPx(context, radius);
        bottomRightRadius = r;
        updateRadii();
        if (view != null) {
            view.invalidate();
        }
    }

    public void setLeftRadius(float radius) {
        if (context == null) return;
        float r = AnimatableView.dpToPx(context, radius);
        bottomLeftRadius = r;
        topLeftRadius = r;
        updateRadii();
        if (view != null) {
            view.invalidate();
        }
    }

    public void setRightRadius(float radius) {
        if (context == null) return;
        float r = AnimatableView.dpToPx(context, radius);
        bottomRightRadius = r;
        topRightRadius = r;
        updateRadii();
        if (view != null) {
            view.invalidate();
        }
    }

    public void setTopRadius(float radius) {
        if (context == null) return;
        float r = AnimatableView.dpToPx(context, radius);
        topRightRadius = r;
        topLeftRadius = r;
        updateRadii();
        if (view != null) {
            view.invalidate();
        }
    }

    public void setTopLeftRadius(float radius) {
        if (context == null) return;
        topLeftRadius = AnimatableView.dpToPx(context, radius);
        updateRadii();
        if (view != null) {
            view.invalidate();
        }
    }

    public void setTopRightRadius(float radius) {
        if (context == null) return;
        topRightRadius = AnimatableView.dpToPx(context, radius);
        updateRadii();
        if (view != null) {
            view.invalidate();
        }
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        if (view != null) {
            view.invalidate();
        }
    }

    public void setStrokeWidth(float width) {
        if (context == null) return;
        // The stroke rectangle and the circle radius both depend on the stroke width, so both are
        // recomputed from the stored size. This only happens when a view is attached.
        strokeWidth = AnimatableView.dpToPx(context, width);
        if (view != null) {
            updateRadii();
            onSizeChanged(this.width, this.height);
            view.invalidate();
        }
    }

}

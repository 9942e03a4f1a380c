/*
 * Draws the largest circle that fits the padded content area, centred. The circle is filled
 * through a BitmapShader whose matrix scales the image to cover the circle's square and centres it
 * there. If the round cut is off, there is no drawable, or the content area has no size,
 * ImageView's own drawing and scale type are used. A drawable that is not a bitmap is rendered
 * into a new bitmap on every draw.
 */
package com.dallevia.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that draws its image cut to a circle (avatars, project colour swatches). With round
 * cut switched off it draws the image as a plain ImageView does.
 */
public class XCRoundImageView extends AppCompatImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix shaderMatrix = new Matrix();
    private boolean enableRoundCut = true;

    public XCRoundImageView(Context context) {
        super(context);
    }

    public XCRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XCRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setEnableRoundCut(boolean enable) {
        if (enableRoundCut != enable) {
            enableRoundCut = enable;
            invalidate();
        }
    }

    public boolean isEnableRoundCut() {
        return enableRoundCut;
    }

    /**
     * Returns the drawable's own bitmap when it has one. Otherwise it draws the drawable into a
     * new ARGB bitmap of its intrinsic size. If a side has no intrinsic size, such as with a
     * colour drawable, it uses the content size for that side. Each side is at least 1 px.
     */
    private static Bitmap toBitmap(Drawable drawable, int width, int height) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : width;
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : height;
        Bitmap bitmap = Bitmap.createBitmap(Math.max(w, 1), Math.max(h, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (!enableRoundCut || drawable == null || width <= 0 || height <= 0) {
            super.onDraw(canvas);
            return;
        }
        Bitmap bitmap = toBitmap(drawable, width, height);
        // The diameter is the shorter side of the content area.
        float size = Math.min(width, height);
        // Centre-crop the image into the circle's square.
        float scale = Math.max(size / bitmap.getWidth(), size / bitmap.getHeight());
        // left and top centre the square along the longer side, offset by the padding.
        float left = getPaddingLeft() + (width - size) / 2f;
        float top = getPaddingTop() + (height - size) / 2f;
        shaderMatrix.reset();
        shaderMatrix.setScale(scale, scale);
        // For example, with 100×100 content and a 200×100 bitmap, scale = max(0.5, 1) = 1. The
        // bitmap is shifted by (100−200)/2 = −50 px, so its middle 100 px show.
        shaderMatrix.postTranslate(left + (size - bitmap.getWidth() * scale) / 2f,
                top + (size - bitmap.getHeight() * scale) / 2f);
        // Because the scale makes the image cover the whole square, CLAMP edge stretching never
        // becomes visible inside the circle.
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(shaderMatrix);
        paint.setShader(shader);
        canvas.drawCircle(left + size / 2f, top + size / 2f, size / 2f, paint);
    }
}

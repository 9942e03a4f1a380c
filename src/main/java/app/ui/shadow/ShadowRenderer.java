/*
 * Holds the paints, path and shared gradient color and position arrays used to draw shadows. It
 * derives three alpha levels from one base color. The constructor applies a default base color,
 * then builds the corner paint and copies it into the edge paint.
 */
package app.ui.shadow;

import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public final class ShadowRenderer {

    public int startColor;
    public int middleColor;
    public int endColor;

    public final Paint cornerPaint;
    public final Paint edgePaint;
    public final Paint clearPaint = new Paint();
    public final Paint innerPaint = new Paint();

    public final Path path = new Path();

    /**
     * Static, so every renderer shares these arrays; each color array has the same length as its
     * matching position array, four for edges and three for corners.
     */
    public static final int[] edgeShadowColors = new int[4];
    public static final float[] edgeShadowPositions = {0.0F, 0.0F, 0.5F, 1.0F};
    public static final float[] cornerShadowPositions = {0.0F, 0.5F, 1.0F};
    public static final int[] cornerShadowColors = new int[3];

    public ShadowRenderer() {
        // Runs before cornerPaint exists, which works because setBaseColor only touches
        // innerPaint, a field initialized earlier.
        setBaseColor(-16777216);
        clearPaint.setColor(0);
        cornerPaint = new Paint(4);
        cornerPaint.setStyle(Paint.Style.FILL);
        // Copies cornerPaint's flags and fill style, so both paints start out identical.
        edgePaint = new Paint(cornerPaint);
    }

    /**
     * Keeps the base RGB and sets alpha to 68, 20 and 0 out of 255, giving start, middle and end
     * shades that fade out. innerPaint takes the strongest of these.
     */
    public final void setBaseColor(int baseColor) {
        startColor = ColorUtils.setAlphaComponent(baseColor, 68);
        middleColor = ColorUtils.setAlphaComponent(baseColor, 20);
        endColor = ColorUtils.setAlphaComponent(baseColor, 0);
        innerPaint.setColor(startColor);
    }
}

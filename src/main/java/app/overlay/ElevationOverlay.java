package app.overlay;

import android.content.Context;
import android.graphics.Color;

import com.google.android.material.R$attr;

/**
 * Reads the theme attributes and screen density once. A later theme or density change needs a new
 * instance.
 */
public final class ElevationOverlay {

  /**
   * Math.round(5.1) gives 5.
   */
  public static final int OVERLAY_DEPTH_SCALE = (int) Math.round(5.1);

  public final boolean enabled;

  public final int overlayColor;
  public final int accentColor;
  public final int surfaceColor;
  public final float density;


  public ElevationOverlay(Context context) {
    boolean enabled = ia.b_2.l(context, R$attr.elevationOverlayEnabled, false);
    int overlayColor = x3.a_2.j(context, R$attr.elevationOverlayColor, 0);
    int accentColor = x3.a_2.j(context, R$attr.elevationOverlayAccentColor, 0);
    int surfaceColor = x3.a_2.j(context, R$attr.colorSurface, 0);
    float density = context.getResources().getDisplayMetrics().density;
    this.enabled = enabled;
    this.overlayColor = overlayColor;
    this.accentColor = accentColor;
    this.surfaceColor = surfaceColor;
    this.density = density;
  }


  /**
   * Returns the given {@code color} with properly composited overlay color(s) based on the
   * {@code elevation}.
   *
   * @param color The color to be composited
   * @param elevation The elevation to be used for determining the opacity of the overlay
   * @return the given {@code color} with properly composited overlay color(s)
   */
  public int compositeColor(int color, float elevation) {
    // Only colors whose opaque form equals the theme surface color get the overlay. Every other
    // color is returned unchanged.
    if (!enabled || f0.a_2.e(color, 255) != surfaceColor) {
      return color;
    }

    float compositeOverlayAlpha;

    // A zero or negative density or elevation means no overlay. This also keeps the division below
    // away from zero.
    if (!(density <= 0) && !(elevation <= 0)) {
      // Elevation is divided by density first. Example: elevation 8 at density 2 gives 4, log1p(4)
      // ≈ 1.609, times 4.5 plus 2 gives 9.24, so alpha is 0.0924.
      float topForDp = ((float) Math.log1p(elevation / density) * 4.5f + 2f) / 100;
      compositeOverlayAlpha = Math.min(topForDp, 1f);

    } else {
      compositeOverlayAlpha = 0;
    }

    // The input alpha is saved here and put back at the end, so the blending works on the opaque
    // color.
    int backgroundAlpha = Color.alpha(color);
    color = x3.a_2.m(f0.a_2.e(color, 255), compositeOverlayAlpha, overlayColor);

    if (compositeOverlayAlpha > 0 && accentColor != Color.TRANSPARENT) {
      color = f0.a_2.c(f0.a_2.e(accentColor, OVERLAY_DEPTH_SCALE), color);
    }

    return f0.a_2.e(color, backgroundAlpha);
  }

}

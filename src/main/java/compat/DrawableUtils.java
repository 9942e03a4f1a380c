/*
 * Loads drawables from resources through ContextCompat, either as stored or tinted with the app's
 * textTitle colour.
 */
package compat;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Drawable resources for the screens, through ContextCompat.
 */
public final class DrawableUtils {
    public static Drawable getDrawable(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }

    /** The drawable in the theme's icon colour. */
    public static Drawable getTintedDrawable(Context context, int id) {
        // mutate() gives this drawable its own state, so the tint below does not recolour other
        // drawables loaded from the same resource.
        Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, id).mutate());
        DrawableCompat.setTint(drawable, ColorCompat.getColor(context, com.dallevia.pomodoro.R.color.textTitle));
        return drawable;
    }
}

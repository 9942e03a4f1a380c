package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Colour resources for the screens, through ContextCompat.
 */
public final class ColorCompat {
    /**
     * Returns the resolved colour value; id must be a colour resource.
     */
    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}

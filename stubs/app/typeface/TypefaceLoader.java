// Stand-in for androidx.core's TypefaceCompat implementation holder (createFromFontInfo: a typeface from a fetched font file).
package app.typeface;

import android.content.Context;
import android.graphics.Typeface;

import app.pomodoro.support.FontInfo;

public final class TypefaceLoader {
    public static final TypefaceLoader impl = new TypefaceLoader();

    public Typeface createFromFontInfo(Context context, FontInfo[] fonts, int style) {
        // Ignores style and takes the first font.
        if (fonts.length == 0 || fonts[0].uri == null || fonts[0].uri.getPath() == null) {
            return null;
        }
        try {
            return Typeface.createFromFile(fonts[0].uri.getPath());
        } catch (RuntimeException e) {
            return null;
        }
    }
}

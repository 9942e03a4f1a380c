// Stand-in for a font-load callback (ResourcesCompat.FontCallback role; unreached library code).
package fontload;

import android.graphics.Typeface;

public interface FontLoadCallback {
    void onTypefaceLoaded(Typeface typeface);
}

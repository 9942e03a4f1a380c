// Stand-in for a text-appearance typeface holder (unreached library code): keeps the last typeface.
package fontload;

import android.graphics.Typeface;

public class TypefaceHolder {
    public Typeface typeface;

    /** True when the typeface changed. */
    public boolean applyTypeface(Typeface typeface) {
        if (this.typeface == typeface) {
            return false;
        }
        this.typeface = typeface;
        return true;
    }

    public void recalculate(boolean force) {
    }
}

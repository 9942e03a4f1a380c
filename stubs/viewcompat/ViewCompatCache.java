// Stand-in for androidx.core ViewCompat's private static maps, read (and never used) by R8-inlined library code in unreached cases, and its receive-content dispatch.
package viewcompat;

import android.view.View;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;

import java.util.WeakHashMap;

public final class ViewCompatCache {
    public static WeakHashMap animatorMap = new WeakHashMap();
    public static WeakHashMap cache = new WeakHashMap();
    public static WeakHashMap registry = new WeakHashMap();
    public static WeakHashMap tagMap = new WeakHashMap();
    public static WeakHashMap tags = new WeakHashMap();
    public static WeakHashMap viewCache = new WeakHashMap();
    public static WeakHashMap views = new WeakHashMap();

    private ViewCompatCache() {}

    /** ViewCompat.performReceiveContent; returns the part of the payload the view did not consume. */
    public static Object receiveContent(View view, Object payload) {
        if (payload instanceof ContentInfoCompat) {
            return ViewCompat.performReceiveContent(view, (ContentInfoCompat) payload);
        }
        return payload;
    }
}

// Stand-in for androidx.core's ActivityRecreator reflection cache (no hidden API is looked up: the stand-in leaves every method/field null, so callers take the plain recreate() path).
package app.recreate;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class ActivityRecreator {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static Method relaunchMethod;
    public static Method primaryStopMethod;
    public static Method fallbackStopMethod;
    public static Field tokenField;
    public static Field mainThreadField;

    private ActivityRecreator() {}
}

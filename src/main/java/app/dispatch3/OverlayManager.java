/*
 * Keeps one shared manager, created on the first getInstance call, that holds the app context, a
 * list of launcher apps, a selection index and at most one overlay view. TaskDispatcher's case 0
 * fills appList. removeOverlay detaches the overlay from the window manager. launchProject opens
 * ProjectActivity through a PendingIntent, and getAppLabel turns a package name into its display
 * label.
 */
package app.dispatch3;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.WindowManager;

import base.BaseManager;

import com.dallevia.common.BaseApplication;
import com.dallevia.project.ProjectActivity;

import java.util.ArrayList;

public final class OverlayManager extends BaseManager {

    /**
     * Set to 0 when the shared instance is created.
     */
    public long startTime;

    public ArrayList appList;

    public BaseApplication appContext;

    /**
     * Starts at -1 when the shared instance is created.
     */
    public int selectedIndex;

    public View overlayView;

    public static OverlayManager instance;

    public int requestCode;

    public static int defaultLimit = 5;

    public OverlayManager(int kind) {
        super(kind);
    }

    /**
     * Sends the PendingIntent at once. NEW_TASK is set because the starting context may be the
     * application rather than an activity. A cancelled intent is only logged.
     */
    public void launchProject() {
        Intent intent = new Intent(getContext(), ProjectActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(getContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        try {
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
            e.getLocalizedMessage();
        }
    }

    /**
     * Returns an empty string, not null, when the package is not installed, so callers get a
     * usable label either way.
     */
    public String getAppLabel(String packageName) {
        PackageManager pm = getContext().getPackageManager();
        try {
            return pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA).loadLabel(pm).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Falls back to the global application context when none was set, and keeps it for later
     * calls.
     */
    public Context getContext() {
        if (appContext == null) {
            appContext = BaseApplication.context;
        }
        return appContext;
    }

    /**
     * The first call builds the instance and sets its defaults, including the fixed request code.
     * Later calls return the same object.
     */
    public static OverlayManager getInstance() {
        if (instance == null) {
            instance = new OverlayManager(4);
            instance.appList = new ArrayList();
            instance.startTime = 0L;
            instance.selectedIndex = -1;
            instance.requestCode = 14086;
            instance.appContext = BaseApplication.context;
        }

        return instance;
    }

    /**
     * The finally block clears overlayView even when removal throws, so a second call returns at
     * once.
     */
    public void removeOverlay() {
        if (overlayView == null) {
            return;
        }
        try {
            WindowManager mWindowManager = (WindowManager) getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            if (mWindowManager != null) {
                mWindowManager.removeViewImmediate(overlayView);
            }
        } catch (Throwable e){
            e.getMessage();
        } finally {
            overlayView = null;
        }
    }
}

/*
 * Static helpers shared across screens: a gate that counts launches and tracks the first-launch
 * date to decide when to show a three-button rating dialog, a review flow that falls back to a
 * store link, window setup for transparent system bars with inset-driven padding, and one Volley
 * request queue that is rebuilt whenever the active server URL changes. The rating gate and the
 * dialog buttons share one SharedPreferences editor, which the gate applies after the dialog is
 * built. The queue and its key are static fields read through a synchronized getter, so each
 * request added goes to the queue for the current server.
 */
package app.support;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dallevia.common.BaseApplication;
import com.dallevia.pomodoro.PomodoroFregment;
import com.dallevia.pomodoro.R;
import com.dallevia.project.ProjectActivity;

import java.util.Date;
import java.util.Objects;
import java.util.WeakHashMap;

import app.info.AppInfo;
import app.UserSession;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

/**
 * 杂项静态工具：请求队列、评分弹窗、应用商店跳转、沉浸式状态栏 / 导航栏等。
 */
public abstract class AppUtils {
    /**
     * app评分弹窗逻辑
     */
    public static void rateAppIfNeeded(final ProjectActivity activity) {
        // All rating state lives in the "apprater" preferences file, read here and written through
        // this one editor, which is also handed to the dialog buttons.
        final SharedPreferences prefs = activity.getSharedPreferences("apprater", 0); //# ProjectActivity.MODE_PRIVATE is 0
        final SharedPreferences.Editor edit = prefs.edit();

        AppInfo.get(activity);

        //Check opt - out is selected
        final boolean optOut = prefs.getBoolean("dontshowagain", false);
        // Once dontshowagain is set, nothing is counted or written, so the launch counter stops
        // advancing.
        if (optOut) return;  //注意这里返回,不会存sp了

        final boolean reminder = prefs.getBoolean("remindmelater", false);
        // When remindmelater is set the bar is higher: without it the dialog needs 4 launches or 1
        // day since first launch, with it 7 launches or 3 days.
        int launch_threshold = !reminder ? 4 : 7;
        int days_threshold = !reminder ? 1 : 3;
        //Increment launch counter
        long launch_count = prefs.getLong("launch_count", 0) + 1;
        // The count includes this launch; for example, the fourth launch stores 4, which meets the
        // default threshold of 4.
        edit.putLong("launch_count", launch_count);

        //Get date of first launch
        Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
        //如果第一次lanuch,记录当前时间作为初次lanuch的时间date_firstLaunch
        if (0 == date_firstLaunch) {
            // The first recorded launch stamps its own time, and the day threshold is at least one
            // day, so the time rule can only pass on a later launch.
            date_firstLaunch = System.currentTimeMillis();
            edit.putLong("date_firstlaunch", date_firstLaunch);
        }

        //Wait at least n days before opening
        if (launch_count >= launch_threshold || (System.currentTimeMillis() >= date_firstLaunch + (days_threshold * 86400000))) {
            // Either rule is enough. 86400000 ms is one day, so with the reminder set the span is
            // 259200000 ms. Nothing in this method resets the count, so every later launch that
            // passes a rule reaches the dialog again.
            showRatingDialog(activity, edit);
        }

        // Runs after the dialog is set up and commits the counter and the first-launch date
        // whether or not the dialog appeared.
        edit.apply();

    }

    /**
     * 弹"评分 app" 对话框 (rate / 稍后再说 / 不再提醒 三按钮)
     */
    public static void showRatingDialog(final FragmentActivity activity, final SharedPreferences.Editor edit) {
        // A session-level switch can suppress the dialog regardless of the counters; any Exception
        // while building or showing it is swallowed, so the caller continues.
        if (UserSession.getInstance().isRatePromptEnabled()) {
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                AppInfo appInfo = AppInfo.get(activity);
                builder.setTitle(String.format(activity.getString(R.string.dialog_title), appInfo.name));
                builder.setMessage(activity.getString(R.string.rate_message));
                builder.setCancelable(true);
                // All three buttons share the caller's editor; the neutral and negative buttons
                // differ only by the number passed to RatePromptListener.
                builder.setPositiveButton(activity.getString(R.string.rate), new RateDismissListener(activity, edit));
                builder.setNeutralButton(activity.getString(R.string.later), new RatePromptListener(edit, 0));
                builder.setNegativeButton(activity.getString(R.string.no_thanks), new RatePromptListener(edit, 1));
                builder.show();
            } catch (Exception exception) {
            }
        }
    }

    /**
     * 优先在应用内发起评分流程，失败时打开应用商店详情页
     */
    public static void openMarketListing(Context context) {
        PomodoroFregment fragment = AppState.pomodoroFragment;
        if (context instanceof Activity) {
            try {
                Context activityContext = (Activity) context;
                Context applicationContext = activityContext.getApplicationContext();
                // Uses the application context, falling back to the activity itself only when
                // getApplicationContext returns null.
                Context reviewContext = applicationContext == null ? activityContext : applicationContext;
                ReviewManager reviewManager = ReviewManagerFactory.create(reviewContext);
                // The completion listener gets both the manager and the activity. Returning here
                // means the store intent is used only when creating the manager or requesting the
                // flow throws.
                reviewManager.requestReviewFlow().addOnCompleteListener(new ReminderNotifier(reviewManager, activityContext));
                return;
            } catch (Throwable throwable) {
            }
        }
        // Non-activity contexts, and activities whose review setup threw, open the store page
        // through a market: URI; if no installed app handles that scheme the
        // ActivityNotFoundException is dropped and nothing opens.
        try {
            context.startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse("market://details?id=" + context.getPackageName().toString())));
        } catch (ActivityNotFoundException exception) {
        }
    }

    /**
     * Applies start/end padding to the first view and inset-based padding to the second, both
     * through DateScreenUtils.
     */
    public static void setupPadding(View view, View view2) {
        DateScreenUtils.applyStartEndPadding(view);
        DateScreenUtils.setPaddingWithInsets(view2, true);
    }

    /**
     * Lets the system bars draw over the content with light icons, then pads the root content view
     * by the system-bar insets so nothing sits underneath them.
     */
    public static void setTransparentStatusBar(Activity activity) {
        if (activity == null) {
            return;
        }
        activity.getWindow();
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        int sdkInt = Build.VERSION.SDK_INT;
        // The compat controller picks the window controller for API 30+, API 26–29 and older.
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, decorView);
        // false asks for light-coloured status and navigation bar icons.
        controller.setAppearanceLightStatusBars(false);
        controller.setAppearanceLightNavigationBars(false);
        View contentView = activity.findViewById(android.R.id.content);
        View view = contentView;
        // The first child of android.R.id.content is the layout set by setContentView; if the
        // container is not a ViewGroup or has no children, the container itself is padded.
        if (contentView instanceof ViewGroup) {
            if (((ViewGroup) contentView).getChildCount() > 0) {
                view = ((ViewGroup) contentView).getChildAt(0);
            }
        }
        Objects.toString(view);
        if (view != null) {
            // Padding is zeroed at once so the view starts flush until the first insets pass;
            // after that the listener resets all four sides on every pass.
            view.setPadding(0, 0, 0, 0);
            OnApplyWindowInsetsListener insetsListener = (v, insets) -> {
                Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                // Returning the insets unconsumed lets child views still receive them.
                return insets;
            };
            ViewCompat.setOnApplyWindowInsetsListener(view, insetsListener);
            // Triggers an insets dispatch so the listener runs now, not only on the next inset
            // change.
            view.requestApplyInsets();
        }

        Window window3 = activity.getWindow();
        // From API 29 the system can draw a contrast scrim behind transparent bars; turning
        // enforcement off keeps both bars fully transparent.
        if (sdkInt >= 29) {
            window3.setStatusBarContrastEnforced(false);
            window3.setNavigationBarContrastEnforced(false);
        }
        window3.setNavigationBarColor(android.graphics.Color.TRANSPARENT);
    }

    /**
     * Below API 35 the navigation bar gets the app's bgMain colour; from API 29 contrast
     * enforcement is turned off so no scrim is added. On API 35 and up only the second step runs.
     */
    public static void setTransparentNavBar(FragmentActivity fragmentActivity) {
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            fragmentActivity.getWindow().setNavigationBarColor(ContextCompat.getColor(fragmentActivity, R.color.bgMain));
        }
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            android.view.Window window = fragmentActivity.getWindow();
            window.setNavigationBarContrastEnforced(false);
        }
    }


    /**
     * Shared queue, replaced only inside getRequestQueue.
     */
    public static RequestQueue requestQueue;
    /**
     * Key the current queue was built for, "Google|" plus the server URL; a mismatch forces a
     * rebuild.
     */
    public static String queueKey;

    /**
     * Synchronized so concurrent callers cannot build two queues. Example: after the server URL
     * changes from A to B, the key "Google|B" no longer equals "Google|A", so the old queue is
     * stopped and a new one is built from the application context.
     */
    public static synchronized RequestQueue getRequestQueue() {
        PomodoroFregment fragment = AppState.pomodoroFragment;
        String current = "Google|" + ServerUrlSwitcher.currentServerUrl;
        if (requestQueue == null || !current.equals(queueKey)) {
            if (requestQueue != null) {
                // Stopping the old queue ends its cache and network dispatchers before the queue
                // is replaced.
                requestQueue.stop();
            }
            BaseApplication context = BaseApplication.context;
            // SSL client setup runs before each new queue is created.
            ReminderNotifier.initSslClients();
            ReminderNotifier.getCutoffDate().before(new Date());
            requestQueue = Volley.newRequestQueue(context, null);
            queueKey = current;
        }
        return requestQueue;
    }

    /**
     * Always goes through getRequestQueue, so the request lands on the queue for the current
     * server even right after a switch.
     */
    public static void addToRequestQueue(StringRequest stringRequest) {
        getRequestQueue().add(stringRequest);
    }

}

/*
 * Static helpers for a date-driven screen. They compute calendar boundaries in the default time
 * zone: start and end of a day, a Monday-based week, a month and a year, each optionally shifted
 * by an offset. They also turn timestamps and second counts into localized labels, convert between
 * dp and px, read screen and status-bar sizes, and install inset or height-animation listeners on
 * views. Most start helpers produce 00:00:00.001 and most end helpers 23:59:59.999, and label code
 * such as formatSectionDate and isThisWeek compares against these with strict before/after checks.
 * Several helpers that take a Context fall back to BaseApplication.context when given null, and
 * the two click throttles share the static lastClickTime under a class lock.
 */
package app.support;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;

import com.dallevia.common.BaseActivity;
import com.dallevia.common.BaseApplication;
import com.dallevia.pomodoro.R;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.WeakHashMap;

import util.StringUtils;
import util.ListUtils;
import androidx.core.view.ViewCompat;

public abstract class DateScreenUtils {
    /**
     * Last accepted call time in epoch milliseconds. Both isRapidClick and isRepeatedTap read and
     * write it under the class lock, so a call to one also restarts the other's window.
     */
    public static long lastClickTime;
    public static long lastTapTime;

    /**
     * Calendar fields 5, 11, 12, 13 and 14 are day of month, hour, minute, second and millisecond.
     * The result is day 1 of the date's month at 00:00:00.001, e.g. Mar 17 14:05 gives Mar 1
     * 00:00:00.001.
     */
    public static Date startOfMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(5, 1);
        calendar.set(11, 0);
        calendar.set(12, 0);
        calendar.set(13, 0);
        calendar.set(14, 1);
        return calendar.getTime();
    }

    public static Date monthStartOffset(int i) {
        Calendar instance = Calendar.getInstance();
        instance.set(5, 1);
        instance.set(11, 0);
        instance.set(12, 0);
        instance.set(13, 0);
        instance.set(14, 1);
        // Day 1 is fixed before adding i months (field 2), so the shift never clamps a long
        // month's day: today Jan 31 with i = 1 gives Feb 1 00:00:00.001. A negative i goes back.
        instance.add(2, i);
        return instance.getTime();
    }

    /**
     * Same as monthStartOffset, but counted from the given date's month instead of today's.
     */
    public static Date monthStartAfter(Date date, int i) {
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        instance.set(5, 1);
        instance.set(11, 0);
        instance.set(12, 0);
        instance.set(13, 0);
        instance.set(14, 1);
        instance.add(2, i);
        return instance.getTime();
    }

    /**
     * The pattern comes from the date_format_report_month string resource and is formatted in the
     * default locale.
     */
    public static String formatReportMonth(Date date) {
        return new SimpleDateFormat(BaseApplication.context.getString(R.string.date_format_report_month), Locale.getDefault()).format(date);
    }

    /**
     * Returns a raw map with a Boolean isOverDue, true when now is past j, and a String
     * dateString. dateString joins the formatSectionDate label and the locale's time format with
     * one space.
     */
    public static HashMap buildDueMap(Context context, long j) {
        Context currentActivity = context != null ? context : BaseApplication.context;
        HashMap hashMap = new HashMap();
        hashMap.put("isOverDue", System.currentTimeMillis() > j);
        Date date = new Date(j);
        hashMap.put("dateString", formatSectionDate(currentActivity, date, false) + " " + DateFormat.getTimeFormat(currentActivity).format(date));
        return hashMap;
    }

    /**
     * Divides pixels by density and truncates, e.g. 2340 px at density 2.75 is 850.9 and gives
     * 850.
     */
    public static int screenHeightDp() {
        DisplayMetrics displayMetrics = BaseApplication.context.getResources().getDisplayMetrics();
        return (int) (displayMetrics.heightPixels / displayMetrics.density);
    }

    public static int screenWidthDp() {
        DisplayMetrics displayMetrics = BaseApplication.context.getResources().getDisplayMetrics();
        return (int) (displayMetrics.widthPixels / displayMetrics.density);
    }

    /**
     * Uses the maximum window bounds on API 30 and above, or the display's real metrics below
     * that. It falls back to the application display metrics only when the WindowManager is
     * missing or the value is not positive, and it uses system resources when there is no
     * application context.
     */
    public static int realScreenHeight() {
        Context context = BaseApplication.context;
        if (context == null) {
            return Resources.getSystem().getDisplayMetrics().heightPixels;
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            if (Build.VERSION.SDK_INT >= 30) {
                Rect bounds = windowManager.getMaximumWindowMetrics().getBounds();
                if (bounds.height() > 0) {
                    return bounds.height();
                }
            } else {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                //noinspection deprecation
                windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
                int i = displayMetrics.heightPixels;
                if (i > 0) {
                    return i;
                }
            }
        }
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int screenWidthPx() {
        return BaseApplication.context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Reads the platform dimen status_bar_height and falls back to 48 dp when the identifier
     * lookup returns 0.
     */
    public static int statusBarHeight() {
        int identifier = BaseApplication.context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return identifier > 0 ? BaseApplication.context.getResources().getDimensionPixelSize(identifier) : dpToPx(BaseApplication.context, 48);
    }

    /**
     * Unlike statusBarHeight, this has no fallback: the looked-up identifier goes straight to
     * getDimensionPixelSize.
     */
    public static int getStatusBarPixelSize() {
        Resources resources = BaseApplication.context.getResources();
        return resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android"));
    }

    /**
     * Values below 3600000 ms, the first hour of the epoch, count as no date and give an empty
     * string. Otherwise the offset from today's local midnight picks today, yesterday or tomorrow.
     * Anything else is formatted with the same-year or different-year task item pattern, depending
     * on j's year.
     */
    public static String formatRelativeDate(Context context, long j) {
        String string;
        SimpleDateFormat simpleDateFormat;
        Context currentActivity = context != null ? context : BaseApplication.context;
        GregorianCalendar gregorianCalendar = new GregorianCalendar();
        boolean z = true;
        if (j < 3600000) {
            return "";
        }
        // Built from year, month and day only, so it is today's local midnight.
        Calendar gregorianCalendar2 = new GregorianCalendar(gregorianCalendar.get(1), gregorianCalendar.get(2), gregorianCalendar.get(5));
        long timeInMillis = j - gregorianCalendar2.getTimeInMillis();
        // The exact midnight instant (offset 0) counts as today.
        if (timeInMillis >= 0 && timeInMillis < 86400000) {
            return currentActivity.getString(R.string.project_today);
        }
        // Tomorrow is the offset range [86400000, 172800000), e.g. midnight plus 30 hours is
        // 108000000 and counts as tomorrow.
        boolean z2 = timeInMillis > 0 && 86400000 <= timeInMillis && timeInMillis < 172800000;
        // Yesterday covers offsets in [-86400000, 0), so it includes yesterday's midnight.
        if (timeInMillis + 86400000 < 0 || timeInMillis + 86400000 >= 86400000) {
            z = false;
        }
        if (z) {
            return currentActivity.getString(R.string.yesterday);
        }
        if (z2) {
            return currentActivity.getString(R.string.project_tomorrow);
        }
        Calendar gregorianCalendar3 = new GregorianCalendar();
        gregorianCalendar3.setTimeInMillis(j);
        if (gregorianCalendar.get(1) == gregorianCalendar3.get(1)) {
            string = currentActivity.getString(R.string.date_format_same_year_task_item);
            simpleDateFormat = new SimpleDateFormat(string);
        } else {
            string = currentActivity.getString(R.string.date_format_different_year_task_item);
            simpleDateFormat = new SimpleDateFormat(string);
        }
        return simpleDateFormat.format(j);
    }

    /**
     * Splits seconds into whole hours and minutes rounded to nearest. For example, 5430 s is 1 h
     * with 1830 s left, and 30.5 min rounds to 31, giving "1h 31m". Zero hours drops the hour part
     * and zero minutes drops the minute part.
     */
    public static String formatDurationShort(int i) {
        int i2 = i / 3600;
        int round = Math.round((i - (i2 * 3600)) / 60.0f);
        if (i2 == 0) {
            return String.format("%dm", round);
        }
        if (round == 0) {
            return String.format("%dh", i2);
        }
        return String.format("%dh %dm", i2, round);
    }

    /**
     * Same split as formatDurationShort, but minutes are truncated and the patterns come from
     * string resources. For example, 3659 s is 1 h and 0 min, so only hour_short is used.
     */
    public static String formatDurationLocalized(int i) {
        int i2 = i / 3600;
        int i3 = (i - (i2 * 3600)) / 60;
        if (i2 == 0) {
            return String.format(BaseApplication.context.getString(R.string.minute_short), i3);
        }
        if (i3 == 0) {
            return String.format(BaseApplication.context.getString(R.string.hour_short), i2);
        }
        return String.format(BaseApplication.context.getString(R.string.hour_minute_short), i2, i3);
    }

    /**
     * Same truncating split as formatDurationLocalized, using the report focus-time strings.
     */
    public static String formatFocusTime(int i) {
        int i2 = i / 3600;
        int i3 = (i - (i2 * 3600)) / 60;
        if (i2 == 0) {
            return String.format(BaseApplication.context.getString(R.string.report_focus_time_minute), i3);
        }
        if (i3 == 0) {
            return String.format(BaseApplication.context.getString(R.string.report_focus_time_hour), i2);
        }
        return String.format(BaseApplication.context.getString(R.string.report_focus_time_hour_minute), i2, i3);
    }

    /**
     * Caps a duration of i seconds at the time elapsed since today's start, with
     * StringUtils.currentTime compared as epoch milliseconds. If the moment i seconds ago is at or
     * before 00:00:00.001 today, it returns the seconds since then: at 00:10 with i = 3600 it
     * gives about 599. Otherwise it returns i.
     */
    public static int elapsedSecondsSince(int i) {
        Date date = new Date(StringUtils.currentTime() - (i * 1000L));
        Date startOfDay = startOfDay(new Date());
        return date.getTime() <= startOfDay.getTime() ? (int) ((StringUtils.currentTime() - startOfDay.getTime()) / 1000) : i;
    }

    /**
     * Takes the Monday from startOfWeek and adds 6 days at 23:59:59.999, giving the Sunday that
     * closes that week.
     */
    public static Date endOfWeek(Date date) {
        Date startOfWeek = startOfWeek(date);
        Calendar instance = Calendar.getInstance();
        instance.setTime(startOfWeek);
        instance.add(5, 6);
        instance.set(11, 23);
        instance.set(12, 59);
        instance.set(13, 59);
        instance.set(14, 999);
        Date time = instance.getTime();
        time.getTime();
        return time;
    }

    /**
     * End of the week i weeks from the current one, built the same way from startOfWeekOffset.
     */
    public static Date endOfWeekOffset(int i) {
        Calendar instance = Calendar.getInstance();
        instance.setTime(startOfWeekOffset(i));
        instance.add(5, 6);
        instance.set(11, 23);
        instance.set(12, 59);
        instance.set(13, 59);
        instance.set(14, 999);
        return instance.getTime();
    }

    /**
     * Weeks start on Monday; field 7 is day of week, where 1 is Sunday and 2 is Monday. Sunday is
     * moved back 6 days explicitly, because setting day-of-week to Monday resolves within the
     * Calendar's own week, and in a Sunday-first locale that would land on the following Monday.
     */
    public static Date startOfThisWeek() {
        Calendar instance = Calendar.getInstance();
        if (instance.get(7) == 1) {
            instance.set(11, 0);
            instance.set(12, 0);
            instance.set(13, 0);
            instance.set(14, 1);
            instance.add(5, -6);
        } else {
            instance.set(7, 2);
            instance.set(11, 0);
            instance.set(12, 0);
            instance.set(13, 0);
            instance.set(14, 1);
        }
        Date time = instance.getTime();
        Objects.toString(time);
        return time;
    }

    /**
     * Applies the same Monday 00:00:00.001 rule as startOfThisWeek to the given date.
     */
    public static Date startOfWeek(Date date) {
        Objects.toString(date);
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        if (instance.get(7) == 1) {
            instance.set(11, 0);
            instance.set(12, 0);
            instance.set(13, 0);
            instance.set(14, 1);
            instance.add(5, -6);
        } else {
            instance.set(7, 2);
            instance.set(11, 0);
            instance.set(12, 0);
            instance.set(13, 0);
            instance.set(14, 1);
        }
        Date time = instance.getTime();
        Objects.toString(time);
        return time;
    }

    /**
     * Monday of the current week, shifted by i whole weeks as 7 * i days.
     */
    public static Date startOfWeekOffset(int i) {
        Calendar instance = Calendar.getInstance();
        if (instance.get(7) == 1) {
            instance.set(11, 0);
            instance.set(12, 0);
            instance.set(13, 0);
            instance.set(14, 1);
            instance.add(5, -6);
        } else {
            instance.set(7, 2);
            instance.set(11, 0);
            instance.set(12, 0);
            instance.set(13, 0);
            instance.set(14, 1);
        }
        instance.add(5, i * 7);
        return instance.getTime();
    }

    /**
     * i counts 1 = Monday through 7 = Sunday, and 0 also means Sunday. It adds i - 1 days to a
     * known Monday and formats the abbreviated weekday name in the default locale, so 3 gives
     * Wednesday's short name. If parsing fails, the current date's weekday is returned.
     */
    public static String weekdayName(int i) {
        if (i == 0) {
            i = 7;
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar instance = Calendar.getInstance();
        try {
            // 2017-11-20 is a Monday
            instance.setTime(simpleDateFormat.parse("2017-11-20"));
            instance.setTimeInMillis(instance.getTimeInMillis() + ((i - 1) * 86400000));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return new SimpleDateFormat("EEE", Locale.getDefault()).format(instance.getTime());
    }

    /**
     * Starts from Jan 1 of the current year plus i, moves to Jan 1 of the next year at
     * 23:59:59.999, then steps back a day, giving Dec 31 23:59:59.999 of that year.
     */
    public static Date endOfYear(int i) {
        Calendar instance = Calendar.getInstance();
        instance.setTime(startOfYear(i));
        instance.add(1, 1);
        instance.set(2, 0);
        instance.set(5, 1);
        instance.set(11, 23);
        instance.set(12, 59);
        instance.set(13, 59);
        instance.set(14, 999);
        instance.add(5, -1);
        return instance.getTime();
    }

    /**
     * Same Dec 31 23:59:59.999 result, counted from the given date's year plus i.
     */
    public static Date endOfYearAfter(Date date, int i) {
        Calendar instance = Calendar.getInstance();
        instance.setTime(startOfYearAfter(date, i));
        instance.set(11, 23);
        instance.set(12, 59);
        instance.set(13, 59);
        instance.set(14, 999);
        instance.add(1, 1);
        instance.add(5, -1);
        return instance.getTime();
    }

    /**
     * Jan 1 00:00:00.001 of the current year, shifted by i years (field 1).
     */
    public static Date startOfYear(int i) {
        Calendar instance = Calendar.getInstance();
        instance.set(2, 0);
        instance.set(5, 1);
        instance.set(11, 0);
        instance.set(12, 0);
        instance.set(13, 0);
        instance.set(14, 1);
        instance.add(1, i);
        return instance.getTime();
    }

    public static Date startOfYearAfter(Date date, int i) {
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        instance.set(2, 0);
        instance.set(5, 1);
        instance.set(11, 0);
        instance.set(12, 0);
        instance.set(13, 0);
        instance.set(14, 1);
        instance.add(1, i);
        return instance.getTime();
    }

    /**
     * Captures the view's current padding and the flag in a PaddingInsetsListener and registers
     * it. It then requests an insets pass so the listener is invoked for the current insets.
     */
    public static void setPaddingWithInsets(View view, boolean z) {
        PaddingInsetsListener valueAnimator = new PaddingInsetsListener(z, view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
        ViewCompat.setOnApplyWindowInsetsListener(view, valueAnimator);
        ViewCompat.requestApplyInsets(view);
    }

    // true when called again within 500 ms of the last accepted call
    public static boolean isRapidClick() {
        synchronized (DateScreenUtils.class) {
            long currentTimeMillis = System.currentTimeMillis();
            long j = lastClickTime;
            // A zero or negative difference (same millisecond, or the clock moved back) is
            // accepted and resets the stamp, and so is a gap of 500 ms or more. Only a gap of 1 to
            // 499 ms counts as rapid.
            if (currentTimeMillis - j >= 500 || currentTimeMillis - j <= 0) {
                lastClickTime = currentTimeMillis;
                return false;
            }
            return true;
        }
    }

    /**
     * Registers a PaddingInsetsListener2 built from the starting start, end and bottom padding
     * plus a final 0, then asks the view to reapply insets.
     */
    public static void applyStartEndPadding(View view) {
        int paddingStart = view.getPaddingStart();
        view.getPaddingTop();
        PaddingInsetsListener2 paddingInsetsListener = new PaddingInsetsListener2(paddingStart,
                view.getPaddingEnd(), view.getPaddingBottom(), 0);
        ViewCompat.setOnApplyWindowInsetsListener(view, paddingInsetsListener);
        view.requestApplyInsets();
    }

    // true when called again within 1000 ms of the last accepted call
    public static boolean isRepeatedTap() {
        synchronized (DateScreenUtils.class) {
            long currentTimeMillis = System.currentTimeMillis();
            long j = lastClickTime;
            // Same rule as isRapidClick but with a 1000 ms window, sharing lastClickTime.
            if (currentTimeMillis - j >= 1000 || currentTimeMillis - j <= 0) {
                lastClickTime = currentTimeMillis;
                return false;
            }
            return true;
        }
    }

    /**
     * Animates an int from i to i2 over j ms. LayoutHeightUpdater receives the view and its layout
     * params, and VisibilityAnimatorListener is attached with 0.
     */
    public static void animateLayoutHeight(View view, int i, int i2, long j) {
        ValueAnimator ofInt = ValueAnimator.ofInt(i, i2);
        ofInt.addUpdateListener(new LayoutHeightUpdater(view, view.getLayoutParams()));
        ofInt.addListener(new VisibilityAnimatorListener(view, 0));
        ofInt.setDuration(j);
        ofInt.start();
    }

    /**
     * Returns false for a null activity or one that is finishing.
     */
    public static boolean isActivityAlive(BaseActivity baseActivity) {
        if (baseActivity != null) {
            return !baseActivity.isFinishing();
        }
        return false;
    }

    /**
     * Fills an i by i2 ARGB_8888 bitmap with one color. The lone string "#" selects the first
     * entry of AppState.colorsHex with "#" prepended. Any other value goes to Color.parseColor,
     * which throws IllegalArgumentException for a string it cannot parse.
     */
    public static Bitmap createColorBitmap(int i, int i2, String str) {
        Bitmap createBitmap = Bitmap.createBitmap(i, i2, Bitmap.Config.ARGB_8888);
        if (str.equals("#")) {
            createBitmap.eraseColor(Color.parseColor("#" + ((String) AppState.colorsHex.get(0))));
        } else {
            createBitmap.eraseColor(Color.parseColor(str));
        }
        return createBitmap;
    }

    /**
     * Field 7 is day of week, where 2 is Monday.
     */
    public static boolean isMonday(Date date) {
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        return instance.get(7) == 2;
    }

    /**
     * Counts calendar days from date to date2 as the day-of-year difference plus the length of
     * each year from date's year up to date2's year, using the Gregorian leap rule. For example,
     * Dec 31 2023 (day 365) to Jan 1 2024 (day 1) is 1 - 365 + 365 = 1. The same-year path also
     * prints the difference to standard output, and when date2's year is earlier the loop adds
     * nothing.
     */
    public static int daysBetween(Date date, Date date2) {
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        Calendar instance2 = Calendar.getInstance();
        instance2.setTime(date2);
        int i = instance.get(6);
        int i2 = instance2.get(6);
        int i3 = instance.get(1);
        int i4 = instance2.get(1);
        int i5 = 0;
        if (i3 == i4) {
            System.out.println("判断day2 - day1 : " + (i2 - i));
            return i2 - i;
        }
        while (i3 < i4) {
            i5 = (i3 % 4 == 0 && i3 % 100 != 0) || i3 % 400 == 0 ? i5 + 366 : i5 + 365;
            i3++;
        }
        return (i2 - i) + i5;
    }

    /**
     * Direction 1 is View.LAYOUT_DIRECTION_RTL, taken from the configuration locale.
     */
    public static boolean isRtlLayout() {
        return TextUtils.getLayoutDirectionFromLocale(BaseApplication.context.getResources().getConfiguration().locale) == 1;
    }

    /**
     * Unit 1 is COMPLEX_UNIT_DIP and the product is truncated, e.g. 10 dp at density 2.75 is 27.5
     * and gives 27.
     */
    public static int dpToPx(Context context, int i) {
        if (context == null) {
            context = BaseApplication.context;
        }
        return (int) TypedValue.applyDimension(1, i, context.getResources().getDisplayMetrics());
    }

    /**
     * Compares day, month and year in the default time zone, ignoring time of day.
     */
    public static boolean isSameDay(Date date, Date date2) {
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        int day = instance.get(5);
        int month = instance.get(2);
        int year = instance.get(1);
        instance.setTime(date2);
        boolean z = day == instance.get(5) && month == instance.get(2) && year == instance.get(1);
        return z;
    }

    /**
     * Form-encodes with UTF-8, so spaces become +. An encoding exception yields an empty string.
     */
    public static String urlEncode(String str) {
        try {
            return URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Both bounds are exclusive: j must fall after Monday 00:00:00.001 and before Sunday
     * 23:59:59.999 of the current week.
     */
    public static boolean isThisWeek(long j) {
        Date endOfWeek = endOfWeek(new Date());
        Date startOfThisWeek = startOfThisWeek();
        Date date = new Date(j);
        return date.before(endOfWeek) && date.after(startOfThisWeek);
    }

    /**
     * The six-argument set leaves milliseconds alone, so the millisecond set first survives and
     * the result is 00:00:00.001 of the date's day.
     */
    public static Date startOfDay(Date date) {
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        instance.set(14, 1);
        instance.set(instance.get(1), instance.get(2), instance.get(5), 0, 0, 0);
        return instance.getTime();
    }

    /**
     * Mask 15 is SCREENLAYOUT_SIZE_MASK, and values of 3 and above are the large and xlarge size
     * classes.
     */
    public static boolean isLargeScreen(Context context) {
        if (context == null) {
            context = BaseApplication.context;
        }
        return (context.getResources().getConfiguration().screenLayout & 15) >= 3;
    }

    /**
     * Shifts by i days and zeroes hour, minute and second. Milliseconds carry over from the input,
     * because the six-argument set does not touch them.
     */
    public static Date startOfDayOffset(Date date, int i) {
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        instance.add(5, i);
        instance.set(instance.get(1), instance.get(2), instance.get(5), 0, 0, 0);
        return instance.getTime();
    }

    /**
     * Adding 0.5 before the cast rounds non-negative results to nearest, e.g. 83 px at density
     * 2.75 is 30.18 and gives 30.
     */
    public static int pxToDp(Context context, int i) {
        return (int) ((i / context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    public static String countryCode() {
        return BaseApplication.context.getResources().getConfiguration().locale.getCountry();
    }

    /**
     * Subtracts the zone's raw offset (field 15, without daylight saving) from now, then measures
     * how far the clock has moved from that point. This equals the offset plus a few elapsed
     * milliseconds. Integer division by 3600000 truncates, so UTC+5:30 gives "5".
     */
    public static String timezoneOffsetHours() {
        Calendar instance = Calendar.getInstance();
        instance.add(14, -instance.get(15));
        return "" + ((new Date().getTime() - instance.getTimeInMillis()) / 3600000);
    }

    /**
     * Today plus i days, at 23:59:59.999.
     */
    public static Date endOfDayOffset(int i) {
        Calendar instance = Calendar.getInstance();
        instance.add(5, i);
        instance.set(14, 999);
        instance.set(instance.get(1), instance.get(2), instance.get(5), 23, 59, 59);
        return instance.getTime();
    }

    /**
     * Returns an empty string for j below 3600000; otherwise both branches format j with the
     * date_format_different_year_task_item pattern.
     */
    public static String formatTaskDate(Context context, long j) {
        String string;
        SimpleDateFormat simpleDateFormat;
        Calendar gregorianCalendar = new GregorianCalendar();
        if (j < 3600000) {
            return "";
        }
        Calendar gregorianCalendar2 = new GregorianCalendar();
        if (gregorianCalendar.get(1) == gregorianCalendar2.get(1)) {
            string = context.getString(R.string.date_format_different_year_task_item);
            simpleDateFormat = new SimpleDateFormat(string);
        } else {
            string = context.getString(R.string.date_format_different_year_task_item);
            simpleDateFormat = new SimpleDateFormat(string);
            Objects.toString(gregorianCalendar.getTime());
        }
        return simpleDateFormat.format(j);
    }

    /**
     * Checks in order: empty below one epoch hour, then today, tomorrow and yesterday by calendar
     * day, then strictly inside the current or next Monday-based week using the week patterns.
     * Last comes a same-year or different-year pattern, where z picks the task-detail variant over
     * the section-title one. Because the day checks come first, today inside this week still reads
     * as today.
     */
    public static String formatSectionDate(Context context, Date date, boolean z) {
        String string;
        SimpleDateFormat simpleDateFormat;
        if (context == null) {
            context = BaseApplication.context;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("isOverDue", startOfDay(new Date()).after(date));
        Date date2 = new Date();
        // Any Date within the first hour of the epoch, including 0, counts as no date.
        if (date.getTime() < 3600000) {
            return "";
        }
        if (isSameDay(date, date2)) {
            return context.getString(R.string.project_today);
        }
        if (isSameDay(date, startOfDayOffset(date2, 1))) {
            return context.getString(R.string.project_tomorrow);
        }
        if (isSameDay(date, startOfDayOffset(date2, -1))) {
            return context.getString(R.string.yesterday);
        }
        if (date.before(endOfWeekOffset(0)) && date.after(startOfWeekOffset(0))) {
            return new SimpleDateFormat(context.getString(R.string.date_format_same_week_project_section_title)).format(date);
        }
        if (date.before(endOfWeekOffset(1)) && date.after(startOfWeekOffset(1))) {
            return new SimpleDateFormat(context.getString(R.string.date_format_next_week_project_section_title)).format(date);
        }
        // The year comparison uses a calendar in the default time zone.
        Calendar instance = Calendar.getInstance();
        instance.setTime(date2);
        int i = instance.get(1);
        instance.setTime(date);
        if (i != instance.get(1)) {
            if (z) {
                string = context.getString(R.string.date_format_different_year_task_detail);
                simpleDateFormat = new SimpleDateFormat(string);
            } else {
                string = context.getString(R.string.date_format_different_year_project_section_title);
                simpleDateFormat = new SimpleDateFormat(string);
            }
            date2.getTime();
            return simpleDateFormat.format(date);
        }
        return ((!z ? new SimpleDateFormat(context.getString(R.string.date_format_same_year_project_section_title)) : new SimpleDateFormat(context.getString(R.string.date_format_same_year_task_detail))).format(date));
    }

    /**
     * Returns an empty string below one epoch hour; otherwise both branches format j with the
     * date_format_same_year_task_item pattern.
     */
    public static String formatSameYearDate(Context context, long j) {
        Calendar gregorianCalendar = new GregorianCalendar();
        if (j < 3600000) {
            return "";
        }
        Calendar gregorianCalendar2 = new GregorianCalendar();
        if (gregorianCalendar.get(1) == gregorianCalendar2.get(1)) {
            return new SimpleDateFormat(context.getString(R.string.date_format_same_year_task_item)).format(j);
        }
        String string = context.getString(R.string.date_format_same_year_task_item);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(string);
        Objects.toString(gregorianCalendar.getTime());
        return simpleDateFormat.format(j);
    }

    /**
     * Gives 23:59:59.999 of the date's day; the millisecond is set before the six-argument set,
     * which keeps it.
     */
    public static Date endOfDay(Date date) {
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        instance.set(14, 999);
        instance.set(instance.get(1), instance.get(2), instance.get(5), 23, 59, 59);
        Date time = instance.getTime();
        Objects.toString(time);
        time.getTime();
        return time;
    }

    /**
     * Shifts by i days and gives 23:59:59.998 of that day.
     */
    public static Date endOfDayAfter(Date date, int i) {
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        instance.add(5, i);
        instance.set(14, 998);
        instance.set(instance.get(1), instance.get(2), instance.get(5), 23, 59, 59);
        Date time = instance.getTime();
        Objects.toString(time);
        return time;
    }

    /**
     * BigDecimal(f) holds the float's exact binary value, and rounding mode 4 is ROUND_HALF_UP at
     * one decimal. So 2.25f becomes 2.3, while 3.96f becomes 4.0, which has no fraction and prints
     * as "4".
     */
    public static String formatDecimal(float f) {
        float floatValue = new BigDecimal(f).setScale(1, 4).floatValue();
        if (floatValue % 1.0f == 0.0f) {
            return String.format("%d", Integer.valueOf((int) floatValue));
        }
        return String.format("%.1f", Float.valueOf(floatValue));
    }

    /**
     * Treats f as hours, rounds to whole minutes and prints two-digit hours and minutes, e.g. 1.75
     * gives 105 min and "01:45".
     */
    public static String formatHoursMinutes(float f) {
        int round = Math.round(f * 60.0f);
        return String.format("%02d", Integer.valueOf(round / 60)) + ":" + String.format("%02d", Integer.valueOf(round % 60));
    }

    /**
     * Reads hour of day and minute and passes "0" as the prefix for values below 10, then joins
     * the parts with a colon, so 9:05 is meant to read "09:05".
     */
    public static String formatTime(Date date) {
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        int i = instance.get(11);
        int i2 = instance.get(12);
        return ListUtils.concat((i < 10 ? StringUtils.withPrefix(i, "0") : StringUtils.withPrefix(i, "")), ":", (i2 < 10 ? StringUtils.withPrefix(i2, "0") : StringUtils.withPrefix(i2, "")));
    }

    /**
     * Converts minutes to a clock string, e.g. 125 gives "02:05". Hours above 99 print with more
     * than two digits.
     */
    public static String formatMinutesClock(int i) {
        int i2 = i / 60;
        int i3 = i % 60;
        return String.format("%02d", Integer.valueOf(i2)) + ":" + String.format("%02d", Integer.valueOf(i3));
    }

    /**
     * A linear scan that keeps the first largest value. The list must hold Float elements, and
     * get(0) throws IndexOutOfBoundsException when it is empty.
     */
    public static Float max(java.util.List arrayList) {
        Float f = (Float) arrayList.get(0);
        for (int i = 1; i < arrayList.size(); i++) {
            if (((Float) arrayList.get(i)).floatValue() > f.floatValue()) {
                f = (Float) arrayList.get(i);
            }
        }
        return f;
    }

    /**
     * 12:00:00.000 of the date's day in the default time zone.
     */
    public static Date noonOf(Date date) {
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        instance.set(14, 0);
        instance.set(instance.get(1), instance.get(2), instance.get(5), 12, 0, 0);
        return instance.getTime();
    }

    /**
     * Starts from day 1 at 23:59:59.999, adds a month and steps back a day. Starting on day 1
     * keeps the month add from clamping, e.g. Jan 15 goes to Feb 1, then Jan 31 23:59:59.999.
     */
    public static Date endOfMonth(Date date) {
        Calendar instance = Calendar.getInstance();
        instance.setTime(startOfMonth(date));
        instance.set(11, 23);
        instance.set(12, 59);
        instance.set(13, 59);
        instance.set(14, 999);
        instance.add(2, 1);
        instance.add(5, -1);
        return instance.getTime();
    }


    /**
     * Last day of the month i months from now, at 23:59:59.999.
     */
    public static Date endOfMonthOffset(int i) {
        Calendar instance = Calendar.getInstance();
        instance.setTime(monthStartOffset(i));
        instance.set(11, 23);
        instance.set(12, 59);
        instance.set(13, 59);
        instance.set(14, 999);
        instance.add(2, 1);
        instance.add(5, -1);
        return instance.getTime();
    }

    /**
     * Last day of the month i months after the given date's month, at 23:59:59.999.
     */
    public static Date endOfMonthAfter(Date date, int i) {
        Calendar instance = Calendar.getInstance();
        instance.setTime(monthStartAfter(date, i));
        instance.set(11, 23);
        instance.set(12, 59);
        instance.set(13, 59);
        instance.set(14, 999);
        instance.add(2, 1);
        instance.add(5, -1);
        return instance.getTime();
    }


    /** The same moment n days later, e.g. now + 7 days keeps the time of day. */
    public static Date plusDays(Date date, int days) {
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        instance.add(5, days);
        return instance.getTime();
    }


    /** Same as formatDecimal (callers' spelling, line budget). */
    public static String formatValue(float f) {
        return formatDecimal(f);
    }

    /** Same as formatDecimal (callers' spelling, line budget). */
    public static String formatHours(float f) {
        return formatDecimal(f);
    }
}

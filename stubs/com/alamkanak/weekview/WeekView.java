// Stand-in for com.alamkanak.weekview.WeekView of the customised android-week-view fork the app was built with
// (android-week-view 1.2.6 is served but is not this fork: it lacks the fork's setters and needs the old support
// library). A day view: hour rows down the side, per day a "planned" column (events, weight 1) and a
// "completed" column (pomodoros, weight 0), events from the WeekViewLoader, taps, long presses, scrolling,
// flinging and pinch zoom through the app's calendar.view listeners. Field and method names are the ones the
// app's code uses. The fork's copy/delete buttons show on the event whose id is in actionEventId.
package com.alamkanak.weekview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import calendar.view.CreatePomodoroListener;
import calendar.view.DateSelectListener;
import calendar.view.EmptyViewLongPressListener;
import calendar.view.EventClickListener;
import calendar.view.EventDeleteListener;
import calendar.view.EventEntry;
import calendar.view.EventLongPressListener;
import calendar.view.EventRepository;
import calendar.view.EventSource;
import calendar.view.TextFormatter;
import calendar.view.WeekViewDragListener;
import calendar.view.WeekViewEvent;
import calendar.view.WeekViewGestureListener;
import calendar.view.WeekViewLoader;
import calendar.view.WeekViewScaleListener;

public class WeekView extends View {
    /** Id of the event that is being dragged; taps skip it. */
    public String a1 = "week_view_dragging_event";
    /** Prefix of the placeholder events made while a task is dragged onto the view. */
    public String b1 = "week_view_task_drag_";
    /** Name of the placeholder event made by a long press on an empty cell. */
    public String c1 = "week_view_new_event";
    /** Title of the completed (pomodoro) column. */
    public String n0 = "";
    /** Title of the planned (event) column. */
    public String m0 = "";
    /** Scroll direction: 1 none, 2 left, 3 right, 4 vertical. */
    public int U1 = 1;
    /** Direction of the running fling, same values. */
    public int V1 = 1;
    /** Scroll origin; x moves by whole days, y down the hours. */
    public final PointF C = new PointF(0f, 0f);
    public OverScroller B;
    /** True while a pinch zoom runs. */
    public boolean d0;
    /** Distance a scroll must go the other way before it turns. */
    public float h0;
    /** Horizontal scrolling speed. */
    public float m1 = 1.0f;
    /** Whether horizontal and vertical flings are allowed. */
    public boolean t1 = true;
    public boolean u1 = true;
    /** Hour height in px, and the zoomed height waiting to be applied (-1 none). */
    public int u0;
    public int v0 = -1;
    /** Zoom focus as a fraction of the grid height, used when x1 is set. */
    public float w1;
    public boolean x1;
    /** Header text height, header row padding and header bottom margin. */
    public float z;
    public float F0;
    public float H;
    /** Width of a day and of the hour column. */
    public float E;
    public float Q;
    /** Smallest and largest size of the event action buttons. */
    public int o0_3;
    public int q0;
    /** Rects of the drawn events. */
    public ArrayList R_2 = new ArrayList();
    /** Rects of the events that show their action buttons. */
    public ArrayList T = new ArrayList();
    public String actionEventId;
    public EventClickListener F1;
    public EventLongPressListener G1;
    public EmptyViewLongPressListener I1;
    public a3.l_2 P1;
    public EventDeleteListener Q1;
    public CreatePomodoroListener R1;
    public a3.v_2 S1;
    private a3.h_2 dragTaskListener;
    private a3.t_2 switchPlanedToNormalModeListener;
    private a3.h_2 draglListener;
    private DateSelectListener scrollListener;
    private TextFormatter dateTimeInterpreter;
    private WeekViewLoader weekViewLoader;
    private boolean drawHeaderRow = true;
    private int todayHeaderTextColor = Color.RED;
    private int headerRowBackgroundColor = Color.WHITE;
    private int headerColumnTextColor = Color.GRAY;
    private int todayBackgroundColor = Color.TRANSPARENT;
    private int dayBackgroundColor = Color.TRANSPARENT;
    private int dragEventShadowColor = 0x33000000;
    private float eventCornerRadius;
    private final int numberOfVisibleDays = 1;
    private Calendar pendingDate;
    private Calendar lastFirstVisibleDay;
    private final HashMap<Integer, List> eventCache = new HashMap<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;

    public WeekView(Context context) {
        this(context, null);
    }

    public WeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        B = new OverScroller(context);
        h0 = ViewConfiguration.get(context).getScaledTouchSlop();
        u0 = (int) (50 * density);
        o0_3 = (int) (24 * density);
        q0 = (int) (36 * density);
        eventCornerRadius = 4 * density;
        textPaint.setTextSize(12 * density);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        z = metrics.descent - metrics.ascent;
        F0 = 10 * density;
        H = 0;
        Q = textPaint.measureText("00:00") + 16 * density;
        gestureDetector = new GestureDetector(context, new WeekViewGestureListener(0, this));
        scaleDetector = new ScaleGestureDetector(context, new WeekViewScaleListener(this));
        setOnDragListener(new WeekViewDragListener(0, this));
    }

    // ---- static helpers used by the gesture, scale and drag listeners ----

    /** Lowest vertical origin: the bottom of the last hour at the bottom of the view. */
    public static float a(WeekView view) {
        return Math.min(0f, view.getHeight() - (view.u0 * 24 + view.headerHeight()));
    }

    /** Highest vertical origin. */
    public static float b(WeekView view) {
        return 0f;
    }

    /** Whether the tap is inside the rect, below the header. */
    public static boolean c(WeekView view, RectF rect, MotionEvent e) {
        return rect != null && e.getY() > view.headerHeight() && rect.contains(e.getX(), e.getY());
    }

    /** True while a zoom runs; taps and long presses are ignored then. */
    public static boolean d(WeekView view) {
        return view.d0;
    }

    /** A tap on an empty part of the grid: action buttons are hidden. */
    public static void e(WeekView view) {
        if (view.actionEventId != null) {
            view.actionEventId = null;
            view.invalidate();
        }
    }

    /** Whether x is inside the day columns. */
    public static boolean f(WeekView view, float x) {
        return view.B() ? x < view.getWidth() - view.Q : x > view.Q;
    }

    /** Number of visible days. */
    public static int g(WeekView view) {
        return view.numberOfVisibleDays;
    }

    /** Left edge of the first day column in a right-to-left layout. */
    public static float h(WeekView view) {
        return view.getWidth() - view.Q - view.E * view.numberOfVisibleDays;
    }

    /** Smallest and largest horizontal origin (about ten years each way). */
    public static float i(WeekView view) {
        return -view.E * 3650;
    }

    public static float j(WeekView view) {
        return view.E * 3650;
    }

    // ---- listeners ----

    public void setMonthChangeListener(EventSource source) {
        EventRepository repository = new EventRepository();
        repository.eventSource = source;
        setWeekViewLoader(repository);
    }

    public void setWeekViewLoader(WeekViewLoader loader) {
        this.weekViewLoader = loader;
        D();
    }

    public WeekViewLoader getWeekViewLoader() {
        return weekViewLoader;
    }

    public void setEventLongPressListener(EventLongPressListener listener) {
        this.G1 = listener;
    }

    public void setEmptyViewLongPressListener(EmptyViewLongPressListener listener) {
        this.I1 = listener;
    }

    public void setOnEventClickListener(EventClickListener listener) {
        this.F1 = listener;
    }

    public void setDeleteEventListener(EventDeleteListener listener) {
        this.Q1 = listener;
    }

    public void setStartPomodoroListener(CreatePomodoroListener listener) {
        this.R1 = listener;
    }

    public void setCopyEventListener(a3.l_2 listener) {
        this.P1 = listener;
    }

    public void setSetHourHeightListener(a3.v_2 listener) {
        this.S1 = listener;
    }

    public void setDragTaskListener(a3.h_2 listener) {
        this.dragTaskListener = listener;
    }

    public a3.h_2 getDragTaskListener() {
        return dragTaskListener;
    }

    public void setSwitchPlanedToNormalModeListener(a3.t_2 listener) {
        this.switchPlanedToNormalModeListener = listener;
    }

    public void setDraglListener(a3.h_2 listener) {
        this.draglListener = listener;
    }

    public void setScrollListener(DateSelectListener listener) {
        this.scrollListener = listener;
    }

    public void setDateTimeInterpreter(TextFormatter interpreter) {
        this.dateTimeInterpreter = interpreter;
        invalidate();
    }

    // ---- appearance ----

    public void setDrawHeaderRow(boolean drawHeaderRow) {
        this.drawHeaderRow = drawHeaderRow;
        requestLayout();
        invalidate();
    }

    public void setTodayHeaderTextColor(int color) {
        this.todayHeaderTextColor = color;
        invalidate();
    }

    public void setHeaderRowBackgroundColor(int color) {
        this.headerRowBackgroundColor = color;
        invalidate();
    }

    public void setHeaderColumnTextColor(int color) {
        this.headerColumnTextColor = color;
        invalidate();
    }

    public void setTodayBackgroundColor(int color) {
        this.todayBackgroundColor = color;
        invalidate();
    }

    public void setDayBackgroundColor(int color) {
        this.dayBackgroundColor = color;
        invalidate();
    }

    public void setHourHeight(int hourHeight) {
        this.u0 = hourHeight;
        requestLayout();
        invalidate();
    }

    public void setEventCornerRadius(int radius) {
        this.eventCornerRadius = radius;
        invalidate();
    }

    public void setDragEventShadowColor(int color) {
        this.dragEventShadowColor = color;
        invalidate();
    }

    public void setXScrollingSpeed(float speed) {
        this.m1 = speed;
    }

    public float getHeaderColumnWidth() {
        return Q;
    }

    public float getHeaderAreaHeight() {
        return headerHeight();
    }

    private float headerHeight() {
        if (!drawHeaderRow) {
            return 0f;
        }
        return fixedHeaderHeight >= 0 ? fixedHeaderHeight : z + F0 * 2 + H;
    }

    /** A header height set from outside (a separate header view lined up with this one); -1 = own. */
    private float fixedHeaderHeight = -1f;

    /** Width of the hour column, e.g. to line a header-only WeekView up with the day view below it. */
    public void setTimeColumnWidth(float width) {
        this.Q = width;
        invalidate();
    }

    /** Height of the header row, e.g. to line a header-only WeekView up with the day view below it. */
    public void setHeaderHeight(float height) {
        this.fixedHeaderHeight = height;
        requestLayout();
        invalidate();
    }

    // ---- state ----

    /** Events changed: drops the loaded events and redraws. */
    public void D() {
        eventCache.clear();
        invalidate();
    }

    /** Shows the given day as the first visible day. */
    public void goToDate(Calendar date) {
        if (E <= 0) {
            pendingDate = (Calendar) date.clone();
            return;
        }
        B.forceFinished(true);
        Calendar day = (Calendar) date.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        long days = Math.round((day.getTimeInMillis() - WeekViewUtil.today().getTimeInMillis()) / 86400000.0);
        C.x = -days * E;
        invalidate();
    }

    /** Stops a fling and lines the days up with the columns again. */
    public void w() {
        if (E <= 0) {
            return;
        }
        float nearest = Math.round(C.x / E) * E;
        if (nearest != C.x) {
            B.forceFinished(true);
            B.startScroll((int) C.x, (int) C.y, (int) (nearest - C.x), 0, 200);
            postInvalidateOnAnimation();
        }
    }

    /** Whether the layout runs right to left. */
    public boolean B() {
        return getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /** Whether the tap hits the start (play) button at the right end of an event. */
    public boolean C(RectF rect, MotionEvent e) {
        if (rect == null) {
            return false;
        }
        float size = Math.max(Math.min(q0, rect.bottom - rect.top), o0_3);
        return e.getX() > rect.right - size && e.getX() < rect.right
                && e.getY() > rect.top && e.getY() < Math.min(rect.bottom, rect.top + size);
    }

    private Calendar firstVisibleDay() {
        int daysScrolled = (int) -Math.ceil(C.x / E);
        Calendar day = WeekViewUtil.today();
        day.add(Calendar.DATE, daysScrolled);
        return day;
    }

    private float firstDayStart() {
        int daysScrolled = (int) -Math.ceil(C.x / E);
        return C.x + E * daysScrolled;
    }

    /** The time under the point, or null outside the day columns. */
    public Calendar t(float x, float y) {
        if (E <= 0 || !f(this, x) || y < headerHeight()) {
            return null;
        }
        float start = firstDayStart();
        float gridX = B() ? getWidth() - Q - x : x - Q;
        int column = (int) Math.floor((gridX - start) / E);
        Calendar day = firstVisibleDay();
        day.add(Calendar.DATE, column);
        float hours = (y - headerHeight() - C.y) / u0;
        if (hours < 0 || hours >= 24) {
            return null;
        }
        int hour = (int) hours;
        day.set(Calendar.HOUR_OF_DAY, hour);
        day.set(Calendar.MINUTE, (int) ((hours - hour) * 60));
        return day;
    }

    // ---- layout and drawing ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else {
            height = (int) (u0 * 24 + headerHeight());
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        E = (w - Q) / numberOfVisibleDays;
        if (pendingDate != null) {
            Calendar date = pendingDate;
            pendingDate = null;
            goToDate(date);
        }
    }

    private List eventsFor(Calendar day) {
        if (weekViewLoader == null) {
            return new ArrayList();
        }
        int period = (int) weekViewLoader.getHourPosition(day);
        List events = eventCache.get(period);
        if (events == null) {
            events = new ArrayList();
            List planned = weekViewLoader.onMonthChange(period);
            if (planned != null) events.addAll(planned);
            List done = weekViewLoader.getEventsForDay(period);
            if (done != null) events.addAll(done);
            eventCache.put(period, events);
        }
        return events;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (v0 > 0) {
            float density = getResources().getDisplayMetrics().density;
            u0 = (int) Math.max(30 * density, Math.min(200 * density, v0));
            v0 = -1;
        }
        if (E <= 0) {
            return;
        }
        C.y = Math.max(a(this), Math.min(b(this), C.y));
        float header = headerHeight();
        Calendar firstDay = firstVisibleDay();
        if (lastFirstVisibleDay == null || !WeekViewUtil.isSameDay(lastFirstVisibleDay, firstDay)) {
            Calendar previous = lastFirstVisibleDay;
            lastFirstVisibleDay = (Calendar) firstDay.clone();
            if (previous != null && scrollListener != null) {
                scrollListener.onDateSelected((Calendar) firstDay.clone());
            }
        }
        R_2.clear();
        T.clear();
        float start = firstDayStart();
        float density = getResources().getDisplayMetrics().density;
        // hour lines and labels
        textPaint.setColor(headerColumnTextColor);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        paint.setColor(0x1F000000);
        paint.setStrokeWidth(1);
        for (int hour = 0; hour < 24; hour++) {
            float top = header + C.y + u0 * hour;
            if (top < header - u0 || top > getHeight()) {
                continue;
            }
            String label = dateTimeInterpreter != null ? dateTimeInterpreter.formatLabel(hour, 0) : String.format(Locale.getDefault(), "%02d:00", hour);
            float labelX = B() ? getWidth() - 4 * density : Q - 8 * density;
            canvas.drawText(label == null ? "" : label, labelX, top + z / 2, textPaint);
            canvas.drawLine(B() ? 0 : Q, top, B() ? getWidth() - Q : getWidth(), top, paint);
        }
        for (int i = -1; i <= numberOfVisibleDays; i++) {
            Calendar day = (Calendar) firstDay.clone();
            day.add(Calendar.DATE, i);
            float left = Q + start + E * i;
            if (B()) {
                left = getWidth() - Q - start - E * (i + 1);
            }
            boolean today = WeekViewUtil.isSameDay(day, WeekViewUtil.today());
            paint.setColor(today ? todayBackgroundColor : dayBackgroundColor);
            canvas.drawRect(left, header, left + E, getHeight(), paint);
            drawEvents(canvas, day, left, header, density);
            if (today) {
                Calendar now = Calendar.getInstance();
                float y = header + C.y + u0 * (now.get(Calendar.HOUR_OF_DAY) + now.get(Calendar.MINUTE) / 60f);
                paint.setColor(todayHeaderTextColor);
                paint.setStrokeWidth(2 * density);
                canvas.drawLine(left, y, left + E, y, paint);
                paint.setStrokeWidth(1);
            }
        }
        if (drawHeaderRow) {
            paint.setColor(headerRowBackgroundColor);
            canvas.drawRect(0, 0, getWidth(), header, paint);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setColor(WeekViewUtil.isSameDay(firstDay, WeekViewUtil.today()) ? todayHeaderTextColor : headerColumnTextColor);
            float columnStart = B() ? 0 : Q;
            canvas.drawText(m0, columnStart + E / 4, F0 + z * 0.8f, textPaint);
            canvas.drawText(n0, columnStart + E * 3 / 4, F0 + z * 0.8f, textPaint);
        }
    }

    private void drawEvents(Canvas canvas, Calendar day, float left, float header, float density) {
        List events = eventsFor(day);
        for (int i = 0; i < events.size(); i++) {
            WeekViewEvent original = (WeekViewEvent) events.get(i);
            ArrayList parts = original.splitByDay();
            for (int p = 0; p < parts.size(); p++) {
                WeekViewEvent event = (WeekViewEvent) parts.get(p);
                if (!WeekViewUtil.isSameDay(event.startTime, day)) {
                    continue;
                }
                float startHours = event.startTime.get(Calendar.HOUR_OF_DAY) + event.startTime.get(Calendar.MINUTE) / 60f;
                float endHours = event.endTime.get(Calendar.HOUR_OF_DAY) + event.endTime.get(Calendar.MINUTE) / 60f;
                if (endHours <= startHours) {
                    endHours = startHours + 0.25f;
                }
                // planned events (weight 1) on the first half, pomodoros (weight 0) on the second half
                boolean planned = event.weight != 0;
                float columnLeft = (planned == !B()) ? left : left + E / 2;
                float top = header + C.y + u0 * startHours;
                float bottom = header + C.y + u0 * endHours;
                RectF rect = new RectF(columnLeft + density, top + density, columnLeft + E / 2 - density, bottom - density);
                EventEntry entry = new EventEntry(original, event);
                entry.rect = rect;
                entry.left = rect.left;
                entry.top = rect.top;
                entry.right = rect.right;
                entry.bottom = rect.bottom;
                entry.showsActions = original.id != null && original.id.equals(actionEventId);
                R_2.add(entry);
                if (entry.showsActions) {
                    T.add(entry);
                }
                boolean placeholder = original.overlay || (original.id != null && (original.id.contains(b1) || original.id.equals(c1)));
                paint.setColor(placeholder ? dragEventShadowColor : (planned && event.themeColor != 0 ? event.themeColor : (event.color != 0 ? event.color : Color.GRAY)));
                canvas.drawRoundRect(rect, eventCornerRadius, eventCornerRadius, paint);
                if (planned && event.color != 0) {
                    paint.setColor(event.color);
                    canvas.drawRect(rect.left, rect.top, rect.left + 3 * density, rect.bottom, paint);
                }
                if (!TextUtils.isEmpty(event.location) && rect.height() > z) {
                    textPaint.setTextAlign(Paint.Align.LEFT);
                    textPaint.setColor(planned && event.themeColor != 0 ? event.color : Color.WHITE);
                    CharSequence text = TextUtils.ellipsize(event.location, new android.text.TextPaint(textPaint), rect.width() - 8 * density, TextUtils.TruncateAt.END);
                    canvas.drawText(text.toString(), rect.left + 6 * density, rect.top + z, textPaint);
                }
                if (entry.showsActions) {
                    float size = Math.max(Math.min(q0, rect.height()), o0_3);
                    paint.setColor(0x99FFFFFF);
                    float cy = (rect.top + rect.bottom) / 2;
                    canvas.drawCircle(rect.right - size * 1.5f, cy, size / 3, paint);
                    canvas.drawCircle(rect.right - size * 0.5f, cy, size / 3, paint);
                }
            }
        }
    }

    // ---- touch ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        boolean handled = gestureDetector.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP && !d0 && V1 == 1) {
            if (U1 == 2 || U1 == 3) {
                w();
            }
            U1 = 1;
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (B.computeScrollOffset()) {
            C.x = B.getCurrX();
            C.y = B.getCurrY();
            postInvalidateOnAnimation();
        } else if (V1 != 1) {
            V1 = 1;
            w();
        }
    }
}

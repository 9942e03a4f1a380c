/*
 * Shows the timer as a small pill-shaped text label in an overlay window above other apps, for
 * TimerService. The constructor builds the TextView, its two backgrounds and the overlay layout
 * parameters, and restores the last saved x and y from preferences. moveBy turns a drag distance
 * into a position kept inside the visible display frame. updatePosition sends each changed
 * position to the WindowManager, and hide removes the view. The attached flag guards every
 * WindowManager call, so those calls happen only while the view is in the window.
 */
package app.focus;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.TextView;

import com.dallevia.pomodoro.R;
import com.dallevia.pomodoro.TimerService;

import app.UserSession;
import app.support.DateScreenUtils;
import app.support.Preferences;
import app.ui2.ActionClickListener;
import common.ViewTouchListener;

public final class FloatingTimerWindow {

    /**
     * The device's scaled touch slop, the distance in pixels a finger may move before a touch
     * counts as a drag.
     */
    public final int touchSlop;

    /**
     * Adds the rounded drag distance to the drag offsets and clamps the result so the whole view
     * stays inside the visible frame. The clamped shift is then added to the drag start position.
     * With frame 0..1080, width 200, dragOffsetX 100 and deltaX 950.4: 950 + 100 = 1050, capped at
     * 880, so x = dragStartX + 780.
     */
    public void moveBy(float deltaX, float deltaY) {
        View view = this.timerView;
        Rect frame = this.displayFrame;
        view.getWindowVisibleDisplayFrame(frame);
        // An empty frame means the view isn't laid out in a window yet, so there is nothing to
        // clamp against and no move is made.
        if (!frame.isEmpty()) {
            int left = frame.left;
            int offsetX = this.dragOffsetX;
            int boundedX = Math.min(Math.round(deltaX) + offsetX, frame.right - view.getWidth());
            int top = frame.top;
            int offsetY = this.dragOffsetY;
            int boundedY = Math.min(Math.round(deltaY) + offsetY, frame.bottom - view.getHeight());
            left = Math.max(left, boundedX);
            int clampedY = Math.max(top, boundedY);
            this.updatePosition(this.dragStartX + left - this.dragOffsetX, this.dragStartY + clampedY - this.dragOffsetY);
        }
    }

    /**
     * Removes the view at once if it is attached. destroyed is set to true on every call, even
     * when nothing was attached.
     */
    public void hide() {
        this.hidden = false;
        this.destroyed = true;
        if (this.attached) {
            try {
                this.windowManager.removeViewImmediate(this.timerView);
            } catch (IllegalArgumentException e) {
                // ignored
            }
            this.attached = false;
        }
    }

    /**
     * Does nothing while the view is detached or when the position hasn't changed, which avoids
     * needless layout passes during a drag.
     */
    public void updatePosition(int x, int y) {
        if (this.attached && (this.layoutParams.x != x || this.layoutParams.y != y)) {
            this.layoutParams.x = x;
            this.layoutParams.y = y;
            try {
                this.windowManager.updateViewLayout(this.timerView, this.layoutParams);
            } catch (IllegalArgumentException | SecurityException e) {
                // If the window can't be moved, for example because overlay permission was
                // withdrawn, it is removed instead.
                this.hide();
            }

        }
    }

    /**
     * True only while the view is in the WindowManager.
     */
    public boolean attached;

    public boolean destroyed;

    public boolean hidden;

    public final GradientDrawable breakBackground;

    public final GradientDrawable roundBackground;

    /**
     * Reused for every visible-frame query, so drags and layout passes don't allocate a new Rect
     * each time.
     */
    public final Rect displayFrame;

    /**
     * Filled with the view's on-screen x and y by FloatingWindowLayoutListener.
     */
    public final int[] screenLocation;

    public final TextView timerView;

    public final WindowManager.LayoutParams layoutParams;

    public final WindowManager windowManager;

    public final TimerService service;

    /**
     * Drag bookkeeping read by moveBy. It holds a start position and an offset on each axis, plus
     * the press coordinates.
     */
    public int dragOffsetY;
    public int dragOffsetX;
    public float downY;
    public float downX;
    public int dragStartY;
    public int dragStartX;

    public FloatingTimerWindow(TimerService service) {
        this.displayFrame = new Rect();
        this.screenLocation = new int[2];
        this.service = service;
        windowManager = (WindowManager) service.getSystemService(Context.WINDOW_SERVICE);
        touchSlop = ViewConfiguration.get(service).getScaledTouchSlop();

        timerView = new TextView(service);
        timerView.setGravity(Gravity.CENTER);
        timerView.setTextColor(Color.WHITE);
        timerView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28.0F);
        // The font file must exist in the app's assets. If it can't be read, createFromAsset
        // throws and no window is built.
        timerView.setTypeface(Typeface.createFromAsset(service.getAssets(), "DINCond-Regular.otf"));
        timerView.setSingleLine(true);
        // Fixing the direction to left-to-right keeps the time digits in the same order in
        // right-to-left locales.
        timerView.setTextDirection(TextView.TEXT_DIRECTION_LTR);
        timerView.setLayoutDirection(TextView.LAYOUT_DIRECTION_LTR);
        int horizontalPadding = DateScreenUtils.dpToPx(service,24);
        timerView.setPadding(horizontalPadding, 0, horizontalPadding, 0);

        // mutate gives this window its own copy of each drawable, so changing the corner radius
        // doesn't change other views that use the same resource.
        roundBackground = (GradientDrawable) ContextCompat.getDrawable(service, R.drawable.login_round_btn_shape).mutate();
        breakBackground = (GradientDrawable) ContextCompat.getDrawable(service, R.drawable.float_timer_break_bg).mutate();
        // Android 8.0 and later require TYPE_APPLICATION_OVERLAY for windows drawn over other
        // apps. Older versions use TYPE_PHONE.
        int windowType = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        // The window is 48dp tall and as wide as its content. It takes no focus, and touches
        // outside it go to the app below.
        layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                DateScreenUtils.dpToPx(service,48),
                windowType,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                PixelFormat.TRANSLUCENT);

        // A radius of half the height gives fully round ends. A 144 px height gives a 72 px
        // radius.
        roundBackground.setCornerRadius(layoutParams.height / 2.0F);
        breakBackground.setCornerRadius(layoutParams.height / 2.0F);
        timerView.setBackground(roundBackground);
        timerView.setElevation(DateScreenUtils.dpToPx(service,8));

        // With top-left gravity, x and y are plain pixel offsets from the top-left of the screen,
        // which is what the clamping code assumes.
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        // Restores the last saved position. On first use it starts 16dp from the left and 96dp
        // from the top.
        layoutParams.x = ((Preferences) UserSession.getInstance().preferences).getInt("TimerFloatingWindowX", DateScreenUtils.dpToPx(service,16));
        layoutParams.y = ((Preferences) UserSession.getInstance().preferences).getInt("TimerFloatingWindowY", DateScreenUtils.dpToPx(service,96));

        timerView.setOnClickListener(new ActionClickListener(12, this));
        timerView.setOnTouchListener(new ViewTouchListener(2, this));
        timerView.getViewTreeObserver().addOnGlobalLayoutListener(new FloatingWindowLayoutListener(this));
    }
}

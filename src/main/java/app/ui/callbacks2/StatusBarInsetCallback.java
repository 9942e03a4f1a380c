/*
 * Adjusts a bottom sheet as it moves: each drag start, drag end and state change calls
 * applyInsetPadding. While the sheet's top is above insets.d(), applyInsetPadding pads the view
 * down to that point and passes a light flag to a window insets controller. The constructor
 * derives lightBackground from the sheet's background color. attachWindow stores the window and
 * the controller's h() flag in lightStatusBars, the value passed again once the sheet moves back
 * down. Without an attached window only the padding changes.
 */
package app.ui.callbacks2;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.Window;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.ui.callbacks.s0_2;

import o0.a2_2;
import o0.b2_2;
import o0.h0_2;
import o0.y1_2;
import o0.z1_2;

public final class StatusBarInsetCallback extends SheetCallback {
    public final y1_2 insets;
    public boolean lightStatusBars;
    public final Boolean lightBackground;
    public Window window;

    public StatusBarInsetCallback(View view, y1_2 insets) {
        ColorStateList backgroundTintList;
        this.insets = insets;
        // The color comes first from the tint of the behavior's y drawable, then from
        // h0_2.g(view), then from a plain ColorDrawable background. With none of these,
        // lightBackground stays null and applyInsetPadding falls back to lightStatusBars.
        z9.j_2 shapeDrawable = BottomSheetBehavior.G(view).y;
        if (shapeDrawable != null) {
            backgroundTintList = shapeDrawable.a.c;
        } else {
            backgroundTintList = h0_2.g(view);
        }
        if (backgroundTintList != null) {
            this.lightBackground = Boolean.valueOf(x3.a_2.l(backgroundTintList.getDefaultColor()));
        } else if (view.getBackground() instanceof ColorDrawable) {
            this.lightBackground = Boolean.valueOf(x3.a_2.l(((ColorDrawable) view.getBackground()).getColor()));
        } else {
            this.lightBackground = null;
        }
    }

    public final void applyInsetPadding(View view) {
        int top = view.getTop();
        y1_2 insets = this.insets;
        // When the top is above insets.d(), the top padding becomes d() minus the top: d()=80 and
        // top=30 give 50.
        if (top < insets.d()) {
            Window window = this.window;
            if (window != null) {
                boolean light;
                Boolean background = this.lightBackground;
                if (background != null) {
                    light = background.booleanValue();
                } else {
                    light = this.lightStatusBars;
                }
                s0_2 decorHelper = new s0_2(window.getDecorView());
                int sdkInt = Build.VERSION.SDK_INT;
                // The controller class depends on the SDK level. Level 30 and up wraps the
                // window's own insets controller, 26 to 29 uses a2_2, and anything lower uses
                // z1_2.
                r2.f controller;
                if (sdkInt >= 30) {
                    b2_2 controller30 = new b2_2(window.getInsetsController(), decorHelper);
                    controller = controller30;
                    controller30.m = window;
                } else {
                    controller = sdkInt >= 26 ? new a2_2(window, decorHelper) : new z1_2(window, decorHelper);
                }
                controller.k(light);
            }
            view.setPadding(view.getPaddingLeft(), insets.d() - view.getTop(), view.getPaddingRight(), view.getPaddingBottom());
            return;
        }
        // Once the top is at or below d() but not 0, the stored flag is passed again and the top
        // padding cleared. At top 0 neither branch runs, so any padding set earlier stays.
        if (view.getTop() != 0) {
            Window currentWindow = this.window;
            if (currentWindow != null) {
                boolean lightStatusBars = this.lightStatusBars;
                s0_2 decorHelper = new s0_2(currentWindow.getDecorView());
                int sdkInt = Build.VERSION.SDK_INT;
                r2.f controller;
                if (sdkInt >= 30) {
                    b2_2 controller30 = new b2_2(currentWindow.getInsetsController(), decorHelper);
                    controller = controller30;
                    controller30.m = currentWindow;
                } else {
                    controller = sdkInt >= 26 ? new a2_2(currentWindow, decorHelper) : new z1_2(currentWindow, decorHelper);
                }
                controller.k(lightStatusBars);
            }
            view.setPadding(view.getPaddingLeft(), 0, view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    public final void attachWindow(Window window) {
        r2.f controller;
        // Only a different window is processed, so attaching the same window again keeps the first
        // flag. Passing null clears the window but keeps lightStatusBars.
        if (this.window != window) {
            this.window = window;
            if (window != null) {
                s0_2 decorHelper = new s0_2(window.getDecorView());
                int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt >= 30) {
                    b2_2 controller30 = new b2_2(window.getInsetsController(), decorHelper);
                    controller = controller30;
                    controller30.m = window;
                } else if (sdkInt >= 26) {
                    controller = new a2_2(window, decorHelper);
                } else {
                    controller = new z1_2(window, decorHelper);
                }
                this.lightStatusBars = controller.h();
            }
        }
    }

    @Override
    public final void onDragEnded(View view) {
        applyInsetPadding(view);
    }

    @Override
    public final void onDragStarted(View view) {
        applyInsetPadding(view);
    }

    @Override
    public final void onStateChanged(View view, int newState) {
        applyInsetPadding(view);
    }
}

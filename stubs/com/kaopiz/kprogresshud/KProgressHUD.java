// Stand-in for com.kaopiz.kprogresshud.KProgressHUD (library not served): a progress dialog with an optional label.
// Fields a, f and g keep the names the app's code uses.
package com.kaopiz.kprogresshud;

import android.content.Context;

public class KProgressHUD {
    public enum Style {
        SPIN_INDETERMINATE,
        PIE_DETERMINATE,
        ANNULAR_DETERMINATE,
        BAR_DETERMINATE
    }

    /** The dialog. */
    public b_2 a;
    /** Maximum progress. */
    public int f = 100;
    /** Whether the dialog closes itself when progress reaches f. */
    public boolean g = true;
    public Style style = Style.SPIN_INDETERMINATE;
    public float dimAmount = 0.0f;

    public KProgressHUD(Context context) {
        this.a = new b_2(this, context);
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    public KProgressHUD setStyle(Style style) {
        this.style = style;
        return this;
    }

    /** Style by number: 1 spinning, 2 pie, 3 annular, 4 bar. */
    public KProgressHUD c(int style) {
        return setStyle(Style.values()[style - 1]);
    }

    public KProgressHUD setLabel(String label) {
        a.g = label;
        if (a.d != null) {
            a.d.setText(label);
            a.d.setVisibility(label != null ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        return this;
    }

    public KProgressHUD setCancellable(boolean cancellable) {
        a.setCancelable(cancellable);
        a.setOnCancelListener(null);
        return this;
    }

    public KProgressHUD setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public KProgressHUD setMaxProgress(int max) {
        this.f = max;
        return this;
    }

    public KProgressHUD setAutoDismiss(boolean autoDismiss) {
        this.g = autoDismiss;
        return this;
    }

    public void setProgress(int progress) {
        if (a.a_4 != null) {
            a.a_4.setProgress(progress);
            if (g && progress >= f) {
                a.dismiss();
            }
        }
    }

    public KProgressHUD show() {
        if (!isShowing()) {
            a.show();
        }
        return this;
    }

    public boolean isShowing() {
        return a != null && a.isShowing();
    }

    /** Closes the dialog. */
    public void b() {
        if (a != null && a.isShowing()) {
            a.dismiss();
        }
    }

    public void dismiss() {
        b();
    }
}

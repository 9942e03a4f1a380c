// Stand-in for the KProgressHUD library's dialog (library not served; name and fields as the app's code writes them).
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds its whole layout in onCreate from the owning HUD's style, dim amount and maximum, so
 * changing those on z after the dialog is first created has no effect; the label and progress
 * still reach it, because the HUD writes them into d and a_4.
 */
public class b_2 extends Dialog {
    /** Determinate progress view, null for the spinning style. */
    public a_2 a_4;
    /** Label view, null until the dialog is created. */
    public TextView d;
    /** Label text. */
    public String g;
    /** The HUD that owns this dialog. */
    public KProgressHUD z;
    private View indicator;

    public b_2(KProgressHUD hud, Context context) {
        super(context);
        this.z = hud;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(z.dimAmount);
            window.setGravity(Gravity.CENTER);
        }
        float density = getContext().getResources().getDisplayMetrics().density;
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int pad = (int) (16 * density);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(10 * density);
        box.setBackground(bg);
        // Pie, annular and bar styles all get the same ring here, whereas the library draws each
        // with its own view.
        if (z.style == KProgressHUD.Style.SPIN_INDETERMINATE) {
            indicator = new d_2(getContext());
            a_4 = null;
        } else {
            AnnularView view = new AnnularView(getContext());
            view.setMax(z.f);
            indicator = view;
            a_4 = view;
        }
        box.addView(indicator);
        d = new TextView(getContext());
        d.setTextColor(Color.WHITE);
        d.setPadding(0, (int) (8 * density), 0, 0);
        if (g != null) {
            d.setText(g);
            d.setVisibility(View.VISIBLE);
        } else {
            d.setVisibility(View.GONE);
        }
        box.addView(d);
        setContentView(box, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** A ring that fills with the progress. */
    static final class AnnularView extends View implements a_2 {
        private int max = 100;
        private int progress;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF bounds = new RectF();

        AnnularView(Context context) {
            super(context);
            paint.setStyle(Paint.Style.STROKE);
        }

        @Override
        public void setMax(int max) {
            this.max = max;
        }

        @Override
        public void setProgress(int progress) {
            this.progress = progress;
            invalidate();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int size = (int) (40 * getResources().getDisplayMetrics().density);
            setMeasuredDimension(size, size);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float stroke = getWidth() / 10f;
            paint.setStrokeWidth(stroke);
            bounds.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
            paint.setColor(0x66FFFFFF);
            canvas.drawArc(bounds, 0, 360, false, paint);
            paint.setColor(Color.WHITE);
            canvas.drawArc(bounds, -90, 360f * progress / Math.max(max, 1), false, paint);
        }
    }
}

package com.dallevia.common.font;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view for report figures in the condensed number face (the system condensed face; the app ships no font file).
 */
public class DinCondTextView extends AppCompatTextView {
    public DinCondTextView(Context context) {
        this(context, null);
    }

    public DinCondTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The bold system condensed family. If a device lacks it, Typeface.create returns a
        // default face.
        setTypeface(Typeface.create("sans-serif-condensed", Typeface.BOLD));
    }
}

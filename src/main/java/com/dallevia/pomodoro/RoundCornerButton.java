package com.dallevia.pomodoro;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Button whose outline is a rounded rectangle (corner radius half its height), clipped to it.
 */
public class RoundCornerButton extends AppCompatButton {
    public RoundCornerButton(Context context) {
        this(context, null);
    }

    public RoundCornerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // A radius of half the height gives fully round ends.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), view.getHeight() / 2f);
            }
        });
        // Without clipping, the outline only shapes the shadow and the background keeps square
        // corners.
        setClipToOutline(true);
    }

    /** Gives the button this width (layout width and minimum width), e.g. so two buttons match. */
    public void setFixedWidth(int width) {
        // TextView's setMinWidth and View's setMinimumWidth are separate minimums; both are set so
        // measuring honours the width.
        setMinWidth(width);
        setMinimumWidth(width);
        android.view.ViewGroup.LayoutParams params = getLayoutParams();
        // Before the button has layout parameters, only the minimums apply.
        if (params != null) {
            params.width = width;
            setLayoutParams(params);
        }
        requestLayout();
    }
}

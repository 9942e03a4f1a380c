/*
 * Builds, on its first call, one SegmentLayout for a segment of a SegmentView: a horizontal row
 * with an icon ImageView and a label TextView. On every call it sets the icon image. The layout
 * and the label's color list are created once and reused, and the label switches between the
 * view's selected and normal colors by selected state. Margins and sizes are fixed on the first
 * call only, so index matters only then.
 */
package app.ui2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallevia.task.SegmentView;

import app.support.DateScreenUtils;
import app.widget.SegmentLayout;

public final class SegmentViewHolderHelper {
    public final SegmentView segmentView;
    public final Context context;
    public SegmentLayout segmentLayout;
    public ColorStateList segmentColors;

    public SegmentViewHolderHelper(SegmentView segmentView, Context context) {
        this.segmentView = segmentView;
        this.context = context;
    }

    public final void setSegmentIcon(int segmentRes, int index) {
        // Only the first call builds the layout; later calls just change the icon image at the
        // end.
        if (segmentLayout == null) {
            SegmentLayout layout = new SegmentLayout(context, null);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            iconParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            // Icon and label both get weight 1 and share the row's spare width, with the icon
            // pushed right and the label left so they meet in the middle.
            iconParams.weight = 1.0f;

            ImageView iconView = new ImageView(context);
            layout.icon = iconView;
            iconView.setLayoutParams(iconParams);

            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            textParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            textParams.weight = 1.0f;

            TextView textView = new TextView(context);
            layout.label = textView;
            textView.setLayoutParams(textParams);

            layout.addView(iconView);
            layout.addView(textView);
            segmentLayout = layout;
            if (segmentColors == null) {
                // A ColorStateList uses the first entry that matches, so a selected view takes
                // selectedColor and any view without the selected state matches the negated entry
                // and takes normalColor.
                segmentColors = new ColorStateList(
                        new int[][]{
                                new int[]{android.R.attr.state_selected},
                                new int[]{-android.R.attr.state_selected}
                        },
                        new int[]{segmentView.selectedColor, segmentView.normalColor});

            }
            TextView textViewInLayout = (TextView) segmentLayout.label;
            textViewInLayout.setTextColor(segmentColors);
            // TextView.setTextSize with a single float reads the size in scaled pixels.
            textViewInLayout.setTextSize(segmentView.textSize);
            View layoutView = segmentLayout;
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                    DateScreenUtils.dpToPx(segmentView.getContext(), 30),
                    ViewGroup.LayoutParams.MATCH_PARENT);
            params2.gravity = Gravity.CENTER;
            // Index 0 gets a 1 dp left margin and index 3 a 1 dp right margin. Every segment gets
            // 1 dp at top and bottom.
            if (index == 0) {
                params2.leftMargin = DateScreenUtils.dpToPx(segmentView.getContext(), 1);
            }
            if (index == 3) {
                params2.rightMargin = DateScreenUtils.dpToPx(segmentView.getContext(), 1);
            }
            params2.topMargin = DateScreenUtils.dpToPx(segmentView.getContext(), 1);
            params2.bottomMargin = DateScreenUtils.dpToPx(segmentView.getContext(), 1);
            params2.weight = 1.0f;
            layoutView.setLayoutParams(params2);

        }
        ImageView iconView = (ImageView) segmentLayout.icon;
        // The icon is drawn at its own size, centered and not scaled.
        iconView.setImageResource(segmentRes);
        iconView.setScaleType(ImageView.ScaleType.CENTER);
    }
}

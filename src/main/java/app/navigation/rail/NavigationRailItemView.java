/*
 * Navigation rail item that reuses the bottom-bar item view, supplying the rail item layout and
 * icon margin resources. It also changes measuring so that an unconstrained height still respects
 * the size in the spec.
 */
package app.navigation.rail;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.R;
import com.google.android.material.navigation.NavigationBarItemView;

public final class NavigationRailItemView extends NavigationBarItemView {
    public NavigationRailItemView(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.mtrl_navigation_rail_item;
    }

    @Override
    public int getItemDefaultMarginResId() {
        return R.dimen.mtrl_navigation_rail_icon_margin;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With an UNSPECIFIED height, the size in the spec acts as a minimum rather than a limit.
        // For example, if super measures 48 and the spec carries 56, the final height is 56. Width
        // and its state bits are kept exactly as super measured them.
        if (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.UNSPECIFIED) {
            int desiredHeight =
                    View.MeasureSpec.getSize(heightMeasureSpec);
            int measuredHeight = Math.max(getMeasuredHeight(), desiredHeight);
            int widthWithState =
                    getMeasuredWidthAndState();
            setMeasuredDimension(widthWithState, measuredHeight);
        }
    }
}

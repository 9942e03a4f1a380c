package app.support;

import android.view.View;

import f0.c_2;
import o0.y1_2;

/**
 * Sets view padding from window insets: fixed left, top and right values, with the bottom
 * following the system bars.
 */
public final class PaddingInsetsListener implements o0.q_2 {
	public final int extraBottom;
	public final int paddingLeft;
	public final int paddingRight;
	public final int paddingTop;
	public final boolean consumeSystemInsets;

	public PaddingInsetsListener(boolean consumeSystemInsets, int paddingLeft, int paddingTop, int paddingRight, int extraBottom) {
		this.consumeSystemInsets = consumeSystemInsets;
		this.paddingLeft = paddingLeft;
		this.paddingTop = paddingTop;
		this.paddingRight = paddingRight;
		this.extraBottom = extraBottom;
	}

	@Override
	public final y1_2 p(View view, y1_2 insets) {
		c_2 navigationBarInsets = insets.a.f(2);
		c_2 imeInsets = insets.a.f(8);
		int bottomInset;
		// takes the larger of the navigation bar and keyboard bottom insets when enabled
		if (consumeSystemInsets) {
			bottomInset = Math.max(navigationBarInsets.d, imeInsets.d);
		} else {
			bottomInset = navigationBarInsets.d;
		}
		// extraBottom is added on top of the inset, e.g. a 48 px bar plus 16 gives 64. The insets
		// are returned unconsumed so child views still receive them.
		view.setPadding(paddingLeft, paddingTop, paddingRight, bottomInset + extraBottom);
		return insets;
	}
}

/*
 * A window-insets listener that sets fixed left, top and right padding on the view. The bottom
 * padding is a system bottom inset plus extraBottom. It returns the insets unchanged, so they are
 * not consumed and still reach the rest of the hierarchy.
 */
package app.support;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

public final class PaddingInsetsListener implements OnApplyWindowInsetsListener {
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
	public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
		// Type masks 2 and 8 are WindowInsetsCompat.Type.navigationBars() and ime().
		Insets navigationBarInsets = insets.getInsets(2);
		Insets imeInsets = insets.getInsets(8);
		int bottomInset;
		// takes the larger of the navigation bar and keyboard bottom insets when enabled
		if (consumeSystemInsets) {
			// For example, a nav bar bottom of 48 and a keyboard bottom of 700 give 700, so with
			// extraBottom 16 the bottom padding is 716.
			bottomInset = Math.max(navigationBarInsets.bottom, imeInsets.bottom);
		} else {
			bottomInset = navigationBarInsets.bottom;
		}
		// The padding is recomputed from the stored values on every call, so repeated insets
		// passes do not add up.
		view.setPadding(paddingLeft, paddingTop, paddingRight, bottomInset + extraBottom);
		return insets;
	}
}

/*
 * Insets listener that keeps fixed start, end and bottom padding and sets the top padding from the
 * type-1 inset on every pass, returning the insets unconsumed.
 */
package app.support;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * View 的 inset 监听：把状态栏 inset 设为 view 的顶部 padding，其余 padding 使用构造时的值。
 */
public final class PaddingInsetsListener2 implements OnApplyWindowInsetsListener {
    /**
     * left and right go to setPaddingRelative, so they act as start and end and swap sides in
     * right-to-left layouts.
     */
    public final int left;
    public final int right;
    public final int bottom;
    public final int mode;


    public PaddingInsetsListener2(int i, int i2, int i3, int i4) {
        this.mode = i4;
        this.left = i;
        this.right = i2;
        this.bottom = i3;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Both values of mode produce the same padding.
        int i = this.mode;
        if (i == 0) {
            view.setPaddingRelative(this.left, insets.getInsets(1).top, this.right, this.bottom);
            return insets;
        } else {
            view.setPaddingRelative(this.left, insets.getInsets(1).top, this.right, this.bottom);
            return insets;
        }
    }
}

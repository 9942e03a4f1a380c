/*
 * Callback contract for a page's scroll state, scroll offset and selection events.
 */
package app.ui.callbacks;

public interface OnPageChangeListener {
    void onPageScrollStateChanged(int i);

    void onPageScrolled(int i, float f);

    void onPageSelected(int i);
}

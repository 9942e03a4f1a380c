/*
 * Receives the month pager events that PageListener forwards: a selection, a scroll start and each
 * scroll step.
 */
package app.calendar;

public interface PageCallback {
    void onPageSelected(int position);

    void onScrollStart();

    void onScrolled();
}

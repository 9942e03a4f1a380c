/*
 * Turns a year and month pair into a label string.
 */
package calendar.view;

public interface TextFormatter {
    String formatLabel(int year, int month);
}

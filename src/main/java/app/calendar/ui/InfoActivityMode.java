/*
 * Modes the info screens are opened in; the listeners in this package pass Add or Edit under the
 * type extra.
 */
package app.calendar.ui;

public enum InfoActivityMode {
    Add,
    Edit,
    AddInTask,
}

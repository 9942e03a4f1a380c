/*
 * The two modes, Add and Edit, that EventSaveClickListener checks to decide how an event is saved.
 */
package app.calendar.ui;

public enum EventEditMode {
    Add,
    Edit
}

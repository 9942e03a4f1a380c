/*
 * Abstract type that adds no members to SubtaskHolder, so subclasses get its behavior unchanged.
 */
package app.ui.callbacks;

public abstract class BaseWidget extends SubtaskHolder {
}

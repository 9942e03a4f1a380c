package app.ui2;

/**
 * Listener of a SegmentView's segments (ActionDispatcher kind 21 holds the task detail adapter
 * whose segment value ClickDispatcher 6 sets).
 */
public interface TaskListFragment {
}

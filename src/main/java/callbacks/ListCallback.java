package callbacks;

import app.ui2.TagSelectListener;

/**
 * The tag dialog's listener as app.pomodoro.support.DispatchHolder (kind 22, the new-task option bar)
 * implements it: the picked tags reach the option bar through app.async.TaskRunnable 29.
 */
public interface ListCallback extends TagSelectListener {
}

/*
 * Handles keyboard editor actions for several text inputs, and the constructor's mode decides what
 * the target object is cast to: the search screen, the inline new-task row of a task list, a
 * SearchView, a group message box or the new-task screen. Each branch checks the IME action id or
 * an Enter key event. Non-blank text is then submitted, and blank text is dismissed by hiding the
 * soft keyboard and clearing focus. Returning true tells the TextView the action was consumed, and
 * false lets its default handling run. Some branches queue follow-up work by posting a delayed
 * runnable that carries this handler.
 */
package app.ui2;

import com.dallevia.pomodoro.R;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import app.TaskRunnable;
import app.group.ui.GroupMessageFragment;
import app.newtask.AnimationEndListener;
import app.support.DateScreenUtils;

import com.dallevia.group.GroupDetailActivity;
import com.dallevia.newtask.AddTaskFragment;
import com.dallevia.newtask.NewTaskActivity;
import com.dallevia.task.SearchActivity;

public final class EditorActionHandler implements TextView.OnEditorActionListener {
    public final int mode;
    public final Object target;

    public EditorActionHandler(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        int i2 = this.mode;
        boolean z = false;
        Object obj = this.target;
        switch (i2) {
            case 0:
                SearchActivity searchActivity = (SearchActivity) obj;
                // Only the IME search action (3) is handled here. Any other action returns false
                // so the default behaviour applies.
                if (i != 3) {
                    return z;
                }
                // A search is queued only for non-blank trimmed input while the activity's
                // searching flag is clear, so a repeated press during a running search does not
                // queue another.
                if (!searchActivity.searchInput.getText().toString().trim().equals("") && !searchActivity.searching) {
                    // The runnable is posted with a delay on the main looper, so the keyboard hide
                    // and focus clear just below happen before it runs.
                    new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable(28, this), 100L);
                }
                ((InputMethodManager) searchActivity.getSystemService("input_method")).hideSoftInputFromWindow(searchActivity.searchInput.getWindowToken(), 2);
                searchActivity.searchInput.clearFocus();
                return true;
            case 1:
                TaskListAdapter taskListAdapter = (TaskListAdapter) obj;
                // Key-down events are consumed without acting
                if (keyEvent != null && keyEvent.getAction() != 1) {
                    return true;
                }
                // After the key-down filter above, keyEvent is null or a key-up. Enter (keycode
                // 66) arriving with action id 0 is rewritten to the next action (5), so hardware
                // Enter and the soft Next key take one path. Example: i = 0 with keycode 66
                // becomes i = 5 and passes the check below.
                int i3 = 5;
                if (i == 0 && keyEvent != null && keyEvent.getKeyCode() == 66) {
                    i = 5;
                }
                if (i != i3) {
                    return false;
                }
                // Blank input cancels the new task row and hides the keyboard instead of
                // submitting.
                if (taskListAdapter.newTaskHolder.editText.getText().toString().trim().equals("")) {
                    taskListAdapter.activity.cancelNewTask();
                    ((InputMethodManager) taskListAdapter.activity.getSystemService("input_method")).hideSoftInputFromWindow(taskListAdapter.newTaskEditText.getWindowToken(), 2);
                    taskListAdapter.newTaskHolder.editText.clearFocus();
                }
                // Non-blank text is submitted only when the add-task fragment exists and is
                // currently showing.
                if (!taskListAdapter.newTaskHolder.editText.getText().toString().trim().equals("")) {
                    AddTaskFragment addTaskFragment = taskListAdapter.activity.addTaskFragment;
                    if (addTaskFragment != null && addTaskFragment.isShowing) {
                        addTaskFragment.submit();
                    }
                }
                // The delayed runnable is posted on both the blank and the non-blank path. new
                // Handler() binds to the calling thread's looper.
                new Handler().postDelayed(new ActionRunnable(14, this), 500L);
                return true;
            case 2:
                ((SearchView) obj).setQuery(((SearchView) obj).getQuery(), true);
                return true;
            case 3:
                GroupMessageFragment groupMessageFragment = (GroupMessageFragment) obj;
                // Only the IME done action (6) is handled. Other actions return false.
                if (i != 6) {
                    return z;
                }
                GroupDetailActivity groupDetailActivity = (GroupDetailActivity) groupMessageFragment.getActivity();
                // Blank input resets the box to its default hint and drops any reply target
                // instead of sending.
                if (groupMessageFragment.inputEditText.getText().toString().trim().equals("")) {
                    groupMessageFragment.inputEditText.setText("");
                    groupMessageFragment.replyTarget = null;
                    groupMessageFragment.inputEditText.setHint(groupDetailActivity.getString(R.string.group_detail_write_message));
                    ((InputMethodManager) groupDetailActivity.getSystemService("input_method")).hideSoftInputFromWindow(groupMessageFragment.rootView.getWindowToken(), 2);
                    groupMessageFragment.inputEditText.clearFocus();
                } else {
                    GroupMessageFragment.sendMessage(groupMessageFragment);
                }
                return true;
            default:
                NewTaskActivity newTaskActivity = (NewTaskActivity) obj;
                // Done (6): a null or blank trimmed title closes the screen, and otherwise
                // createTask runs with true.
                if (i == 6) {
                    if (newTaskActivity.titleInput.getText() == null || newTaskActivity.titleInput.getText().toString().trim().equals("")) {
                        newTaskActivity.finish();
                    } else {
                        NewTaskActivity.createTask(newTaskActivity, true);
                    }
                } else {
                    if (i != 5) {
                        // For actions other than done and next, only an Enter key-up is handled,
                        // and every other event returns false.
                        if (keyEvent != null && keyEvent.getKeyCode() == 66 && keyEvent.getAction() == 1) {
                            // This check does not trim, unlike the done and next paths, so a title
                            // made only of spaces still reaches createTask. The exit animation
                            // below runs whether or not a task was created.
                            if (!newTaskActivity.titleInput.getText().toString().equals("")) {
                                NewTaskActivity.createTask(newTaskActivity, false);
                            }
                            // The input row fades out and slides up by 56 dp over 200 ms. The
                            // background and toolbar reuse the same alpha animation, whose
                            // fillAfter keeps them faded once it ends.
                            AnimationSet animationSet = new AnimationSet(true);
                            animationSet.setDuration(200L);
                            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                            alphaAnimation.setDuration(200L);
                            alphaAnimation.setFillAfter(true);
                            TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, -DateScreenUtils.dpToPx(newTaskActivity, 56));
                            animationSet.addAnimation(alphaAnimation);
                            animationSet.addAnimation(translateAnimation);
                            animationSet.setAnimationListener(new AnimationEndListener());
                            newTaskActivity.inputLayout.startAnimation(animationSet);
                            newTaskActivity.backgroundView.startAnimation(alphaAnimation);
                            newTaskActivity.toolbarView.startAnimation(alphaAnimation);
                            return true;
                        }
                        return z;
                    }
                    // Next (5): a blank title closes the screen and returns at once, and otherwise
                    // createTask runs with false.
                    if (newTaskActivity.titleInput.getText() == null || newTaskActivity.titleInput.getText().toString().trim().equals("")) {
                        newTaskActivity.finish();
                        return true;
                    }
                    NewTaskActivity.createTask(newTaskActivity, false);
                }
                return true;
        }
    }
}

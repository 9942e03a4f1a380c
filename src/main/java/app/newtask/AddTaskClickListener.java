/*
 * Handles taps on the add-task sheet with one listener class, where the int given to the
 * constructor picks the branch in onClick. Branches read the static AddTaskFragment.activity and
 * AddTaskFragment.taskInput. They write the picked project, tags, due date or priority back into
 * the fragment, either directly or through dialogs whose callbacks (DispatchHolder,
 * DueDateCallback, PriorityClickListener) are built with the same fragment.
 */
package app.newtask;

import androidx.appcompat.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.emoji2.text.o_2;
import androidx.fragment.app.FragmentManager;

import com.dallevia.newtask.AddTaskFragment;
import com.dallevia.pomodoro.R;

import androidx.appcompat.app.AlertDialog;

import app.support.DateScreenUtils;

import app.ui2.DeadlineDialog;
import app.ui2.TagDialogFragment;

import app.pomodoro.support.DispatchHolder;


public final class AddTaskClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 saves and closes, 1 and 2 open the project picker, 3 tags,
     * 4 due date, 5 priority, and any other value scrolls the option bar.
     */
    public final int action;
    public final AddTaskFragment fragment;

    public AddTaskClickListener(AddTaskFragment addTaskFragment, int action) {
        this.action = action;
        this.fragment = addTaskFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // Nothing happens when DateScreenUtils.isRapidClick() is true; otherwise the sheet
                // is closed whether or not a task was saved.
                if (!DateScreenUtils.isRapidClick()) {
                    EditText titleInput = AddTaskFragment.taskInput.editText;
                    AddTaskFragment fragment = this.fragment;
                    // A blank or whitespace-only title such as "   " trims to "" and is not saved,
                    // but the keyboard is still hidden and the sheet still closes below.
                    if (titleInput != null && !titleInput.getText().toString().trim().equals("")) {
                        fragment.saveTask();
                    }
                    // new Handler() binds to the current thread's looper, which is the UI thread
                    // for a click, and o_2(16) runs there 500 ms later.
                    new Handler().postDelayed(new o_2(16), 500L);
                    Context context = AddTaskFragment.activity;
                    // Hides the keyboard with flag 2 (InputMethodManager.HIDE_NOT_ALWAYS); this
                    // step is skipped when no activity is stored.
                    if (context != null) {
                        ((InputMethodManager) context.getSystemService("input_method"))
                                .hideSoftInputFromWindow(view.getWindowToken(), 2);
                    }
                    AddTaskFragment.taskInput.editText.clearFocus();
                    fragment.close();
                    // Removing the fragment is best effort: any Throwable is swallowed, including
                    // a null activity or an IllegalStateException from committing after state was
                    // saved.
                    try {
                        FragmentManager fragmentManager = AddTaskFragment.activity.getSupportFragmentManager();
                        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.remove(fragment);
                        transaction.commit();
                    } catch (Throwable ignored) {}
                }
                return;
            case 1:
                AddTaskFragment.showProjectPicker(this.fragment);
                return;
            case 2:
                AddTaskFragment.showProjectPicker(this.fragment);
                return;
            case 3:
                if (!DateScreenUtils.isRapidClick()) {
                    AppCompatActivity activity = AddTaskFragment.activity;
                    AddTaskFragment fragment = this.fragment;
                    // The tag dialog starts from fragment.selectedTags, and the instance is kept
                    // on the fragment before it is shown.
                    fragment.tagDialog = TagDialogFragment.newInstance(1, activity, fragment.selectedTags, new DispatchHolder(22, fragment));
                    // Showing a DialogFragment after state is saved throws, and isAdded stops a
                    // second copy of the same dialog; in either case the dialog is created but not
                    // shown.
                    if (!AddTaskFragment.activity.getSupportFragmentManager().isStateSaved() && !fragment.tagDialog.isAdded()) {
                        fragment.tagDialog.show(AddTaskFragment.activity.getSupportFragmentManager(), null);
                    }
                }
                return;
            case 4:
                {
                    AppCompatActivity activity = AddTaskFragment.activity;
                    AddTaskFragment fragment = this.fragment;
                    // The dialog starts from fragment.dueDate, which may be null, and
                    // DueDateCallback writes the picked date and its icon back to the fragment;
                    // this branch has no rapid-click check.
                    fragment.dateDialog = DeadlineDialog.newInstance(1, activity, fragment.dueDate, new DueDateCallback(fragment));
                    if (!AddTaskFragment.activity.getSupportFragmentManager().isStateSaved() && !fragment.dateDialog.isAdded()) {
                        fragment.dateDialog.show(AddTaskFragment.activity.getSupportFragmentManager(), null);
                    }
                    return;
                }
            case 5:
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(AddTaskFragment.activity);
                    int titleRes = R.string.new_task_project_pop_title;
                    AddTaskFragment fragment = this.fragment;
                    String title = fragment.getString(titleRes);
                    builder.setTitle(title);
                    builder.setNegativeButton(fragment.getString(R.string.cancel), null);
                    // The content view is replaced only after show(), and findViewById then
                    // searches that new layout for the four priority rows.
                    AlertDialog dialog = builder.show();
                    dialog.setContentView(R.layout.task_priority_selector);
                    View highView = dialog.findViewById(R.id.new_task_priority_high);
                    View mediumView = dialog.findViewById(R.id.new_task_priority_medium);
                    View lowView = dialog.findViewById(R.id.new_task_priority_low);
                    View noneView = dialog.findViewById(R.id.new_task_priority_none);
                    // Row indices run 0 to 3 from high to none; PriorityClickListener maps them to
                    // stored priorities 3 down to 0 and dismisses this dialog.
                    highView.setOnClickListener(new PriorityClickListener(fragment, dialog, 0));
                    mediumView.setOnClickListener(new PriorityClickListener(fragment, dialog, 1));
                    lowView.setOnClickListener(new PriorityClickListener(fragment, dialog, 2));
                    noneView.setOnClickListener(new PriorityClickListener(fragment, dialog, 3));
                    return;
                }
            default:
                {
                    // Scroll direction is reversed for right-to-left layouts
                    int direction;
                    if (DateScreenUtils.isRtlLayout()) {
                        direction = -1;
                    } else {
                        direction = 1;
                    }
                    AddTaskFragment fragment = this.fragment;
                    // A 10000 px offset moves the option bar as far as it can go in the chosen
                    // direction.
                    fragment.optionsScrollView.smoothScrollBy(direction * 10000, 0);
                    // The indicator moves by 312 dp converted to pixels, negated in right-to-left
                    // layouts so it follows the bar.
                    fragment.optionsIndicator.scrollBy(DateScreenUtils.dpToPx(AddTaskFragment.activity, direction * 312), 0);
                    fragment.pomodoroNum = 6;

                    return;
                }
        }
    }
}

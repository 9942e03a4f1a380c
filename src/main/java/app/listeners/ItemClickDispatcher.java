package app.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.PopupWindow;

import com.dallevia.pomodoro.R;

import account.DeleteDialogRunnable;
import app.calendar.ui.ItemClickListener;
import app.report2.TaskReportFragment;

/**
 * Row clicks of a popup menu (PopupMenuAdapter rows go through ClickDispatcher 12/15 with the row
 * position). {@code kind} picks the menu: 2 the user info menu (delete data, delete account), 3 the
 * report's focus time list (show tasks, projects, tags). Every pick closes the popup first.
 */
public final class ItemClickDispatcher implements AdapterView.OnItemClickListener {
    public final Object handler;
    public final int kind;
    public final PopupWindow popup;

    public ItemClickDispatcher(Object handler, int kind, PopupWindow popup) {
        this.handler = handler;
        this.kind = kind;
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Closed first, so the popup is gone whatever the pick opens.
        this.popup.dismiss();
        switch (this.kind) {
            // Row 0 asks to delete the data, row 1 to delete the account.
            case 2:
                // position chooses what is deleted: 0 the data, 1 the account.
                new DeleteDialogRunnable(this, position).run();
                return;
            // The focus time list shows tasks (0), projects (1) or tags (2); the switch button
            // names the choice and the list is loaded again.
            default:
                // Kind 3, and any kind other than 2, is treated as the report's focus time menu.
                ItemClickListener listener = (ItemClickListener) this.handler;
                TaskReportFragment fragment = (TaskReportFragment) listener.owner;
                // Set before the reload so the reload uses the new mode.
                fragment.focusListMode = position;
                // Indexed by position, so the menu must have exactly these three rows in this
                // order; a fourth row would throw ArrayIndexOutOfBoundsException.
                int[] labels = {R.string.report_focus_time_show_task, R.string.report_focus_time_show_project, R.string.report_focus_time_show_tag};
                ((Button) listener.item).setText(fragment.getString(labels[position]));
                fragment.reloadFocusTime();
        }
    }
}

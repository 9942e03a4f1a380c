/*
 * Sets a pomodoro count through SearchActivity.setPomodoroCount, then posts a TaskRunnable holding
 * this listener after 500 ms. mode picks both the third argument and the runnable code: 0 gives 3
 * and 24, 1 gives 2 and 25, 2 gives 1 and 26, any other value gives 0 and 27.
 */
package app.ui2;

import androidx.appcompat.app.AlertDialog;
import android.os.Handler;
import android.view.View;

import com.dallevia.task.SearchActivity;

import app.TaskRunnable;

public final class SearchPomodoroClickListener implements android.view.View.OnClickListener
{
    public final int mode;
    public final SearchActivity activity;
    public final int count;
    /**
     * onClick never reads it; it is reachable through the listener handed to each TaskRunnable.
     */
    public final AlertDialog callback;

    public SearchPomodoroClickListener(SearchActivity searchactivity, int i, AlertDialog alertdialog, int j)
    {
        activity = searchactivity;
        count = i;
        callback = alertdialog;
        mode = j;
    }

    @Override
    public final void onClick(View view)
    {
        switch (mode) {
            case 0:

                int i = count;
                SearchActivity.setPomodoroCount(activity, i, 3);
                (new Handler()).postDelayed(new TaskRunnable(24, this), 500L);
                return;

            case 1:

                int j = count;
                SearchActivity.setPomodoroCount(activity, j, 2);
                (new Handler()).postDelayed(new TaskRunnable(25, this), 500L);
                return;

            case 2:

                int k = count;
                SearchActivity.setPomodoroCount(activity, k, 1);
                (new Handler()).postDelayed(new TaskRunnable(26, this), 500L);
                return;

            default:
                int l = count;
                SearchActivity.setPomodoroCount(activity, l, 0);
                (new Handler()).postDelayed(new TaskRunnable(27, this), 500L);
                return;
        }
    }
}

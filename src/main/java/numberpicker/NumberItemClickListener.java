package numberpicker;

import android.view.View;

/**
 * Listener for the items of the pomodoro-number list on the new-task screens: each number
 * item is a view whose tag or text gives the chosen count.
 */
public interface NumberItemClickListener {
    /**
     * view is the tapped number item that carries the count.
     */
    void onNumberItemClick(View view);
}

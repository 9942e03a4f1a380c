package app.focus;

import android.view.View;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

/**
 * Row views of one timer-mode row (countdown or counting up), kept in the row's tag.
 */
public final class FilterItemHolder {
    /**
     * All fields stay null until the row's inflating code assigns them.
     */
    public TextView titleView;
    public TextView descView;
    public RadioButton radioButton;
    public View baseView;
    public View optionView;
    public Switch addTimeSwitch;
}

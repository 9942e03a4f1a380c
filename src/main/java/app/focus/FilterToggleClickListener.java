/*
 * Routes a click on a filter row to PickerListAdapter.selectTimerMode, using a mode fixed at
 * construction. Focus-mode and DND-mode clicks pass the position and holder on unchanged. The
 * dynamic mode first sets the row's switch from the first item's isAddable flag.
 */
package app.focus;

import android.view.View;
import android.widget.Switch;

import app.ui2.PickerListAdapter;

import java.util.HashMap;

public final class FilterToggleClickListener implements View.OnClickListener {

    public final int mode;
    public final int position;

    public final PickerListAdapter controller;
    public final FilterItemHolder holder;

    static final int MODE_FOCUS_MODE = 0;
    static final int MODE_DND_MODE = 1;
    static final int MODE_DND_DYNAMIC = 2;

    /**
     * The argument order differs from the other constructor. This one always uses
     * MODE_DND_DYNAMIC.
     */
    public FilterToggleClickListener(int position, PickerListAdapter controller, FilterItemHolder holder) {
        mode = MODE_DND_DYNAMIC;
        this.controller = controller;
        this.holder = holder;
        this.position = position;
    }

    /**
     * Any mode other than 0 or 1, including unknown values, takes the dynamic path in onClick.
     */
    public FilterToggleClickListener(PickerListAdapter controller, int position, FilterItemHolder holder, int mode) {
        this.mode = mode;
        this.controller = controller;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        int mode = this.mode;

        switch (mode) {
            case MODE_FOCUS_MODE: {
                int position = this.position;

                FilterItemHolder holder = this.holder;
                PickerListAdapter.selectTimerMode(position, controller, holder);
                break;
            }
            case MODE_DND_MODE: {
                int position = this.position;
                FilterItemHolder holder = this.holder;
                PickerListAdapter.selectTimerMode(position, controller, holder);
                break;
            }
            default: {
                FilterItemHolder holder = this.holder;
                Switch toggle = holder.addTimeSwitch;
                PickerListAdapter mController = this.controller;
                // Requires items to be non-empty, its first element to be a HashMap, and isAddable
                // to be a non-null Boolean, because a null would throw on unboxing.
                Boolean isAddable = (Boolean) ((HashMap) (mController.items.get(0))).get("isAddable");
                // The switch shows the opposite of isAddable, so false checks it. It is set before
                // selectTimerMode runs, so that call sees the switch already changed.
                toggle.setChecked(!isAddable);
                PickerListAdapter.selectTimerMode(this.position, mController, holder);
                break;
            }
        }
    }
}

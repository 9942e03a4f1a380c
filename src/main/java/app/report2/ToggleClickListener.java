/*
 * Forwards a click on a gante row to GanteAdapter.toggleBaseViews; both action values, 0 for month
 * headers and 1 for day rows as GanteAdapter passes them, run the same toggle.
 */
package app.report2;

import android.view.View;

public final class ToggleClickListener implements View.OnClickListener {
    public final int action;
    public final GanteAdapter adapter;

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                GanteAdapter.toggleBaseViews(adapter);
                break;
            default:
                GanteAdapter.toggleBaseViews(adapter);
                break;
        }
    }

    public ToggleClickListener(GanteAdapter adapter, int action) {
        super();
        this.action = action;
        this.adapter = adapter;
    }
}

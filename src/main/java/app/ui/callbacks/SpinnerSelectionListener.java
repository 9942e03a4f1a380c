/*
 * Selection listener whose kind routes item selections either to a SearchView or to a
 * ListPopupWindow's drop-down list.
 */
package app.ui.callbacks;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.SearchView;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final int kind;
    public final Object target;

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        int kind = this.kind;
        // Any nonzero kind forwards every position, -1 included, to the SearchView target.
        if (kind != 0) {
            ((SearchView) this.target).o(i);
        } else if (i != -1) {
            TintedView dropDownList = ((ListPopupWindow) this.target).c;
            if (dropDownList != null) {
                dropDownList.setListSelectionHidden(false);
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        // Clearing the selection does nothing for any kind.
        int i = this.kind;
    }

    public SpinnerSelectionListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }
}

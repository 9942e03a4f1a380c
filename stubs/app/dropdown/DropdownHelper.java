// Stand-in for Material's DropdownMenuEndIconDelegate state (its AutoCompleteTextView, whether the popup was showing).
package app.dropdown;

import android.widget.AutoCompleteTextView;

public class DropdownHelper extends ExpandHelper {
    public AutoCompleteTextView autoCompleteView;
    public boolean wasPopupShowing;
}

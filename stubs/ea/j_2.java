// Stand-in for Material's dropdown-menu end icon delegate of TextInputLayout (package-private in material): opens the dropdown of its field.
package ea;

import android.widget.AutoCompleteTextView;

public class j_2 {
    public final AutoCompleteTextView field;

    public j_2(AutoCompleteTextView field) {
        this.field = field;
    }

    /** Shows the dropdown, or hides it when it is showing. */
    public void t() {
        if (field.isPopupShowing()) {
            field.dismissDropDown();
        } else {
            field.showDropDown();
        }
    }
}

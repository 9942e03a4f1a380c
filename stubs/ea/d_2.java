// Stand-in for Material's clear-text end icon delegate of TextInputLayout (package-private in material): the field it clears.
package ea;

import android.view.View;
import android.widget.EditText;

public class d_2 {
    public EditText i;
    public View icon;

    public d_2(EditText editText, View icon) {
        this.i = editText;
        this.icon = icon;
    }

    /** Shows the clear icon only while the field has text. */
    public void p() {
        if (i != null && icon != null) {
            icon.setVisibility(i.getText().length() > 0 ? View.VISIBLE : View.GONE);
        }
    }
}

// Stand-in for Material's password-toggle end icon delegate of TextInputLayout (package-private in material): the field whose masking it toggles.
package ea;

import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

public class u_2 {
    public EditText f;
    public boolean checked;

    public u_2(EditText field) {
        this.f = field;
    }

    /** Marks the toggle checked while the password is shown. */
    public void p() {
        checked = f != null && !(f.getTransformationMethod() instanceof PasswordTransformationMethod);
    }
}

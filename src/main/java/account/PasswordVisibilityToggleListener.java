/*
 * Show/hide-password button handler. Each click flips the button's selected state and sets the
 * field's transformation method to match: selected shows plain text and unselected masks it. Mode
 * 0 and every other mode take identical steps.
 */
package account;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

public final class PasswordVisibilityToggleListener implements View.OnClickListener {
    public final ImageButton toggleButton;
    public final EditText passwordField;
    public final int mode;

    public PasswordVisibilityToggleListener(ImageButton toggleButton, EditText editText, int mode) {
        this.mode = mode;
        this.toggleButton = toggleButton;
        this.passwordField = editText;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                this.toggleButton.setSelected(!this.toggleButton.isSelected());

                // The check reads the state just flipped, so the first click on an unselected
                // button reveals the password.
                if (this.toggleButton.isSelected()) {
                    //显示密码
                    this.passwordField.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    //隐藏密码
                    this.passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Puts the cursor back at the end of the text after the transformation changes, so
                // typing continues where it left off.
                this.passwordField.setSelection(this.passwordField.getText().length());

                break;
            default:
                this.toggleButton.setSelected(!this.toggleButton.isSelected());

                if (this.toggleButton.isSelected()) {
                    //显示密码
                    this.passwordField.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    //隐藏密码
                    this.passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                this.passwordField.setSelection(this.passwordField.getText().length());
        }
    }
}

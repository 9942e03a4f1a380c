/*
 * Checks the change-password form on click and, when every check passes, queues a change-password
 * POST. All three fields are trimmed first. The new password must be 6 to 18 characters and match
 * the confirmation, and each failed check reveals its own error view instead of sending.
 * ChangePasswordResponseListener gets this instance so it can reach the hint view and the progress
 * dialog.
 */
package account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import app.support.AppUtils;
import app.support.ServerUrlSwitcher;
import util.StringUtils;

public final class ChangePasswordClickListener2 implements View.OnClickListener {
   public final EditText oldPasswordInput;
   public final EditText newPasswordInput;
   public final EditText confirmPasswordInput;
   public final TextView lengthError;
   public final TextView mismatchError;
   public final TextView hintView;
   /**
    * Dismissed by the response listener once the server reports a non-negative status.
    */
   public final AlertDialog progressDialog;

   public ChangePasswordClickListener2(EditText oldPasswordInput, EditText newPasswordInput, EditText confirmPasswordInput, TextView lengthError, TextView mismatchError, TextView hintView, AlertDialog progressDialog) {
      this.oldPasswordInput = oldPasswordInput;
      this.newPasswordInput = newPasswordInput;
      this.confirmPasswordInput = confirmPasswordInput;
      this.lengthError = lengthError;
      this.mismatchError = mismatchError;
      this.hintView = hintView;
      this.progressDialog = progressDialog;
   }

   @Override
   public final void onClick(View view) {
      String oldPassword = this.oldPasswordInput.getText().toString().trim();
      String newPassword = this.newPasswordInput.getText().toString().trim();
      String confirmPassword = this.confirmPasswordInput.getText().toString().trim();
      // Any blank field ends the click silently, with no error view shown.
      if(oldPassword.equals("") || newPassword.equals("") || confirmPassword.equals("")) {
         return;
      }

      // Both bounds are inclusive: lengths 6 and 18 pass, while a length of 5 or 19 falls through
      // to the length error below.
      if(newPassword.length() >= 6) {
         if(newPassword.length() <= 18) {
            if(!newPassword.equals(confirmPassword)) {
               this.mismatchError.setVisibility(View.VISIBLE);
            } else {
               String apiUrl = StringUtils.appendPath(new StringBuilder(), ServerUrlSwitcher.currentServerUrl, "user/change-password");
               AppUtils.addToRequestQueue(new ChangePasswordRequest(apiUrl, new ChangePasswordResponseListener(this), new ChangePasswordErrorListener(), oldPassword, newPassword, confirmPassword));
            }

            // Returning here keeps the length error hidden once the length check has passed,
            // whether the request was sent or the mismatch error shown.
            return;
         }
      }

      this.lengthError.setVisibility(View.VISIBLE);
   }
}

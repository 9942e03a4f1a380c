/*
 * Handles the submit button on the password reset screen. After a rapid-click guard it hides the
 * keyboard, disables the button and checks the email field. If the address matches the pattern, it
 * queues a forget-password request on the activity's shared queue. The button is re-enabled on
 * each early exit, but after a request is queued it stays disabled, and both response listeners
 * receive this instance.
 */
package account;

import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.dallevia.login.ResetPasswordActivity;
import com.dallevia.pomodoro.R;

import app.support.DateScreenUtils;
import app.support.ServerUrlSwitcher;
import util.StringUtils;

public final class ForgetPasswordClickListener implements View.OnClickListener {
   public final ResetPasswordActivity activity;
   public final EditText emailInput;
   public final Button submitButton;

   public ForgetPasswordClickListener(ResetPasswordActivity activity, EditText emailInput, Button submitButton) {
      this.activity = activity;
      this.emailInput = emailInput;
      this.submitButton = submitButton;
   }

   @Override
   public final void onClick(View view) {
      // Taps that the guard treats as too rapid are ignored before any UI changes.
      if(DateScreenUtils.isRapidClick()) {
         return;
      }

      ResetPasswordActivity activity = this.activity;
      InputMethodManager inputManager = (InputMethodManager) activity.getSystemService("input_method");
      if(inputManager.isActive()) {
         inputManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
      }
      EditText emailField = this.emailInput;
      emailField.clearFocus();
      Button button = this.submitButton;
      button.setEnabled(false);
      String trimmedEmail = emailField.getText().toString().trim();
      // Blank input re-enables the button without any message.
      if(trimmedEmail.equals("")) {
         button.setEnabled(true);
         return;
      }

      String email = emailField.getText().toString();
      boolean invalid;
      if(!TextUtils.isEmpty(email)) {
         invalid = !email.matches("^[a-zA-Z0-9_!#$%&’*+/=?`{|}~^.-]+@[a-zA-Z0-9.-]+$");
      } else {
         invalid = true;
      }

      if(invalid) {
         ResetPasswordActivity.showError(activity, activity.getString(R.string.error_email_format));
         button.setEnabled(true);
         return;
      }

      String apiUrl = StringUtils.appendPath(new StringBuilder(), ServerUrlSwitcher.currentServerUrl, "user/forget-password");
      ResetPasswordRequest2 request = new ResetPasswordRequest2(this, apiUrl, new ForgetPasswordListener9(this), new ForgetPasswordOnErrorListener11(this));
      ResetPasswordActivity.requestQueue.add(request);
   }
}

/*
 * Builds a different dialog for each row kind from the same screen. In both dialogs the
 * positive-button listener receives the inputs and sends the change, and the label held by
 * dialogListener is where the result is shown. The name dialog closes on any button, while closing
 * the account dialog is left to RegisterClickListener2 and its reply handling.
 */
package account;

import android.graphics.Color;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dallevia.login.UserInfoActivity;
import com.dallevia.pomodoro.R;

/**
 * Edit rows of the user info screen. Kind 0 edits the user name (UsernameConfirmListener sends
 * it), any other kind changes the account email (RegisterClickListener2 sends password and new
 * account). The row's label (dialogListener.label) shows the new value after a successful reply.
 */
public final class UserInfoEditClickListener implements View.OnClickListener {
    public final UserInfoActivity activity;
    public final LabelHolder dialogListener;
    public final int kind;

    public UserInfoEditClickListener(UserInfoActivity activity, LabelHolder dialogListener, int kind) {
        this.activity = activity;
        this.dialogListener = dialogListener;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        UserInfoActivity activity = this.activity;
        // Only 0 selects the name dialog; every other kind value, including negatives, gets the
        // account dialog.
        if (this.kind == 0) {
            // Inflated with a null parent because a dialog's content view has no parent yet.
            View editView = activity.getLayoutInflater().inflate(R.layout.alert_edit_view, null);
            EditText nameInput = (EditText) editView.findViewById(R.id.edit_view_value);
            nameInput.setHint(activity.getString(R.string.user_info_new_user_name));
            // Prefilled with the label's current text, so the field starts from the name now
            // shown.
            nameInput.setText(this.dialogListener.label.getText());
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(activity.getString(R.string.user_info_modify_user_name));
            builder.setView(editView);
            builder.setPositiveButton(activity.getString(R.string.confirm), new UsernameConfirmListener(this, nameInput));
            builder.setNegativeButton(activity.getString(R.string.cancel), null);
            builder.show();
            return;
        }
        // Password first, new account second, each with its error line under it.
        LinearLayout form = new LinearLayout(activity);
        form.setOrientation(LinearLayout.VERTICAL);
        // 20 dp converted to pixels: at density 2.0 this is 40, giving 40 px at the sides, 20 px
        // at the top and no bottom padding.
        int padding = (int) (20 * activity.getResources().getDisplayMetrics().density);
        form.setPadding(padding, padding / 2, padding, 0);
        EditText passwordInput = new EditText(activity);
        passwordInput.setHint(activity.getString(R.string.password_hint));
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        TextView passwordError = new TextView(activity);
        passwordError.setText(activity.getString(R.string.err_pwd));
        passwordError.setTextColor(Color.RED);
        // Both error lines start gone and take no space until a refused reply makes them visible.
        passwordError.setVisibility(View.GONE);
        EditText accountInput = new EditText(activity);
        accountInput.setHint(activity.getString(R.string.user_info_new_account));
        accountInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        TextView accountError = new TextView(activity);
        accountError.setText(activity.getString(R.string.err_acct_exist));
        accountError.setTextColor(Color.RED);
        accountError.setVisibility(View.GONE);
        form.addView(passwordInput);
        form.addView(passwordError);
        form.addView(accountInput);
        form.addView(accountError);
        // Each input gets a watcher over its own error line only.
        passwordInput.addTextChangedListener(new HideOnTextChangedWatcher(passwordError, 2));
        accountInput.addTextChangedListener(new HideOnTextChangedWatcher(accountError, 2));
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.user_info_edit_account));
        builder.setView(form);
        builder.setPositiveButton(activity.getString(R.string.confirm), null);
        // Cancel closes the dialog without sending anything.
        builder.setNegativeButton(activity.getString(R.string.cancel), null);
        AlertDialog dialog = builder.create();
        // Shown first so the positive button exists; its listener keeps the dialog open until the
        // server accepts the change.
        dialog.show();
        // getButton(-1) is the positive button (DialogInterface.BUTTON_POSITIVE). Its listener
        // receives the dialog itself, together with both fields and both error lines in
        // password-first order.
        dialog.getButton(-1).setOnClickListener(new RegisterClickListener2(this, passwordInput, accountInput, passwordError, accountError, dialog));
    }
}

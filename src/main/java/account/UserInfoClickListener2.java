/*
 * Handles the clicks on the user-info list, chosen by a kind code; cases 0 and 1 cast the
 * adapter's context to UserInfoActivity. Case 0 changes the avatar. It uses the system photo
 * picker through the activity's launcher when that is available, and otherwise sets up the
 * image-grid picker for one circular cropped image and starts it. Case 1 builds the
 * change-password dialog, whose buttons are wired after it is shown. Case 2 and every other kind
 * post a ProjectPickerDialog runnable with code 27 or 28 after 300 ms.
 */
package account;

import android.content.Intent;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import crop.CropStyle;
import contract.ImageMediaType;
import picker.PickerSettings;
import androidx.activity.result.ActivityResultLauncher;
import result.PickMediaRequest;
import app.support.DateScreenUtils;
import task.ProjectPickerDialog;
import app.ui.MainListAdapter;
import app.ui.ViewClickHandler;

import com.lzy.imagepicker.ui.ImageGridActivity;
import com.dallevia.login.UserInfoActivity;
import com.dallevia.pomodoro.R;

public final class UserInfoClickListener2 implements View.OnClickListener {
    public final int kind;
    public final MainListAdapter owner;

    public UserInfoClickListener2(MainListAdapter mainListAdapter, int kind) {
        this.kind = kind;
        this.owner = mainListAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // When DateScreenUtils reports a rapid click, the click is ignored and no picker
                // opens.
                if (DateScreenUtils.isRapidClick()) {
                    return;
                }
                // The cast throws ClassCastException unless the adapter was built with a
                // UserInfoActivity as its context.
                UserInfoActivity userInfoActivity = (UserInfoActivity) this.owner.context;
                // A null launcher or an unavailable photo picker makes the code fall back to the
                // grid picker below.
                if (userInfoActivity.pickMediaLauncher != null && ImageMediaType.isPhotoPickerAvailable(userInfoActivity)) {
                    ActivityResultLauncher imageResultLauncher = userInfoActivity.pickMediaLauncher;
                    PickMediaRequest imageOptions = new PickMediaRequest();
                    imageOptions.mediaType = ImageMediaType.INSTANCE;
                    imageResultLauncher.launch(imageOptions);
                    return;
                }
                // The settings object from getInstance is changed in place, so every field must be
                // set before the grid activity starts.
                PickerSettings pickerSettings = PickerSettings.getInstance();
                pickerSettings.imageLoader = new SerializableTag();
                pickerSettings.multiMode = false;
                pickerSettings.shape = CropStyle.CIRCLE;
                pickerSettings.crop = true;
                // The size is 0.44 of the screen width in dp, cut to a whole number and turned
                // back into pixels (unit 1 is dip). For example, if pxToDp gives 360 on a
                // 3.0-density screen, 0.44 × 360 = 158.4 becomes 158 dp, which is 474 px.
                int applyDimension = (int) TypedValue.applyDimension(1, (int) (0.44d * DateScreenUtils.pxToDp(userInfoActivity, userInfoActivity.getResources().getDisplayMetrics().widthPixels)), userInfoActivity.getResources().getDisplayMetrics());
                // The crop focus box is twice that size, 948 × 948 px in the example above.
                pickerSettings.focusWidth = applyDimension * 2;
                pickerSettings.focusHeight = applyDimension * 2;
                // The saved crop is always 64 × 64, whatever the size of the focus box.
                pickerSettings.outputX = 64;
                pickerSettings.outputY = 64;
                // The picked image comes back to the activity under request code 100.
                userInfoActivity.startActivityForResult(new Intent(userInfoActivity, ImageGridActivity.class), 100);
                userInfoActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return;
            case 1:
                UserInfoActivity activity = (UserInfoActivity) this.owner.context;
                // The layout is inflated with a null root because the dialog becomes its parent
                // through setView.
                View dialogView = activity.getLayoutInflater().inflate(R.layout.alert_modify_password, null);
                EditText oldPasswordInput = (EditText) dialogView.findViewById(R.id.old_password_value);
                EditText newPasswordInput = (EditText) dialogView.findViewById(R.id.new_password_value);
                EditText confirmPasswordInput = (EditText) dialogView.findViewById(R.id.confirm_password_value);
                TextView oldPasswordError = (TextView) dialogView.findViewById(R.id.old_password_error);
                TextView newPasswordError = (TextView) dialogView.findViewById(R.id.new_password_error);
                TextView confirmPasswordError = (TextView) dialogView.findViewById(R.id.confirm_password_error);
                // Each input gets a watcher tied to its error label. The new-password watcher gets
                // both the new and the confirm error labels.
                oldPasswordInput.addTextChangedListener(new HideOnTextChangedWatcher(oldPasswordError, 3));
                newPasswordInput.addTextChangedListener(new ErrorClearingWatcher(newPasswordError, confirmPasswordError, 1));
                confirmPasswordInput.addTextChangedListener(new HideOnTextChangedWatcher(confirmPasswordError, 4));
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
                alertDialogBuilder.setMessage(activity.getString(R.string.user_info_modify_password));
                alertDialogBuilder.setView(dialogView);
                // The buttons get null listeners here and real ones after show, because a listener
                // set straight on the button stops the dialog from closing on its own.
                alertDialogBuilder.setPositiveButton(activity.getString(R.string.confirm), null);
                alertDialogBuilder.setNegativeButton(activity.getString(R.string.cancel), null);
                alertDialogBuilder.setNeutralButton(activity.getString(R.string.forget_password), null);
                AlertDialog dialog = alertDialogBuilder.create();
                // show must come first, since getButton returns the buttons only once the dialog
                // has been shown.
                dialog.show();
                // -1 is the positive (confirm) button. Its listener gets every input, error label
                // and the dialog, so it can check the fields and close the dialog itself.
                dialog.getButton(-1).setOnClickListener(new ChangePasswordClickListener2(oldPasswordInput, newPasswordInput, confirmPasswordInput, newPasswordError, confirmPasswordError, oldPasswordError, dialog));
                // -3 is the neutral "forget password" button, passed to ViewClickHandler with code
                // 26. The negative button keeps the default behaviour of closing the dialog.
                dialog.getButton(-3).setOnClickListener(new ViewClickHandler(this, 26, dialog));
                return;
            case 2:
                // The Handler is bound to the looper of the clicking thread, and the runnable runs
                // 300 ms later.
                new Handler().postDelayed(new ProjectPickerDialog(27, this), 300L);
                return;
            default:
                // Kind 3 and any other unlisted value take this branch, which uses code 28.
                new Handler().postDelayed(new ProjectPickerDialog(28, this), 300L);
                return;
        }
    }
}

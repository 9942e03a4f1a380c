/*
 * Shows one of two confirmation dialogs on the user info screen, chosen by mode: 0 asks about
 * deleting data, and any other value asks about deleting the account. Both dialogs have a title, a
 * description, a delete button and a cancel button that only closes. The delete button passes this
 * runnable to ConfirmDialogAction with code 12 or 13, which lets the confirmed action tell the two
 * dialogs apart.
 */
package account;

import com.dallevia.login.UserInfoActivity;
import com.dallevia.pomodoro.R;

import androidx.appcompat.app.AlertDialog;
import app.listeners.ItemClickDispatcher;
import app.ui.ConfirmDialogAction;
import app.ui.ViewClickHandler;

public final class DeleteDialogRunnable implements Runnable {
   public final int mode;
   public final ItemClickDispatcher owner;

   public DeleteDialogRunnable(ItemClickDispatcher owner, int mode) {
      this.mode = mode;
      this.owner = owner;
   }

   @Override
   public final void run() {
      switch(this.mode) {
         case 0: {
            // The dispatcher's handler must be a ViewClickHandler whose owner is a
            // UserInfoActivity, which serves as both the dialog context and the string source.
            ViewClickHandler handler = (ViewClickHandler)this.owner.handler;
            AlertDialog.Builder builder = new AlertDialog.Builder((UserInfoActivity)handler.owner);
            String message = ((UserInfoActivity)handler.owner).getString(R.string.user_info_delete_data);
            builder.setTitle(message);
            builder.setMessage(((UserInfoActivity)handler.owner).getString(R.string.user_info_delete_data_desc));
            builder.setPositiveButton(((UserInfoActivity)handler.owner).getString(R.string.task_detail_menu_delete), new ConfirmDialogAction(12, this));
            // A null listener means Cancel only dismisses the dialog.
            builder.setNegativeButton(((UserInfoActivity)handler.owner).getString(R.string.cancel), null);
            builder.show();
            return;
         }
         default: {
            ViewClickHandler handler = (ViewClickHandler)this.owner.handler;
            AlertDialog.Builder builder = new AlertDialog.Builder((UserInfoActivity)handler.owner);
            // The account title gets a fixed symbol prefix that the data title lacks.
            String title = "\u26a0\ufe0f" + ((UserInfoActivity)handler.owner).getString(R.string.user_info_delete_account);
            builder.setTitle(title);
            builder.setMessage(((UserInfoActivity)handler.owner).getString(R.string.user_info_delete_account_desc));
            builder.setPositiveButton(((UserInfoActivity)handler.owner).getString(R.string.task_detail_menu_delete), new ConfirmDialogAction(13, this));
            builder.setNegativeButton(((UserInfoActivity)handler.owner).getString(R.string.cancel), null);
            builder.show();
            return;
         }
      }
   }
}

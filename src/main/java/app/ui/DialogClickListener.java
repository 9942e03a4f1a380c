/*
 * Handles a dialog button using a code fixed at construction, not the button pressed: codes 0, 14,
 * 15 and 16 dismiss the dialog, and every other code returns without doing anything.
 */
package app.ui;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {
   public final int which;

   public DialogClickListener(int which) {
      super();
      this.which = which;
   }

   @Override
   public final void onClick(DialogInterface dialog, int button) {
      switch(this.which) {
      case 0:
         dialog.dismiss();
         break;
      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
      case 7:
      case 8:
      case 9:
      case 10:
      case 11:
      case 12:
      case 13:
      default:
         return;
      case 14:
         dialog.dismiss();
         break;
      case 15:
         dialog.dismiss();
         break;
      case 16:
         dialog.dismiss();
      }

   }
}

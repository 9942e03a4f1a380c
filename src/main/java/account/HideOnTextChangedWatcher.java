/*
 * Hides the given view once the watched text changes. Every mode currently does the same thing.
 */
package account;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

public final class HideOnTextChangedWatcher implements TextWatcher {
   public final int mode;
   public final TextView view;

   public HideOnTextChangedWatcher(TextView view, int mode) {
      this.mode = mode;
      this.view = view;
   }

   @Override
   public final void afterTextChanged(Editable editable) {
      // Every case runs the same check: a VISIBLE (0) view becomes GONE (8), and views in any
      // other state are left alone, so the mode value does not change behavior.
      switch(this.mode) {
         case 0:
            if(this.view.getVisibility() == 0) {
               this.view.setVisibility(8);
            }
            break;
         case 1:
            if(this.view.getVisibility() == 0) {
               this.view.setVisibility(8);
            }
            break;
         case 2:
            if(this.view.getVisibility() == 0) {
               this.view.setVisibility(8);
            }
            break;
         case 3:
            if(this.view.getVisibility() == 0) {
               this.view.setVisibility(8);
            }
            break;
         default:
            if(this.view.getVisibility() == 0) {
               this.view.setVisibility(8);
            }
      }

   }

   /**
    * Only the after-change callback acts. The other two are empty but required by TextWatcher.
    */
   @Override
   public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
   }

   @Override
   public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
   }
}

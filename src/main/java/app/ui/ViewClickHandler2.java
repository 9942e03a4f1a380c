/*
 * Handles a view click by the integer type given at construction. The branches open or close timer
 * floating-window settings, dismiss a date picker, clear a field, toggle password masking, or
 * complete an in-app update. The target is cast to the class each branch expects.
 */
package app.ui;

import com.dallevia.pomodoro.R;

import android.content.Intent;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.dallevia.common.BaseActivity;
import com.dallevia.settings.TimerFloatingWindowSettingsActivity;

import app.support.DateScreenUtils;

public final class ViewClickHandler2 implements View.OnClickListener {
   public final Object target;
   public final int type;

   public ViewClickHandler2(int type, Object target) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      int type = this.type;
      int notMasked = 0;
      Object target = this.target;
      // type selects which owner this listener serves and what a click does
      switch(type) {
      case 0:
         BaseActivity settingsActivity = (BaseActivity)((MultiTypeAdapter)target).context;
         // Skipped on a rapid click.
         if(!DateScreenUtils.isRapidClick()) {
            settingsActivity.startActivity(new Intent(settingsActivity, TimerFloatingWindowSettingsActivity.class));
            settingsActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
         }
         return;
      case 1:
         TimerFloatingWindowSettingsActivity floatingActivity = (TimerFloatingWindowSettingsActivity)target;
         int floatingCode = TimerFloatingWindowSettingsActivity.REQUEST_CODE;
         floatingActivity.finish();
         return;
      case 2:
         ((MaterialDatePicker)target).dismiss();
         return;
      case 3:
         // Clears the text of field i when both the field and its text exist, then calls p; with
         // no field nothing happens.
         ea.d_2 clearDelegate = (ea.d_2)target;
         EditText editText = clearDelegate.i;
         if(editText != null) {
            Editable text = editText.getText();
            if(text != null) {
               text.clear();
            }
            clearDelegate.p();
         }
         return;
      case 4:
         ((ea.j_2)target).t();
         return;
      case 5:
         ea.u_2 toggleDelegate = (ea.u_2)target;
         TextView passwordField = toggleDelegate.f;
         if(passwordField != null) {
            // The selection end is read before the masking changes and set back afterwards, so a
            // cursor at 6 stays at 6; getSelectionEnd gives -1 when there is no selection, and
            // that case is skipped.
            int selectionEnd = passwordField.getSelectionEnd();
            TextView currentField = toggleDelegate.f;
            // masked is 1 when the field currently uses PasswordTransformationMethod, else 0; a
            // masked field is then shown plain and a plain one masked.
            int masked = currentField != null && currentField.getTransformationMethod() instanceof PasswordTransformationMethod ? 1 : notMasked;
            TextView targetField = toggleDelegate.f;
            if(masked != 0) {
               targetField.setTransformationMethod(null);
            } else {
               targetField.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }

            if(selectionEnd >= 0) {
               toggleDelegate.f.setSelection(selectionEnd);
            }

            toggleDelegate.p();
         }
         return;
      default:
         // Every type other than 0 to 5 lands here, so the target must be a BaseActivity.
         BaseActivity baseActivity = (BaseActivity)target;
         int baseCode = BaseActivity.REQUEST_CODE;
         AppUpdateManager updateManager = AppUpdateManagerFactory.create(baseActivity);
         // With no service connection, completeUpdate reports error -9 through its task and posts
         // nothing; otherwise the request runs on the connection's handler once binding is done.
         updateManager.completeUpdate();
         return;
      }
   }
}

/*
 * Handles the password check reply. Status 0 clears all local data through the helper and
 * dismisses the owner's dialog. Any other status shows the owner's message view, but only when
 * errMsg is "err_pwd". Unlike the change-password listener, a positive status counts as failure
 * here.
 */
package account;

import android.view.View;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.support.PomodoroHelper;

public final class VerifyPasswordResponseListener implements Response.Listener {
   public final AccountCheckClickListener owner;

   public VerifyPasswordResponseListener(AccountCheckClickListener owner) {
      this.owner = owner;
   }

   @Override
   public final void onResponse(Object response) {
      String body = (String) response;
      if(body != null) {
         try {
            JSONObject object = new JSONObject(body);
            // A body missing "status", or a nonzero reply missing "errMsg", throws JSONException,
            // which is only printed.
            int status = object.getInt("status");
            if(status != 0) {
               String errorMessage = object.getString("errMsg");
               if(errorMessage.equals("err_pwd")) {
                  this.owner.messageView.setVisibility(View.VISIBLE);
               }
            } else {
               PomodoroHelper helper = PomodoroHelper.getInstance();
               helper.clearAllData();
               this.owner.dialog.dismiss();
            }
         } catch (JSONException e) {
            e.printStackTrace();
         }
      }

   }
}

/*
 * Reacts to the change-password reply. A negative status with errMsg "err_pwd_old" shows the
 * owner's hint view, and any other negative status changes nothing. A zero or positive status
 * dismisses the progress dialog.
 */
package account;

import android.view.View;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class ChangePasswordResponseListener implements Response.Listener {
   public final ChangePasswordClickListener2 owner;

   public ChangePasswordResponseListener(ChangePasswordClickListener2 owner) {
      this.owner = owner;
   }

   @Override
   public final void onResponse(Object response) {
      String body = (String) response;
      if(body != null) {
         try {
            JSONObject object = new JSONObject(body);
            // A body missing "status", or a negative reply missing "errMsg", throws JSONException,
            // which is only printed.
            int status = object.getInt("status");
            if(status < 0) {
               String errorMessage = object.getString("errMsg");
               if(errorMessage.equals("err_pwd_old")) {
                  this.owner.hintView.setVisibility(View.VISIBLE);
               }
            } else {
               this.owner.progressDialog.dismiss();
            }
         } catch (JSONException e) {
            e.printStackTrace();
         }
      }

   }
}

/*
 * Finishes the account deletion flow after the server replies. A non-negative status wipes the
 * local account data through the sync manager and then closes the user info screen.
 * ResetToDefaultPasswordRequest takes this listener as its success listener.
 */
package account;

import com.android.volley.Response;
import com.dallevia.login.UserInfoActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.sync.SyncManager2;

public final class DeleteAccountResponseListener implements Response.Listener {
   public final ChangePasswordClickListener owner;

   public DeleteAccountResponseListener(ChangePasswordClickListener owner) {
      this.owner = owner;
   }

   @Override
   public final void onResponse(Object response) {
      String body = (String) response;
      if(body != null) {
         try {
            // A negative status leaves the account data and the screen as they are.
            int status = new JSONObject(body).getInt("status");
            if (status < 0) {
               return;
            }
            SyncManager2.instance.resetAccountData();
            // The owner chain is cast step by step. The host's target must be a
            // UserInfoClickListener2 whose owner context is a UserInfoActivity, or a
            // ClassCastException is thrown after the data has already been reset.
            UserInfoClickListener2 listener = (UserInfoClickListener2)this.owner.host.target;
            ((UserInfoActivity)listener.owner.context).finish();
         } catch (JSONException e) {
            e.printStackTrace();
         }
      }

   }
}

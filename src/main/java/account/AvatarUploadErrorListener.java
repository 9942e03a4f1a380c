/*
 * Drops avatar upload failures with no logging, no retry and no change on screen.
 */
package account;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class AvatarUploadErrorListener implements Response.ErrorListener {
   @Override
   public final void onErrorResponse(VolleyError error) {
   }
}

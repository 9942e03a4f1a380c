/*
 * Drops failures of the random-password reset request without logging or UI change.
 */
package account;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ResetPasswordErrorListener2 implements Response.ErrorListener {
   @Override
   public final void onErrorResponse(VolleyError error) {
   }
}

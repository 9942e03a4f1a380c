/*
 * Ignores request failures, with no logging or UI change.
 */
package account;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class GenericErrorListener implements Response.ErrorListener {
   @Override
   public final void onErrorResponse(VolleyError error) {
   }
}

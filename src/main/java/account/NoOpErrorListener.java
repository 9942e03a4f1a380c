/*
 * Volley error listener that discards every error with no UI or state change.
 */
package account;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class NoOpErrorListener implements Response.ErrorListener {
	public NoOpErrorListener() {
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
	}
}

/*
 * Handles the server reply to a username change. Only when the status is 0 is the new name written
 * into the label, reached through the confirm listener's parent. Any other status, a null reply or
 * malformed JSON leaves the label unchanged, and a parse error is logged.
 */
package account;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class UsernameChangeListener implements Response.Listener<String> {
    public final UsernameConfirmListener parent;
    public final String username;

    public UsernameChangeListener(UsernameConfirmListener usernameConfirmListener, String username) {
        this.parent = usernameConfirmListener;
        this.username = username;
    }

    @Override // com.android.volley.Response.Listener
    public final void onResponse(String response) {
        if (response != null) {
            try {
                if (new JSONObject(response).getInt("status") == 0) {
                    // The label is reached through the confirm listener's parent and then its
                    // dialogListener.
                    this.parent.parent.dialogListener.label.setText(this.username);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}

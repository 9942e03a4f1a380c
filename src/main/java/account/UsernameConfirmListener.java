/*
 * Handles the confirm button of the username dialog. It trims the typed name and, when the name is
 * not empty, queues a POST to the "v63/user" path of the current server URL. The request carries
 * the name, a listener that updates the label on success and an error listener.
 */
package account;

import android.content.DialogInterface;
import android.widget.EditText;

import app.support.AppUtils;
import app.support.ServerUrlSwitcher;
import util.StringUtils;

public final class UsernameConfirmListener implements DialogInterface.OnClickListener {
    public final UserInfoEditClickListener parent;
    public final EditText input;

    public UsernameConfirmListener() {
        // This constructor always throws, so every instance must be given its parent and input
        // field.
        throw new UnsupportedOperationException();
    }

    public UsernameConfirmListener(UserInfoEditClickListener parent, EditText input) {
        this.parent = parent;
        this.input = input;
    }

    /** Sends the trimmed new name; an empty entry sends nothing. */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Text made only of whitespace trims to "" and is not sent.
        String username = this.input.getText().toString().trim();
        if (!username.equals("")) {
            // The server URL is read when the button is clicked, so a switch of server made
            // earlier applies to this request.
            AppUtils.addToRequestQueue(new UsernameRequest(
                    StringUtils.appendPath(new StringBuilder(), ServerUrlSwitcher.currentServerUrl, "v63/user"),
                    new UsernameChangeListener(this, username), new UsernameErrorListener(), username));
        }
    }
}

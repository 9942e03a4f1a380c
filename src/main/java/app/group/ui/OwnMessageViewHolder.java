/*
 * Message row holder with exactly the views of MessageViewHolder2, under a separate type.
 */
package app.group.ui;

import android.view.View;

public final class OwnMessageViewHolder extends MessageViewHolder2 {
    public OwnMessageViewHolder(View baseView) {
        super(baseView);
    }
}

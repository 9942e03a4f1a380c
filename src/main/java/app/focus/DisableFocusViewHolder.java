/*
 * Holder for the disable row, using only the base lookups.
 */
package app.focus;

import android.view.View;

public final class DisableFocusViewHolder extends BaseFocusViewHolder {

    public DisableFocusViewHolder(View itemView) {
        super(itemView);
    }
}

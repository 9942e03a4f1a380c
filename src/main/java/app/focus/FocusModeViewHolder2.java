/*
 * Holder for focus-mode option rows. FocusModeAdapter.onCreateViewHolder assigns these widget
 * fields and premiumFlag right after construction, so they are null until then.
 */
package app.focus;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public final class FocusModeViewHolder2 extends BaseFocusViewHolder {
    public TextView titleText;
    public View subtitleBaseView;
    public Button showListButton;
    public TextView permissionDesc;
    public ImageView noPermissionImage;
    public ImageView iconImage;

    public FocusModeViewHolder2(View itemView) {
        super(itemView);
    }
}

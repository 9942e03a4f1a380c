/*
 * Shared row holder for the focus-mode list. It looks up the selection flag and the base view that
 * FocusModeAdapter colours, and leaves premiumFlag to be filled in later.
 */
package app.focus;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevia.pomodoro.R;

public abstract class BaseFocusViewHolder extends RecyclerView.ViewHolder {
    public final ConstraintLayout baseView;
    /**
     * Not looked up here, so it stays null unless assigned afterwards. FocusModeAdapter assigns it
     * only for FocusModeViewHolder2 rows.
     */
    public ImageView premiumFlag;
    public final ImageView selectedFlag;

    public BaseFocusViewHolder(View itemView) {
        super(itemView);
        selectedFlag = itemView.findViewById(R.id.selected_flag);
        baseView = itemView.findViewById(R.id.focus_mode_item_base_view);
    }
}

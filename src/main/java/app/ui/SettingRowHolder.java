/*
 * Holds a settings row's title, avatar, edit and delete buttons and switch; the constructor sets
 * none of these fields, so each stays null until assigned.
 */
package app.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.dallevia.common.XCRoundImageView;

public final class SettingRowHolder extends RecyclerView.ViewHolder {

    public TextView title;
    public XCRoundImageView avatar;

    public ImageButton editButton;
    public ImageButton deleteButton;
    public Switch toggleSwitch;

    public SettingRowHolder(View itemView) {
        super(itemView);
    }
}

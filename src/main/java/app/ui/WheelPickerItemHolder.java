/*
 * Holds the views of a picker row: top and bottom dividers, an icon, title and description text,
 * and a WheelPicker; the constructor assigns none of them, so the inflating code must.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aigestudio.wheelpicker.WheelPicker;

public final class WheelPickerItemHolder extends RecyclerView.ViewHolder {
    public View bottomDivider;
    public TextView descView;
    public ImageView iconView;
    public TextView titleView;
    public View topDivider;
    public WheelPicker wheelPicker;

    public WheelPickerItemHolder(View itemView) {
        super(itemView);
    }
}

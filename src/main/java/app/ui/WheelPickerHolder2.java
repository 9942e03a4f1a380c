/*
 * Holds a row with a wheel picker, an icon, title and description text, and top and bottom
 * dividers; every field starts null and is set by the code that inflates the row.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aigestudio.wheelpicker.WheelPicker;

public final class WheelPickerHolder2 extends RecyclerView.ViewHolder {
    public View bottomDivider;
    public TextView descView;
    public ImageView iconView;
    public TextView titleView;
    public View topDivider;
    public WheelPicker wheelPicker;

    public WheelPickerHolder2(View itemView) {
        super(itemView);
    }
}

/*
 * Holds the views of a RecyclerView row built around a WheelPicker, with a label, divider, row
 * container and image; all start null until the binding code assigns them.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aigestudio.wheelpicker.WheelPicker;

public final class WheelPickerHolder extends RecyclerView.ViewHolder {
    public TextView labelView;
    public View dividerView;
    public View rowView;
    public WheelPicker wheelPicker;
    public ImageView imageView;

    public WheelPickerHolder(View item) {
        super(item);
    }
}

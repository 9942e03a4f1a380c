package app.ui;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The constructor leaves both fields null; they must be assigned before use.
 */
public final class SliderViewHolder extends RecyclerView.ViewHolder {
    public SeekBar slider;
    public TextView titleView;

    public SliderViewHolder(View view){
        super(view);
    }
}

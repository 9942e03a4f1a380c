/*
 * Holds the title view and seek bar of one recycler row; the constructor leaves both fields null.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;

public final class SeekBarViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public AppCompatSeekBar seekBar;
    public SeekBarViewHolder(View view){
        super(view);
    }
}

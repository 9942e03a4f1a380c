/*
 * Row holder for a RecyclerView with a seek bar and a title view; both public fields stay null
 * until assigned.
 */
package app.ui;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class SeekItemHolder extends RecyclerView.ViewHolder {
    public SeekBar seekBar;
    public TextView titleView;

    public SeekItemHolder(View view){
        super(view);
    }
}

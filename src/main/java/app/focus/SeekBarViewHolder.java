package app.focus;

import android.widget.SeekBar;

/**
 * Holds the volume bar of the first row.
 */
public final class SeekBarViewHolder {//this holds reference of views in each row
    public SeekBar seekBar;
}

package app.focus;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

/**
 * Row views cached in a row's tag so getView skips repeated findViewById calls.
 */
public final class WhiteNoiseViewHolder {//this holds reference of views in each row
    public TextView title, timePeriod;
    public RadioButton radio;
    public ImageView lock;
    public View baseView;
    public ImageView icon;
}

/*
 * Holds a title view, a value view and a base view, all null until assigned after inflation.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TextPairHolder2 extends RecyclerView.ViewHolder {
    public TextView valueView;
    public View baseView;
    public TextView titleView;

    public TextPairHolder2(View itemView) {
        super(itemView);
    }
}

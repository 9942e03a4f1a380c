/*
 * Holds the views of one day row; GanteAdapter.onCreateViewHolder assigns all three fields after
 * construction, and dateText is hidden or shown by the collapse toggle.
 */
package app.report2;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevia.report.GanteView;

public final class GanteItemViewHolder extends RecyclerView.ViewHolder {
    public View baseView;
    public GanteView ganteView;
    public TextView dateText;

    public GanteItemViewHolder(View itemView) {
        super(itemView);
    }
}

/*
 * Holds one report row's progress, title and count views; the constructor assigns none of them, so
 * they stay null until set from outside.
 */
package app.report;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;


import com.dallevia.common.font.DinAutoFontSizeTextView;
import com.dallevia.share.RoundProgressView;

public final class ReportViewHolder extends RecyclerView.ViewHolder {
    public RoundProgressView progress;
    public TextView title;
    public DinAutoFontSizeTextView count;

    public ReportViewHolder(View itemView) {
        super(itemView);
    }
}

/*
 * Holds the views of one focus-time leaderboard row. The constructor sets none of them;
 * RankAdapter fills each field in mode 0 of onCreateViewHolder.
 */
package app.rank;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;


import com.dallevia.common.XCRoundImageView;

public final class FocusTimeUserViewHolder extends RecyclerView.ViewHolder {

    public TextView nameView;
    public ImageView cupImageView;
    public XCRoundImageView headImageView;
    public TextView valueView;

    public FocusTimeUserViewHolder(View view) {
        super(view);
    }

    public TextView rankNumberView;
}

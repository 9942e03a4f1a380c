package app.rank;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.w1_2;

import com.dallevia.common.XCRoundImageView;

/**
 * Holds one focus-time leaderboard row. Its views are set by RankAdapter.onCreateViewHolder in
 * mode 0 after construction.
 */
public final class FocusTimeUserViewHolder extends w1_2 {

    public TextView nameView;
    public ImageView cupImageView;
    public XCRoundImageView headImageView;
    public TextView valueView;

    public FocusTimeUserViewHolder(View view) {
        super(view);
    }

    public TextView rankNumberView;
}

/*
 * Click handler for RankActivity, chosen by kind: kind 0 closes the activity, and any other kind
 * shows a dialog built from the rank tip title and description strings.
 */
package app.rank;

import androidx.appcompat.app.AlertDialog;
import android.view.View;


import com.dallevia.pomodoro.R;
import com.dallevia.rank.RankActivity;

public final class RankClickListener implements View.OnClickListener {
    public final int kind;
    public final RankActivity activity;
    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                activity.finish();
                break;
            default:
                RankActivity context = activity;
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                String title = context.getString(R.string.rank_tip_title);
                builder.setTitle(title);
                builder.setMessage(context.getString(R.string.rank_tip_desc));
                // A null listener still lets the button close the dialog, since AlertDialog
                // dismisses itself when one of its buttons is clicked.
                builder.setPositiveButton(context.getString(R.string.iknow), null);
            builder.show();
        }
    }

    public RankClickListener(RankActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}

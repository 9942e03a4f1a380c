package androidx.recyclerview.widget;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import app.UserSession;
import app.rank.FocusTimeRankFragment;
import app.rank.ForestRankFragment;
import app.rank.RankFocusTimeFragment;
import app.support.PrefixedEditor;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * (App code R8 placed in this package.) Answer of a rank page's "my rank" request
 * ({status, rank}): shows the new rank, shows by how many places it moved against the stored one
 * (up or down arrow with the difference), and stores it. kind 2 is the all-time focus rank
 * ("PomodoroTimeRank"), 3 the forest rank ("ForestRank"), 4 the 30-day rank ("MonthRank").
 */
public final class b_2 implements Callback {
    public final Fragment fragment;
    public final int storedRank;
    public final View upBaseView;
    public final TextView upValueView;
    public final View downBaseView;
    public final TextView downValueView;
    public final int kind;

    public b_2(Fragment fragment, int storedRank, View upBaseView, TextView upValueView, View downBaseView, TextView downValueView, int kind) {
        this.fragment = fragment;
        this.storedRank = storedRank;
        this.upBaseView = upBaseView;
        this.upValueView = upValueView;
        this.downBaseView = downBaseView;
        this.downValueView = downValueView;
        this.kind = kind;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.getMessage();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String body = response.body().string();
        final int rank;
        try {
            JSONObject json = new JSONObject(body);
            if (json.getInt("status") != 0) {
                return;
            }
            rank = json.getInt("rank");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        switch (kind) {
            case 2:
                UserSession.getInstance().saveRank(rank);
                break;
            case 3:
                UserSession.getInstance().setForestRank(rank);
                break;
            default:
                ((PrefixedEditor) UserSession.getInstance().editor).putInt("MonthRank", rank);
                ((PrefixedEditor) UserSession.getInstance().editor).apply();
                break;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!fragment.isAdded()) {
                return;
            }
            TextView rankView;
            switch (kind) {
                case 2:
                    rankView = ((FocusTimeRankFragment) fragment).myRankNumberView;
                    break;
                case 3:
                    rankView = ((ForestRankFragment) fragment).myRankNumberView;
                    break;
                default:
                    rankView = ((RankFocusTimeFragment) fragment).myRankText;
                    break;
            }
            rankView.setText(rank != 0 ? String.valueOf(rank) : "--");
            // A smaller number is a better rank: moving from 40 to 35 shows "up 5".
            if (storedRank != 0 && rank != 0 && rank < storedRank) {
                upBaseView.setVisibility(View.VISIBLE);
                upValueView.setText(String.valueOf(storedRank - rank));
                downBaseView.setVisibility(View.GONE);
            } else if (storedRank != 0 && rank > storedRank) {
                downBaseView.setVisibility(View.VISIBLE);
                downValueView.setText(String.valueOf(rank - storedRank));
                upBaseView.setVisibility(View.GONE);
            } else {
                upBaseView.setVisibility(View.GONE);
                downBaseView.setVisibility(View.GONE);
            }
        });
    }
}

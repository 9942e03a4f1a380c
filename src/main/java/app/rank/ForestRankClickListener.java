/*
 * Handles taps on the forest-rank screen. Mode 0 asks the server for more ranked users, and any
 * other mode clears the list and reloads it from the start. Asking for more needs a signed-in
 * account and a stored rank above 20. The request goes out through OkHttp, and an
 * AlertDialogBuilder callback handles the reply.
 */
package app.rank;

import okhttp3.Request;
import okhttp3.OkHttpClient;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.dallevia.login.LoginActivity;
import com.dallevia.pomodoro.R;

import app.UserSession;
import app.support.HttpClientHolder;
import app.support.Preferences;
import app.support.ServerUrlSwitcher;
import app.tasks.MainThreadTask;
import util.StringUtils;
import app.ui5.AlertDialogBuilder;

import java.net.CookieManager;
import java.net.CookiePolicy;

public final class ForestRankClickListener implements View.OnClickListener {
    /**
     * Only 0 selects the fetch of more users; every other value falls to the full reload.
     */
    public final int mode;
    public final ForestRankFragment owner;

    public ForestRankClickListener(ForestRankFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ForestRankFragment fragment = this.owner;
                // Without a signed-in account the login screen opens instead of paging.
                if (StringUtils.isBlank(UserSession.getInstance().getAccount())) {
                    fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
                    // The slide transition needs the hosting activity, so it is skipped when the
                    // fragment has none.
                    if (fragment.getActivity() != null) {
                        fragment.getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        return;
                    }
                    return;
                }
                int rank = ((Preferences) UserSession.getInstance().preferences).getInt("ForestRank", 0);
                // isAllLoaded is set before the request is sent, so later taps send no second
                // request. The query starts 5 below the stored rank: a stored 42 asks for rank=37.
                if (rank != 0 && rank > 20 && !fragment.isAllLoaded) {
                    fragment.isAllLoaded = true;
                    new Handler(Looper.getMainLooper()).post(new MainThreadTask(29, this));
                    rank -= 5;
                    OkHttpClient.Builder config = HttpClientHolder.newBuilder();
                    OkHttpClient client = config.build();
                    new CookieManager().setCookiePolicy(CookiePolicy.ACCEPT_ALL);
                    Request.Builder request = new Request.Builder();
                    request.url(ServerUrlSwitcher.currentServerUrl + "v61/rank/getForestRankUsers?rank=" + rank);
                    request.get();
                    client.newCall(request.build()).enqueue(new AlertDialogBuilder(rank, 13, fragment));
                    return;
                }
                return;
            default:
                ForestRankFragment fragment2 = this.owner;
                // Empties the list and points the adapter at it, then posts UiTask 0 to show the
                // spinner before loadForestRank(0) runs.
                fragment2.rankUsers.clear();
                fragment2.rankAdapter.rankList = fragment2.rankUsers;
                fragment2.rankAdapter.notifyDataSetChanged();
                new Handler(Looper.getMainLooper()).post(new UiTask(0, this));
                fragment2.loadForestRank(0);
                return;
        }
    }
}

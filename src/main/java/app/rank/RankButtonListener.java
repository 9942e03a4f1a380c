/*
 * Handles two buttons of FocusTimeRankFragment, chosen by kind. With kind 0 it moves toward the
 * user's own entry in the pomodoro-time ranking: a signed-out user is sent to login, while a
 * signed-in user with a stored rank above 20 marks the fragment as refreshing, posts a dispatcher
 * task and requests a page starting five places above that rank. Any other kind clears the list
 * and reloads it from the top.
 */
package app.rank;

import okhttp3.Request;
import okhttp3.OkHttpClient;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.UserSession;
import app.dispatch3.TaskDispatcher;
import app.support.HttpClientHolder;
import app.support.Preferences;
import app.support.ServerUrlSwitcher;
import util.StringUtils;
import app.ui5.AlertDialogBuilder;

import com.dallevia.login.LoginActivity;
import com.dallevia.pomodoro.R;

import java.net.CookieManager;
import java.net.CookiePolicy;

public final class RankButtonListener implements View.OnClickListener {
    public final int kind;
    public final FocusTimeRankFragment fragment;
    public void onClick(View view) {
        switch (kind) {
            default:
                // The cleared list is handed to the adapter by reference, so the adapter and the
                // fragment share one list object.
                fragment.rankList.clear();
                RankAdapter adapter = fragment.adapter;
                adapter.rankList = fragment.rankList;
                adapter.notifyDataSetChanged();
                new Handler(Looper.getMainLooper()).post(new TaskDispatcher(27, this));
                fragment.loadRankUsers(0);
                break;
            case 0:
                // Without a signed-in account this opens login instead of jumping to the own rank.
                if (StringUtils.isEmpty(UserSession.getInstance().getAccount())) {
                    fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
                    if (fragment.getActivity() != null) {
                        fragment.getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    }
                } else {
                    int myRank = ((Preferences) UserSession.getInstance().preferences).getInt("PomodoroTimeRank", 0);
                    // A stored rank of 20 or less, including the 0 default when none is stored,
                    // leaves the tap without effect.
                    if (myRank != 0 && myRank > 20) {
                        // The flag stops a second request while one is marked in progress; this
                        // listener only ever sets it.
                        if (fragment.refreshing) {
                            return;
                        }
                        fragment.refreshing = true;
                        new Handler(Looper.getMainLooper()).post(new TaskDispatcher(26, this));
                        // Starts the page five places above the own rank, e.g. a stored rank of 37
                        // requests ?rank=32, and the callback receives the shifted value.
                        myRank -= 5;
                        OkHttpClient.Builder okHttpClient2 = HttpClientHolder.newBuilder();
                        OkHttpClient okHttpCall = okHttpClient2.build();
                        //设置Cookies

                        CookieManager cookieManager = new CookieManager();
                        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);

                        String REST_URL = ServerUrlSwitcher.currentServerUrl + "v61/rank/getPomodoroTimeRankUsers";
                        Request.Builder request = new Request.Builder();
                        request.url(REST_URL + "?rank=" + myRank);
                        request.get();
                        // OkHttp delivers the response to AlertDialogBuilder with kind 12 on a
                        // background thread.
                        okHttpCall.newCall(request.build()).enqueue(new AlertDialogBuilder(myRank, 12, fragment));
                    }
                }
                break;
        }
    }

    public RankButtonListener(FocusTimeRankFragment fragment,final int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}

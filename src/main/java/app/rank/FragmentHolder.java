package app.rank;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.dallevia.login.LoginActivity;
import com.dallevia.pomodoro.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import app.UserSession;
import app.support.HttpClientHolder;
import app.support.Preferences;
import app.support.ServerUrlSwitcher;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import util.StringUtils;

/**
 * Clicks of the 30-day rank page: kind 0 is the own-rank bar (jumps the list to a few places above
 * the stored "MonthRank", or opens login without a signed-in account), kind 1 the scroll-to-top
 * button (reloads from the first rank).
 */
public final class FragmentHolder implements View.OnClickListener {
    public final int kind;
    public final RankFocusTimeFragment fragment;

    public FragmentHolder(RankFocusTimeFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                if (StringUtils.isEmpty(UserSession.getInstance().getAccount())) {
                    fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
                    if (fragment.getActivity() != null) {
                        fragment.getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    }
                    return;
                }
                int myRank = ((Preferences) UserSession.getInstance().preferences).getInt("MonthRank", 0);
                // Ranks up to 20 are on the first page already.
                if (myRank == 0 || myRank <= 20 || fragment.rankLoading) {
                    return;
                }
                fragment.rankLoading = true;
                new Handler(Looper.getMainLooper()).post(new UiTask(2, this));
                // Starts five places above the own rank, so a few users above it are shown.
                final int firstRank = myRank - 5;
                OkHttpClient client = HttpClientHolder.newBuilder().build();
                Request.Builder request = new Request.Builder();
                request.url(ServerUrlSwitcher.currentServerUrl + "v61/rank/getMonthRankUsers?rank=" + firstRank);
                request.get();
                client.newCall(request.build()).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        fragment.rankLoading = false;
                        new Handler(Looper.getMainLooper()).post(() -> fragment.progressBar.setVisibility(View.GONE));
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String body = response.body().string();
                        try {
                            JSONObject json = new JSONObject(body);
                            if (json.getInt("status") == 0) {
                                RankFocusTimeFragment.replaceRankData(fragment, json.getJSONArray("users"), firstRank);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        fragment.rankLoading = false;
                        new Handler(Looper.getMainLooper()).post(() -> fragment.progressBar.setVisibility(View.GONE));
                    }
                });
                return;
            }
            default:
                new Handler(Looper.getMainLooper()).post(new UiTask(1, this));
                fragment.loadMonthRank(0);
        }
    }
}

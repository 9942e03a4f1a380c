package app.request;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import app.rank.RankFocusTimeFragment;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Answer of a 30-day rank page request made when the list is scrolled to its top (kind 7): the
 * page goes in front of the rows.
 */
public final class RequestCallback implements Callback {
    public final int kind;
    public final RankFocusTimeFragment fragment;

    public RequestCallback(int kind, RankFocusTimeFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        fragment.loadingMore = false;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String body = response.body().string();
        try {
            JSONObject json = new JSONObject(body);
            if (json.getInt("status") == 0) {
                RankFocusTimeFragment.prependRankData(fragment, json.getJSONArray("users"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        fragment.loadingMore = false;
    }
}
